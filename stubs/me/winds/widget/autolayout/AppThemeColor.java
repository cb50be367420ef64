package me.winds.widget.autolayout;

import android.graphics.Color;

/** Stand-in for me.winds.widget (not served): the theme colour. */
public class AppThemeColor {

    private static int color = Color.parseColor("#E64340");

    public static void setColor(String value) {
        color = Color.parseColor(value);
    }

    public static int getColor() {
        return color;
    }
}
