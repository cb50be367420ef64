/*
 * Me tab text: the stored member's nickname and account on two lines, or a not-logged-in
 * placeholder. A null field prints as null.
 */
package com.elvalio.huamiyun.module.me;

import com.elvalio.huamiyun.WrapperApplication;
import com.elvalio.huamiyun.module.TabFragment;
import com.elvalio.huamiyun.module.me.vo.MemberVo;

public class MeFragment extends TabFragment {

    public static MeFragment newInstance() {
        return new MeFragment();
    }

    @Override
    protected String content() {
        MemberVo memberVo = WrapperApplication.getMemberVo();
        return memberVo == null ? "未登录" : memberVo.nickname + "\n" + memberVo.account;
    }
}
