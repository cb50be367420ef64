/*
 * Home tab text: the platform name from the app's cached configs, or a no-platform placeholder
 * while the configs or their platform data are missing.
 */
package com.elvalio.huamiyun.module.home;

import com.elvalio.huamiyun.WrapperApplication;
import com.elvalio.huamiyun.module.TabFragment;
import com.elvalio.huamiyun.module.me.vo.ConfigsVo;

public class HomeFragment extends TabFragment {

    public static HomeFragment newInstance() {
        return new HomeFragment();
    }

    @Override
    protected String content() {
        ConfigsVo configsVo = WrapperApplication.getConfigsVoBean();
        return configsVo == null || configsVo.platform_data == null ? "暂无平台" : configsVo.platform_data.platform_name;
    }
}
