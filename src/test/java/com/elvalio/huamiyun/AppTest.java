/*
 * Robolectric tests that drive the real screens against a local stub server. The server starts
 * once per class. restart runs before each test, and again mid-test, to drop in-memory state.
 * Helpers wait on background work, drain started intents, tap views and read tab texts and toasts.
 * Each test walks one user flow and checks screens, toasts, started activities and what is kept in
 * MMKV or preferences.
 */
package com.elvalio.huamiyun;

import static com.elvalio.huamiyun.WrapperApplication.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowLooper.idleMainLooper;

import android.app.*;
import android.content.Intent;
import android.net.*;
import android.view.*;
import android.webkit.WebView;
import android.widget.*;

import androidx.viewpager.widget.ViewPager;

import com.easyder.wrapper.utils.PreferenceUtils;
import com.elvalio.huamiyun.module.greendaos.entity.MessageVo;
import com.elvalio.huamiyun.module.me.vo.*;
import com.elvalio.huamiyun.module.webview.ui.WebViewActivity;
import com.google.gson.Gson;
import com.umeng.message.PushAgent;
import com.umeng.message.entity.UMessage;

import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;

import me.winds.widget.autolayout.AppThemeColor;

import org.json.JSONObject;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.*;
import org.robolectric.util.ReflectionHelpers;

/** The app on the stub API server; each test begins as a fresh process, with what was kept. */
@RunWith(RobolectricTestRunner.class)
public class AppTest {

    final Application app = RuntimeEnvironment.getApplication();

    @BeforeClass
    public static void startServer() throws Exception {
        server.ApiServer.start();
    }

    @Before
    public void restart() {
        // Nulls WrapperApplication's cached memberVo and configsVo by reflection, as a new process
        // would start, while MMKV and preferences keep their data.
        for (String name : new String[]{"memberVo", "configsVo"}) ReflectionHelpers.setStaticField(WrapperApplication.class, name, null);
    }

    @After
    public void tearDown() {
        // Releases Glide's singleton so the next test's fresh application gets a new one.
        com.bumptech.glide.Glide.tearDown();
    }

    static void waitUntil(BooleanSupplier done) throws InterruptedException {
        // Each round sleeps 20 ms so OkHttp threads can work, then runs main-looper tasks over 100
        // ms of looper time, which delivers posted results. After 200 rounds, about 4 s of sleep,
        // the final assert fails.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
        }
        assertTrue(done.getAsBoolean());
    }

    static String started() {
        // Drains every recorded start and keeps the last explicit one, so a later call sees only
        // newer starts. It returns a short name such as .MainActivity, or null.
        Intent intent, last = null;
        while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) if (intent.getComponent() != null) last = intent;
        return last == null ? null : last.getComponent().getShortClassName();
    }

    static SplashActivity splash() {
        SplashActivity splash = Robolectric.setupActivity(SplashActivity.class);
        // Answers the splash's last permission request with code 100 and empty results, the shape
        // Android uses for an interrupted request.
        splash.onRequestPermissionsResult(100, shadowOf(splash).getLastRequestedPermission().requestedPermissions, new int[0]);
        return splash;
    }

    static ActivityController<MainActivity> main() throws InterruptedException {
        // Waits for a device token in MMKV, which HeadRequestParams sends with requests, before
        // creating, starting and resuming MainActivity.
        waitUntil(() -> getMmkv().decodeString("deviceToken") != null);
        return Robolectric.buildActivity(MainActivity.class).setup();
    }

    /** A tap in a frame of its own, for ButterKnife's debouncing. */
    static void tap(Activity activity, int id) {
        idleMainLooper();
        activity.findViewById(id).performClick();
    }

    static String tab(ActivityController<MainActivity> main, int index) {
        // Reads the TextView root that TabFragment fills, in the fragment manager's order. In the
        // tests below, 0 is home, 2 is messages and 3 is me.
        return ((TextView) main.get().getSupportFragmentManager().getFragments().get(index).getView()).getText().toString();
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    static void print(View view) {
        if (view instanceof TextView) System.out.println((view.isSelected() ? "[selected] " : "") + ((TextView) view).getText());
        if (view instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) print(((ViewGroup) view).getChildAt(i));
    }

    /** The start, `mvn test -Dtest=AppTest#launch`: the splash opens the main screen, which it prints. */
    @Test
    public void launch() throws Exception {
        // The splash finishes by itself after its startup work, and the only start left must be
        // the main screen.
        waitUntil(splash()::isFinishing);
        assertEquals(".MainActivity", started());
        // After the simulated restart, the configs with one platform and the theme colour must
        // still be there.
        restart();
        assertEquals(1, getConfigsVoBean().platform_count);
        assertEquals(0xFF1E88E5, AppThemeColor.getColor());
        print(main().get().getWindow().getDecorView());
    }

    @Test
    public void splashStaysWhenRefusedOrOfflineWithoutConfigs() throws Exception {
        // With this stored token, the splash's startup request is refused, shown as a toast
        // meaning network error, please restart.
        PreferenceUtils.putPreference(app, "Token", "never-issued");
        SplashActivity splash = splash();
        waitUntil(() -> "网络异常 请重新启动".equals(toast()));
        // Offline with no configs, enterHome only toasts the open-network string and the splash
        // stays open.
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        splash.enterHome();
        assertEquals(app.getString(R.string.s_open_network), toast());
        assertFalse(splash.isFinishing());
        // Once configs exist, enterHome goes on to the main screen even though the network is
        // still off.
        setConfigsVoBean(new Gson().fromJson("{app_theme_color:'#123456'}", ConfigsVo.class));
        splash.enterHome();
        assertEquals(".MainActivity", started());
    }

    @Test
    public void splashOnARunningTaskFinishesAndDeepLinksOpenIt() {
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class);
        // A splash that is not its task's root finishes during setup.
        shadowOf(splash.get()).setIsTaskRoot(false);
        assertTrue(splash.setup().get().isFinishing());
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("huamiyun://open?id=7")).addCategory(Intent.CATEGORY_BROWSABLE);
        assertEquals(SplashActivity.class.getName(), app.getPackageManager().resolveActivity(link, 0).activityInfo.name);
    }

    @Test
    public void tabsSwitchButMallDoesNot() throws Exception {
        AppThemeColor.setColor("#123456");
        MainActivity main = main().get();
        ViewGroup tabs = main.findViewById(R.id.mTabBar);
        // Tapping tab 2 and then tab 1, the mall, leaves the pager on 2. Tab 2's label takes the
        // theme colour: #123456 with full alpha is 0xFF123456.
        tabs.getChildAt(2).performClick();
        tabs.getChildAt(1).performClick();
        assertEquals(2, ((ViewPager) main.findViewById(R.id.mViewPager)).getCurrentItem());
        assertEquals(0xFF123456, ((TextView) ((ViewGroup) tabs.getChildAt(2)).getChildAt(1)).getCurrentTextColor());
    }

    @Test
    public void syncKeepsTokenAndConfigsOnStartAndOnReconnect() throws Exception {
        ActivityController<MainActivity> main = main();
        waitUntil(() -> getConfigsVoBean() != null);
        assertEquals("华米云平台", tab(main, 0));
        // Remembers the current token, so the wait below shows that the connectivity broadcast
        // replaced it.
        String token = PreferenceUtils.getPreference(app, "Token", null);
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        waitUntil(() -> !token.equals(PreferenceUtils.getPreference(app, "Token", null)));
        assertTrue(getMmkv().decodeBool("network_connection"));
        main.destroy();
        // Destroying the main screen must leave no connectivity receiver registered.
        assertTrue(shadowOf(app).getReceiversForIntent(new Intent(ConnectivityManager.CONNECTIVITY_ACTION)).isEmpty());
    }

    @Test
    public void openPlatformAsksForLoginThenOpensThePage() throws Exception {
        MainActivity main = main().get();
        tap(main, R.id.tv_open);
        assertEquals(".LoginActivity", started());
        LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
        EditText password = login.findViewById(R.id.et_password);
        ((EditText) login.findViewById(R.id.et_account)).setText("13800000000");
        // With only the account filled in, login shows the prompt toast and sends nothing.
        tap(login, R.id.btn_login);
        assertEquals("请输入账号和密码", toast());
        password.setText("654321");
        tap(login, R.id.btn_login);
        // A wrong password yields the server msg meaning wrong account or password, toasted
        // through onError.
        waitUntil(() -> "账号或密码错误".equals(toast()));
        password.setText("123456");
        tap(login, R.id.btn_login);
        waitUntil(login::isFinishing);
        // After the simulated restart, the login must still hold, so it was persisted.
        restart();
        assertTrue(isLogin());
        setConfigsVoBean(null);
        tap(main, R.id.tv_open);
        // With configs cleared, opening a platform shows the loading dialog while they are fetched
        // again.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        waitUntil(() -> getConfigsVoBean() != null);
        tap(main, R.id.tv_open);
        // Takes the first start recorded since started drained the queue, which is the web page
        // opened by the second tap.
        WebView web = Robolectric.buildActivity(WebViewActivity.class, shadowOf(app).getNextStartedActivity()).setup().get().findViewById(R.id.web_view);
        assertEquals(ApiConfig.HOST + "platform/1.html", shadowOf(web).getLastLoadedUrl());
        getConfigsVoBean().platform_count = 0;
        tap(main, R.id.tv_open);
        // With zero platforms, the tap toasts that no configured platform was found instead of
        // opening a page.
        assertEquals("未找到配置的平台", toast());
    }

    @Test
    public void backExitsOnlyOnTwoPressesWithinOneAndAHalfSeconds() throws Exception {
        MainActivity main = main().get();
        ShadowSystemClock.advanceBy(Duration.ofSeconds(10));
        main.onBackPressed();
        // 1600 ms is past the 1.5 s window, so the second press counts as a new first press and
        // shows the exit hint. The third, immediate press exits.
        ShadowSystemClock.advanceBy(Duration.ofMillis(1600));
        main.onBackPressed();
        assertEquals(main.getString(R.string.s_exit_application), toast());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void foregroundRefreshesNewsAndMeAndResultsRefreshMe() throws Exception {
        ActivityController<MainActivity> main = main();
        setConMessageBean(new Gson().fromJson("{title:T}", MessageVo.class));
        setMemberVo(new Gson().fromJson("{nickname:A}", MemberVo.class));
        // Going to the background and back must refresh the message and me tabs from the stored
        // values.
        main.pause().stop().restart().start().resume();
        assertTrue(tab(main, 2).startsWith("T") && tab(main, 3).startsWith("A"));
        setMemberVo(null);
        // Any activity result refreshes the me tab, here to the not-logged-in text.
        main.get().onActivityResult(5, 0, null);
        assertEquals("未登录", tab(main, 3));
    }

    @Test
    public void pushRegistersAndHandlesMessagesAndNotificationTaps() throws Exception {
        main();
        // A notification's custom action text is shown as a long toast.
        PushAgent.getInstance(app).getNotificationClickHandler().dealWithCustomAction(app, new UMessage(new JSONObject("{title:t,text:x,custom:hi}")));
        assertEquals("hi", toast());
        assertEquals(Toast.LENGTH_LONG, ShadowToast.getLatestToast().getDuration());
        // The first body is not JSON and is dropped; only the second becomes the stored message
        // and a notification.
        for (String body : new String[]{"?", "{title:T,text:X}"}) Robolectric.buildService(YouMengPushIntentService.class, new Intent().putExtra("body", body)).create().startCommand(0, 1);
        assertEquals("X", getMessage().text);
        ActivityManager manager = app.getSystemService(ActivityManager.class);
        ActivityManager.RunningAppProcessInfo process = new ActivityManager.RunningAppProcessInfo(app.getPackageName(), 1, null);
        shadowOf(manager).setProcesses(List.of(process));
        process.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
        // While the app is in the foreground, a notification tap starts no activity.
        new NotificationBroadcastReceiver().onReceive(app, null);
        assertNull(started());
        process.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED;
        // With the process cached, sending the posted notification's intent reaches the receiver,
        // which starts the splash.
        shadowOf(app.getSystemService(NotificationManager.class)).getAllNotifications().get(0).contentIntent.send();
        idleMainLooper();
        assertEquals(".SplashActivity", started());
        ActivityManager.AppTask task = ShadowAppTask.newInstance();
        shadowOf(manager).setAppTasks(List.of(task));
        // With an app task present, the receiver brings that task forward instead.
        new NotificationBroadcastReceiver().onReceive(app, null);
        assertTrue(shadowOf(task).hasMovedToFront());
    }
}
