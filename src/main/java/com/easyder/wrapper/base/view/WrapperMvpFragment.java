/*
 * Re-runs initView on any activity result, but only while the fragment's view exists, because
 * subclass initView code such as TabFragment's works on that view.
 */
package com.easyder.wrapper.base.view;

import android.content.Intent;

/** A result shows the page's content afresh. */
public abstract class WrapperMvpFragment extends WrapperFragment {

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (getView() != null) initView(null);
    }
}
