/*
 * Message tab text: the latest stored push message's title and text on two lines, or a no-messages
 * placeholder when none is stored.
 */
package com.elvalio.huamiyun.module.news;

import com.elvalio.huamiyun.WrapperApplication;
import com.elvalio.huamiyun.module.TabFragment;
import com.elvalio.huamiyun.module.greendaos.entity.MessageVo;

public class MessageFragment extends TabFragment {

    public static MessageFragment newInstance() {
        return new MessageFragment();
    }

    @Override
    protected String content() {
        MessageVo messageVo = WrapperApplication.getMessage();
        return messageVo == null ? "暂无消息" : messageVo.title + "\n" + messageVo.text;
    }
}
