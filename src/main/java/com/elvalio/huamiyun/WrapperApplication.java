/*
 * Process-wide setup and a static session cache. onCreate initializes key-value storage first,
 * then the HTTP client with its hosts, the app font, analytics, push registration and notification
 * handling, vendor push channels and crash reporting. Static getters load the member and the
 * configuration lazily from Helper's persisted copies and keep them in memory. The matching
 * setters update memory and persistence together. Login state is simply whether a member record
 * exists.
 */
package com.elvalio.huamiyun;

import android.app.Application;
import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import androidx.multidex.MultiDex;

import com.easyder.wrapper.ManagerConfig;
import com.lzy.okgo.utils.HttpUtils;
import com.elvalio.huamiyun.module.greendaos.entity.MessageVo;
import com.elvalio.huamiyun.module.me.vo.ConfigsVo;
import com.elvalio.huamiyun.module.me.vo.MemberVo;
import com.elvalio.huamiyun.util.Helper;
import com.tencent.bugly.crashreport.CrashReport;
import com.tencent.mmkv.MMKV;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.message.IUmengRegisterCallback;
import com.umeng.message.PushAgent;
import com.umeng.message.UmengNotificationClickHandler;
import com.umeng.message.entity.UMessage;
import com.umeng.socialize.PlatformConfig;

import io.github.inflationx.calligraphy3.CalligraphyConfig;
import io.github.inflationx.calligraphy3.CalligraphyInterceptor;
import io.github.inflationx.viewpump.ViewPump;

import me.winds.widget.autolayout.AppThemeColor;

import org.android.agoo.huawei.HuaWeiRegister;
import org.android.agoo.oppo.OppoRegister;

/**
 * Describe: 应用程序
 */
public class WrapperApplication extends Application {


    /**
     * Set on the main thread by the push registration callback and also stored in MMKV under
     * "deviceToken"; null until registration succeeds.
     */
    public static String deviceToken;
    /**
     * Assigned at the start of onCreate.
     */
    private static Application instance;
    private static MemberVo memberVo;
    private static ConfigsVo configsVo;
    private static MMKV mmkv;

    @Override
    public void onCreate() {
        super.onCreate();
        // MMKV has to be initialized before any defaultMMKV call, including getMmkv from the
        // receivers, so this step comes first.
        MMKV.initialize(this);
        instance = this;
        MultiDex.install(this);
        ManagerConfig.getInstance()
                .init(this)
                // 配置地址
                .setBaseHost(ApiConfig.HOST)
                .setWxHost("https://api.weixin.qq.com/")

                .initHttpClient()
                // 配置log
                .setLogConfig(AppConfig.DEFAULT_LOG_PATH, false, false);
        setTypeFace();
        /**
         * 初始化common库
         *
         *  参数和编码说明:
         UMConfigure.init(Context context, String appKey, String channel, int deviceType, String pushSecret)
         1.appKey: 友盟后台申请的应用标识
         2.channel : 应用发布渠道
         3.设备类型，UMConfigure.DEVICE_TYPE_PHONE为手机、UMConfigure.DEVICE_TYPE_BOX为盒子，默认为手机
         4.Push推送业务的secret, 填充Umeng Message Secret对推送业务进行初始化，不需要上角标功能和推送可传空字符串
         */
        UMConfigure.init(this, "YOUR_UMENG_APP_KEY", "Umeng", UMConfigure.DEVICE_TYPE_PHONE,
                "YOUR_UMENG_MESSAGE_SECRET");


        /**
         * 第三方
         */
        //微信
        PlatformConfig.setWeixin("YOUR_WECHAT_APP_ID", "YOUR_WECHAT_APP_SECRET");
        //QQ
        PlatformConfig.setQQZone("YOUR_QQ_APP_ID", "YOUR_QQ_APP_KEY");


        PushAgent mPushAgent = PushAgent.getInstance(this);
        Log.i("zhbyou", "注册成功：deviceToken：-------->  " + "dddddd");
        //注册推送服务 每次调用register都会回调该接口
        mPushAgent.register(new IUmengRegisterCallback() {

            // On success the token is assigned and persisted inside a Runnable posted to the UI
            // thread; on failure both error strings are only logged.
            @Override
            public void onSuccess(final String deviceTokens) {
                Log.i("zhbyou", "注册成功：deviceToken：-------->  " + deviceTokens);
                HttpUtils.runOnUiThread(new Runnable() {  //在主线程保存token
                    @Override
                    public void run() {
                        deviceToken = deviceTokens;
                        WrapperApplication.getMmkv().encode("deviceToken", deviceToken);
                        Log.i("zhbyou", "注册成功：deviceToken22：-------->  " + deviceTokens);
                    }
                });
            }

            @Override
            public void onFailure(String s, String s1) {
                Log.i("zhbyou", "注册失败：" + "-------->  s:" + s + ",s1:" + s1);
            }
        });
        // The launch, URL and activity actions keep the library's default behavior and only add a
        // log line. A custom action instead shows msg.custom as a long toast and does not call the
        // default.
        UmengNotificationClickHandler notificationClickHandler = new UmengNotificationClickHandler() {
            @Override
            public void launchApp(Context context, UMessage msg) {
                super.launchApp(context, msg);
                Log.i("zhbyou", "你大爷1");
            }

            @Override
            public void openUrl(Context context, UMessage msg) {
                super.openUrl(context, msg);
                Log.i("zhbyou", "你大爷2");
            }

            @Override
            public void openActivity(Context context, UMessage msg) {
                super.openActivity(context, msg);
                Log.i("zhbyou", "你大爷3");
            }

            @Override
            public void dealWithCustomAction(Context context, UMessage msg) {
                Toast.makeText(context, msg.custom, Toast.LENGTH_LONG).show();
                Log.i("zhbyou", "你大爷4");
            }
        };
        //使用自定义的NotificationHandler，来结合友盟统计处理消息通知
        mPushAgent.setNotificationClickHandler(notificationClickHandler);
        //自定义推送消息处理服务
        mPushAgent.setPushIntentServiceClass(YouMengPushIntentService.class);

        HuaWeiRegister.register(this);
        OppoRegister.register(this, "YOUR_OPPO_APP_KEY", "YOUR_OPPO_APP_SECRET");

        // Crash reporting is set up last, with debug mode off.
        CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", false);
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Installing MultiDex here, before onCreate, lets classes in secondary dex files load
        // during startup.
        MultiDex.install(base);
    }

    public static Application getInstance() {
        return instance;
    }

    public static void setConMessageBean(MessageVo messageVo) {
        // Persistence goes through Helper; messages are not kept in memory here.
        Helper.saveMessageVo(messageVo);
    }

    /**
     * 消息企业通告缓存
     */
    @Deprecated
    public static MessageVo getMessage() {
        return Helper.getMessageVoInfo();
    }

    public static void setConfigsVoBean(ConfigsVo configsVo) {
        WrapperApplication.configsVo = configsVo;
        Helper.saveConfigsVoInfo(configsVo);
    }

    public static ConfigsVo getConfigsVoBean() {
        // Reads the persisted configuration lazily. A null result is not remembered, so later
        // calls read storage again until something is stored.
        if (configsVo == null) configsVo = Helper.getConfigsVoInfo();
        return configsVo;
    }

    public static void setAppThemeColor() {
        if (getConfigsVoBean() != null) {
            // Without configuration the theme color is left unchanged.
            AppThemeColor.setColor(getConfigsVoBean().app_theme_color);
        }
    }

    public static boolean isLogin() {
        return getMemberVo() != null;
    }

    /**
     * 根据Sp缓存获取
     *
     * @return
     */
    public static MemberVo getMemberVo() {
        // Same lazy pattern as configuration: a missing member is read from storage again on each
        // call, and once one is found it is served from memory.
        if (memberVo == null) memberVo = Helper.getMemberInfo();
        return memberVo;
    }

    /**
     * 设置用户基本信息并进行持久化
     *
     * @param memberVo
     */
    public static void setMemberVo(MemberVo memberVo) {
        WrapperApplication.memberVo = memberVo;
        // Memory and storage are updated together so isLogin and later lazy loads agree.
        Helper.saveMemberInfo(memberVo);
    }

    public static MMKV getMmkv() {
        if (mmkv == null) {
            // Created on first use, which needs MMKV.initialize from onCreate to have run already.
            mmkv = MMKV.defaultMMKV();
        }
        return mmkv;
    }

    // app内字体设置
    private void setTypeFace() {
        // Calligraphy makes the bundled font the default for text views inflated through ViewPump,
        // and the fontPath attribute lets a single view name another font.
        ViewPump.init(ViewPump.builder().addInterceptor(new CalligraphyInterceptor(new CalligraphyConfig.Builder().setDefaultFontPath("fonts/PINGFANG_MEDIUM.TTF").setFontAttrId(R.attr.fontPath).build())).build());
    }

}
