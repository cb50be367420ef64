/*
 * Mall tab, which shows only fixed text meaning mall.
 */
package com.elvalio.huamiyun.module.mall;

import com.elvalio.huamiyun.module.TabFragment;

public class MallFragment extends TabFragment {

    public static MallFragment newInstance() {
        return new MallFragment();
    }

    @Override
    protected String content() {
        return "商城";
    }
}
