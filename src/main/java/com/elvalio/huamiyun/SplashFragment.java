/*
 * Full-screen splash page that shows the launch image and starts the permission request. When the
 * permission result comes back it waits one second and hands control to the hosting SplashActivity
 * through enterHome. enterHome then decides whether to fetch configuration or go straight to the
 * main screen.
 */
package com.elvalio.huamiyun;

import android.Manifest;
import android.os.Bundle;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.easyder.wrapper.base.view.WrapperFragment;
import com.gyf.barlibrary.ImmersionBar;
import com.luck.picture.lib.permissions.PermissionChecker;
import com.elvalio.huamiyun.widget.GlideScaleBottomTransform;

import me.winds.widget.autolayout.utils.AutoUtils;

/**
 * 启动页
 */
public class SplashFragment extends WrapperFragment {

    public static SplashFragment newInstance() {
        return new SplashFragment();
    }

    @Override
    public int getViewLayout() {
        return R.layout.fragment_splash;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        ImmersionBar.with(this)
                .fullScreen(true)
                .statusBarDarkFont(true).init();
        Glide.with(this).load(R.mipmap.qd)
                .apply(RequestOptions.bitmapTransform(new GlideScaleBottomTransform(AutoUtils.getScreenHeight() / AutoUtils.getScreenWidth())))
                .into((ImageView) getView().findViewById(R.id.iv_image));
    }

    @Override
    protected void loadData(Bundle savedInstanceState) {
        // Permissions are requested as soon as data loading starts. The rest of the splash flow
        // starts only from the permission result callback.
        requestPermission();
    }

    private void requestPermission() {
        String[] Permissions = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.CALL_PHONE, Manifest.permission.READ_LOGS, Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.SET_DEBUG_APP, Manifest.permission.SYSTEM_ALERT_WINDOW,
                Manifest.permission.GET_ACCOUNTS, Manifest.permission.WRITE_APN_SETTINGS, Manifest.permission.CAMERA};
        PermissionChecker.requestPermissions(_mActivity, Permissions, 100);
    }

    @Override
    public void onDestroyView() {
        // ImmersionBar state tied to this fragment is released before the view is torn down.
        ImmersionBar.with(this).destroy();
        super.onDestroyView();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // The flow continues whatever the request code or grant results are.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        onPermissionGain();
    }

    /**
     * 权限申请结束后跳转到主页
     */
    private void onPermissionGain() {
        // The delay runs on the fragment's view. By the time it fires the host may have gone, so
        // only a host that is still a SplashActivity is told to continue.
        getView().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (getActivity() != null && getActivity() instanceof SplashActivity) {
                    ((SplashActivity) getActivity()).enterHome();
                }
            }
        }, 1000L);
    }
}
