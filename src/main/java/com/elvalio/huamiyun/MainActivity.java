/*
 * Hosts the four-tab main screen and keeps the session token and app configuration fresh. On load,
 * and again whenever the connectivity receiver reports a connection, it posts a token request. The
 * token response is saved and triggers a configuration request, whose result is cached for the
 * whole app and passed on to the home tab. Other events reach tab fragments through
 * onActivityResult, addressed by their fixed index in list. A button opens the configured platform
 * page in a web view once the user is logged in and configuration exists.
 */
package com.elvalio.huamiyun;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.easyder.wrapper.base.adapter.TabAdapter;
import com.easyder.wrapper.base.presenter.MvpBasePresenter;
import com.easyder.wrapper.base.view.WrapperMvpActivity;
import com.easyder.wrapper.base.view.WrapperMvpFragment;
import com.easyder.wrapper.core.model.BaseVo;
import com.easyder.wrapper.utils.PreferenceUtils;
import com.gyf.barlibrary.ImmersionBar;
import com.elvalio.huamiyun.module.home.HomeFragment;
import com.elvalio.huamiyun.module.mall.MallFragment;
import com.elvalio.huamiyun.module.me.MeFragment;
import com.elvalio.huamiyun.module.me.vo.ConfigsVo;
import com.elvalio.huamiyun.module.news.MessageFragment;
import com.elvalio.huamiyun.module.news.vo.PlatformBaseVo;
import com.elvalio.huamiyun.module.webview.ui.WebViewActivity;
import com.elvalio.huamiyun.module.webview.vo.WebParameterVo;
import com.elvalio.huamiyun.util.HeadRequestParams;

import java.util.ArrayList;
import java.util.List;

import me.winds.widget.cluster.tabbar.NormalTabItem;
import me.winds.widget.cluster.tabbar.TabBar;
import me.winds.widget.component.ScrollableViewPager;
import me.winds.widget.usage.TitleView;

public class MainActivity extends WrapperMvpActivity<MvpBasePresenter> implements NetBroadcastReceiver.NetConnectedListener {

    @BindView(R.id.status_bar_view)
    View status_bar_view;
    @BindView(R.id.mTabBar)
    TabBar mTabBar;
    @BindView(R.id.mViewPager)
    ScrollableViewPager mViewPager;
    private TabAdapter adapter;
    private List<WrapperMvpFragment> list;
    private NetBroadcastReceiver netBroadcastReceiver;

    /**
     * NEW_TASK together with CLEAR_TASK discards every activity already in the task, so this
     * screen becomes the only one and Back from it leaves the app.
     */
    public static Intent getIntent(Context context) {
        final Intent intent = new Intent(context, MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        return intent;
    }

    @Override
    protected boolean isUseTitle() {
        return false;
    }

    @Override
    protected int getViewLayout() {
        return R.layout.activity_main;
    }

    @Override
    protected void initView(Bundle savedInstanceState, TitleView titleView, Intent intent) {
        initTab();
        ImmersionBar.with(this).statusBarDarkFont(true).init();
        // The receiver is registered here and unregistered in onDestroy; its listener requests the
        // token again each time a connection comes back.
        netBroadcastReceiver = new NetBroadcastReceiver();
        IntentFilter intentFilter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        registerReceiver(netBroadcastReceiver, intentFilter);
        netBroadcastReceiver.setNetConnectedListener(this::netContent);

    }

    @Override
    protected void loadData(Bundle savedInstanceState, Intent intent) {
        // When offline no request is made here; the token is fetched later from netContent once
        // the receiver reports a connection.
        if (isNetworkConnected()) {
            getToken();
        }
    }

    @Override
    public void showContentView(String url, BaseVo dataVo) {
        // Responses are told apart by a substring of their URL. A token response stores dataStr
        // under the "Token" preference and then asks for configuration, so each stored token is
        // followed by a configuration request.
        if (url.contains("api/tokens/get_token.html")) {
            PreferenceUtils.putPreference(mActivity, "Token", dataVo.dataStr);
            getConfigs(false);
        } else if (url.contains("api/common/get_app_configs.html")) {
            // The cast relies on getConfigs asking the presenter to parse this URL as ConfigsVo.
            // Index 0 is HomeFragment, which gets onActivityResult(0, 1, null) once the new
            // configuration is cached.
            setConfigs((ConfigsVo) dataVo);
            if (list != null && list.size() != 0) {
                list.get(0).onActivityResult(0, 1, null);
            }
        }
    }


    @OnClick(R.id.tv_open)
    public void onViewClicked() {
        // Not logged in means no MemberVo in memory or in persisted storage; the user is sent to
        // login and nothing else happens.
        if (!WrapperApplication.isLogin()) {
            startActivity(LoginActivity.getIntent(mActivity));
            return;
        }
        ConfigsVo configsVo = WrapperApplication.getConfigsVoBean();
        // Without cached configuration this only fetches it, with a loading dialog. The response
        // caches it and refreshes home but does not open the web view, so the user has to tap
        // again.
        if (configsVo == null) {
            getConfigs(true);
        } else {
            // A zero platform count stops here with a toast, before platform_data is read.
            if (configsVo.platform_count == 0) {
                showToast("未找到配置的平台");
                return;
            }
            PlatformBaseVo platformData = configsVo.platform_data;
            WebParameterVo parameterVo = new WebParameterVo();
            parameterVo.platform_num = platformData.platform_num;
            // id is filled with the platform number too, so both fields carry the same value.
            parameterVo.id = platformData.platform_num;
            parameterVo.title = platformData.platform_name;
            parameterVo.loadUrl = platformData.platform_web_url;
            parameterVo.imgUrl = platformData.platform_picture;


            startActivity(WebViewActivity.getIntent(mActivity, parameterVo, 2));

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any activity result, whatever its request code, goes to index 3, MeFragment, as
        // requestCode 0 with the original resultCode.
        super.onActivityResult(requestCode, resultCode, data);
        if (list != null && list.size() != 0) {
            list.get(3).onActivityResult(0, resultCode, null);
        }
    }

    /**
     * Timestamps of the last two back presses, oldest first; both start at zero.
     */
    private long[] times = new long[2];

    @Override
    public void onBackPressedSupport() {
        // The older press is shifted out and the current one recorded. Example: presses at 10000
        // and 11000 ms leave times = {10000, 11000}; 10000 > 11000 - 1500 = 9500, so the second
        // press exits. If the second press comes at 12000, 10000 > 10500 fails and the toast shows
        // instead. A first press is compared against the initial zero.
        System.arraycopy(times, 1, times, 0, times.length - 1);
        times[times.length - 1] = SystemClock.uptimeMillis();
        if (times[0] > (SystemClock.uptimeMillis() - 1500)) {
            super.onBackPressedSupport();
        } else {
            showToast(getString(R.string.s_exit_application));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registerReceiver call in initView.
        unregisterReceiver(netBroadcastReceiver);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Returning to this screen notifies MessageFragment (index 2) with resultCode 1 and
        // MeFragment (index 3) with resultCode 4.
        if (list != null && list.size() != 0) {
            list.get(2).onActivityResult(0, 1, null);
            list.get(3).onActivityResult(0, 4, null);
        }
    }

    @Override
    public void netContent(boolean isConnected) {
        // A disconnect report is ignored. Only a connection triggers a new token request, and
        // through showContentView a configuration refresh.
        if (isConnected) {
            getToken();
        }
    }


    public boolean isNetworkConnected() {
        boolean netflag = false;
        //获得网络连接服务
        ConnectivityManager mConnectivityManager = (ConnectivityManager) mActivity.getSystemService(CONNECTIVITY_SERVICE);
        // No active network yields null and so false; otherwise the result comes from isAvailable,
        // not isConnected.
        NetworkInfo mNetworkInfo = mConnectivityManager.getActiveNetworkInfo();
        if (mNetworkInfo != null) {
            netflag = mNetworkInfo.isAvailable();
        }
        return netflag;
    }

    private void getToken() {
        // Without a presenter the request is skipped. The token call runs without a loading
        // dialog, posts the header parameters built by HeadRequestParams, and parses the reply as
        // a plain BaseVo whose dataStr holds the token.
        if (presenter != null) {
            presenter.setNeedDialog(false);
            presenter.postData("api/tokens/get_token.html", new HeadRequestParams().get(), null, BaseVo.class);
        }
    }

    private void getConfigs(boolean needDialog) {
        // needDialog is true only from the open button, where the user waits on the result; the
        // background chain after a token passes false.
        presenter.setNeedDialog(needDialog);
        presenter.getData("api/common/get_app_configs.html", ConfigsVo.class);
    }

    private void setConfigs(ConfigsVo dataVo) {
        // A null result leaves the previously cached configuration in place.
        if (dataVo != null) {
            WrapperApplication.setConfigsVoBean(dataVo);
        }
    }

    private void initTab() {
        // The order here fixes the indexes used elsewhere: 0 home, 1 mall, 2 message, 3 me.
        list = new ArrayList<>();
        list.add(HomeFragment.newInstance());
        list.add(MallFragment.newInstance());
        list.add(MessageFragment.newInstance());
        list.add(MeFragment.newInstance());

        adapter = new TabAdapter(getSupportFragmentManager(), list);
        mViewPager.setAdapter(adapter);
        // The limit equals the page count, so all four fragments stay alive off screen, where the
        // index-based onActivityResult calls reach them.
        mViewPager.setOffscreenPageLimit(list.size());
        mTabBar.addItem(new NormalTabItem(mActivity).init(R.drawable.selector_tab_home, getString(R.string.s_home)),true)
                .addItem(new NormalTabItem(mActivity).init(R.drawable.selector_tab_mall, getString(R.string.s_mall)),false)
                .addItem(new NormalTabItem(mActivity).init(R.drawable.selector_tab_news, getString(R.string.s_news)),true)
                .addItem(new NormalTabItem(mActivity).init(R.drawable.selector_tab_me, getString(R.string.s_me)),true);
        mViewPager.setCurrentItem(0);
        mTabBar.setCurrentItem(0);
        mTabBar.setOnTabSelectedListener(new TabBar.OnTabSelectedListener() {
            @Override
            public boolean beforeTabSelected(int index, int oldIndex) {
                return false;
            }

            @Override
            public void onTabSelected(int index, int oldIndex) {
                // Index 1 matches no case in the switch, so selecting it neither changes the page
                // nor moves the tab bar from here.
                if (mViewPager != null && mViewPager.getAdapter() != null) {
                    // 商城页（index 1）不切换
                    switch (index) {
                        case 0:
                            onTabClick(index, oldIndex);
                            break;
                        case 2:
                            onTabClick(index, oldIndex);
                            break;
                        case 3:
                            onTabClick(index, oldIndex);
                            break;
                    }
                }
            }

            @Override
            public void onTabUnSelected(int index) {

            }

            @Override
            public void onTabReSelected(int index) {
            }
        });
    }

    private void onTabClick(int index, int oldIndex) {
        // Pager and tab bar are set together so the highlighted tab and the shown page stay in
        // step.
        mViewPager.setCurrentItem(index);
        mTabBar.setCurrentItem(index);
    }

}
