package me.winds.widget.autolayout.utils;

import android.content.res.Resources;

/** Stand-in for me.winds.widget (not served): the display's size. */
public class AutoUtils {

    public static float getScreenWidth() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    public static float getScreenHeight() {
        return Resources.getSystem().getDisplayMetrics().heightPixels;
    }
}
