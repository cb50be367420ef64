/*
 * Startup screen that shows SplashFragment, waits for the permission step, then moves to
 * MainActivity. When online, enterHome fetches app configuration; the response is cached, the
 * theme color applied and MainActivity started. When offline, configuration cached by an earlier
 * run is used if present; otherwise the user is asked to turn on the network and the splash stays.
 * Deep-link data on the launching intent is read and logged.
 */
package com.elvalio.huamiyun;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;

import com.easyder.wrapper.base.presenter.MvpBasePresenter;
import com.easyder.wrapper.base.view.WrapperMvpActivity;
import com.easyder.wrapper.core.model.BaseVo;
import com.easyder.wrapper.core.network.ResponseInfo;
import com.easyder.wrapper.utils.CommonTools;
import com.gyf.barlibrary.ImmersionBar;
import com.elvalio.huamiyun.module.me.vo.ConfigsVo;

import me.winds.widget.usage.TitleView;

/**
 * 启动页
 */
public class SplashActivity extends WrapperMvpActivity<MvpBasePresenter> {

    @Override
    protected boolean isUseTitle() {
        return false;
    }

    @Override
    public int getViewLayout() {
        return R.layout.fragment_splash;
    }

    @Override
    protected void initView(Bundle savedInstanceState, TitleView titleView, Intent intent) {
        ImmersionBar.with(this).init();
        // If this activity is not the root of its task, another activity already started the task;
        // it closes at once and neither the splash nor scheme handling runs.
        if (!isTaskRoot()) {
            finish();
            return;
        }
        loadView();
        setScheme();
    }

    @Override
    protected void loadData(Bundle savedInstanceState, Intent intent) {
    }

    private void getConfigs(boolean needDialog) {
        presenter.setNeedDialog(needDialog);
        presenter.getData("api/common/get_app_configs.html", ConfigsVo.class);
    }

    @Override
    public void showContentView(String url, BaseVo dataVo) {
        // Only the configuration response is handled, and only when it parsed to a value.
        // onBackPressedSupport closes the splash after MainActivity has been started.
        if (url.contains("api/common/get_app_configs.html") && dataVo != null) {
            WrapperApplication.setConfigsVoBean((ConfigsVo) dataVo);
            WrapperApplication.setAppThemeColor();
            startActivity(MainActivity.getIntent(mActivity));
            onBackPressedSupport();
        }
    }

    @Override
    public void onError(ResponseInfo responseInfo) {
        // There is no retry here; after a failed request the splash stays with a toast.
        super.onError(responseInfo);
        showToast("网络异常 请重新启动");
    }

    private void loadView() {
        loadSplashPage();
    }


    /**
     * 加载启动页
     */
    public void loadSplashPage() {
        loadRootFragment(R.id.container, SplashFragment.newInstance(), false, false);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // After the permission dialog, whatever was granted, enterHome runs 800 ms later.
        onPermissionGain();
    }

    /**
     * 权限申请结束后跳转到主页
     */
    private void onPermissionGain() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                enterHome();
            }
        }, 800L);
    }
    /**
     * 跳转至主页
     */
    public void enterHome() {
        if (CommonTools.isNetworkConnected()) {
            getConfigs(false);
        } else {
            // An offline start gets past the splash only with configuration persisted by an
            // earlier run.
            if(WrapperApplication.getConfigsVoBean()!=null){
                WrapperApplication.setAppThemeColor();
                startActivity(MainActivity.getIntent(mActivity));
                onBackPressedSupport();
            }else {
                showToast(getString(R.string.s_open_network));
            }

        }
    }
    /**
     * 获取scheme传递过来的参数
     */
    public void setScheme() {
        Intent intent = getIntent();
        Uri uri = intent.getData();
        if(uri == null){
            return;
        }
        //这就是入口源得到的参数
        String id = uri.getQueryParameter("id");
        Log.i("zhbsc","id"+id);
    }
}
