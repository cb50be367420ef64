/*
 * Reports whether an active network is connected, using the Application held by ManagerConfig, so
 * init must have run first. No active network gives false.
 */
package com.easyder.wrapper.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.easyder.wrapper.ManagerConfig;

public class CommonTools {

    public static boolean isNetworkConnected() {
        ConnectivityManager manager = (ConnectivityManager) ManagerConfig.getInstance().getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
