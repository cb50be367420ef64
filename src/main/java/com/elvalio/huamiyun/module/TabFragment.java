package com.elvalio.huamiyun.module;

import android.os.Bundle;
import android.widget.TextView;

import com.easyder.wrapper.base.view.WrapperMvpFragment;
import com.elvalio.huamiyun.R;

/** A main tab's page: what the app keeps for it, shown afresh on each result. */
public abstract class TabFragment extends WrapperMvpFragment {

    @Override
    public int getViewLayout() {
        return R.layout.fragment_tab;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        ((TextView) getView()).setText(content());
    }

    protected abstract String content();
}
