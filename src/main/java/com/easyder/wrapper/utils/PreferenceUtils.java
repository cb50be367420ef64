/*
 * Reads and writes strings in one private preferences file shared across the app, where the
 * request Token is kept. apply updates memory at once and writes to disk in the background.
 */
package com.easyder.wrapper.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class PreferenceUtils {

    private static SharedPreferences get(Context context) {
        return context.getSharedPreferences("preference", Context.MODE_PRIVATE);
    }

    public static void putPreference(Context context, String key, String value) {
        get(context).edit().putString(key, value).apply();
    }

    public static String getPreference(Context context, String key, String defValue) {
        return get(context).getString(key, defValue);
    }
}
