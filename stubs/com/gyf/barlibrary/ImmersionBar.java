package com.gyf.barlibrary;

import android.app.Activity;
import android.view.View;
import android.view.Window;

import androidx.fragment.app.Fragment;

/** Stand-in for ImmersionBar: the window's full-screen and status-bar flags. */
public class ImmersionBar {

    private final Window window;
    private int flags = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;

    private ImmersionBar(Window window) {
        this.window = window;
    }

    public static ImmersionBar with(Activity activity) {
        return new ImmersionBar(activity.getWindow());
    }

    public static ImmersionBar with(Fragment fragment) {
        return with(fragment.requireActivity());
    }

    public ImmersionBar fullScreen(boolean fullScreen) {
        if (fullScreen) flags |= View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
        return this;
    }

    public ImmersionBar statusBarDarkFont(boolean darkFont) {
        if (darkFont) flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        return this;
    }

    public void init() {
        window.getDecorView().setSystemUiVisibility(flags);
    }

    /**
     * Does nothing in this stub, whereas ImmersionBar's destroy releases the state it keeps for
     * the activity.
     */
    public void destroy() {
    }
}
