/*
 * Base activity for the app's screens. onCreate sets the subclass layout, binds ButterKnife fields
 * and creates a presenter tied to this activity, then calls initView and loadData with the
 * launching intent. The presenter reports back through showContentView, which does nothing here,
 * and onError, which toasts the message.
 */
package com.easyder.wrapper.base.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

import com.easyder.wrapper.base.presenter.MvpBasePresenter;
import com.easyder.wrapper.core.model.BaseVo;
import com.easyder.wrapper.core.network.ResponseInfo;

import butterknife.ButterKnife;
import io.github.inflationx.viewpump.ViewPumpContextWrapper;
import me.winds.widget.usage.TitleView;

public abstract class WrapperMvpActivity<P extends MvpBasePresenter> extends FragmentActivity {

    protected WrapperMvpActivity mActivity;
    protected P presenter;

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wrapping the base context routes view inflation through ViewPump's interceptors on every
        // screen.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = this;
        setContentView(getViewLayout());
        // Binding must follow setContentView, because the bound views are looked up in the
        // inflated layout.
        ButterKnife.bind(this);
        // The presenter is created before initView and loadData so subclasses can send requests
        // from either; initView receives a null TitleView.
        presenter = (P) new MvpBasePresenter(this);
        initView(savedInstanceState, null, getIntent());
        loadData(savedInstanceState, getIntent());
    }

    protected boolean isUseTitle() {
        return false;
    }

    protected abstract int getViewLayout();

    protected void initView(Bundle savedInstanceState, TitleView titleView, Intent intent) {
    }

    protected void loadData(Bundle savedInstanceState, Intent intent) {
    }

    public void showContentView(String url, BaseVo dataVo) {
    }

    public void onError(ResponseInfo responseInfo) {
        showToast(responseInfo.msg);
    }

    @Override
    public void onBackPressed() {
        // Every back press goes through onBackPressedSupport, which LoginActivity also calls to
        // close itself, so there is one method to override.
        onBackPressedSupport();
    }

    public void onBackPressedSupport() {
        super.onBackPressed();
    }

    public void showToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    public void loadRootFragment(int containerId, Fragment fragment, boolean addToBackStack, boolean allowAnimation) {
        // replace removes whatever fragment the container held. commit is asynchronous, so the
        // fragment is not attached yet when this returns.
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction().replace(containerId, fragment);
        if (addToBackStack) transaction.addToBackStack(null);
        transaction.commit();
    }
}
