/*
 * Listens for connectivity broadcasts and decides whether the mobile or the Wi-Fi network is
 * connected. It reports the answer to its one registered listener and also writes it to MMKV under
 * "network_connection".
 */
package com.elvalio.huamiyun;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

public class NetBroadcastReceiver extends BroadcastReceiver {

    /**
     * 网络状态
     */
    private NetConnectedListener netConnectedListener;

    @Override
    public void onReceive(Context context, Intent intent) {

        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

        // getNetworkInfo returns null when the device has no network of that type.
        NetworkInfo mobNetInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);         // 获取移动网络连接信息

        NetworkInfo wifiNetInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);         // 获取WIFI网络连接信息

        // The offline branch runs when neither the mobile nor the Wi-Fi network is connected; a
        // missing info (no such radio) counts as disconnected.
        if ((mobNetInfo == null || !mobNetInfo.isConnected()) && (wifiNetInfo == null || !wifiNetInfo.isConnected())) {
            // 移动和WIFI 网络均未连接
            netConnectedListener.netContent(false);
            Log.i("zhb", "WIFI和移动网络均未连接");
            WrapperApplication.getMmkv().encode("network_connection", false);
        } else {
            // Reached when at least one of the two networks is connected; either one alone counts
            // as online.
            netConnectedListener.netContent(true);
            Log.i("zhb", "WIFI连接或者移动网络连接");
            WrapperApplication.getMmkv().encode("network_connection", true);
        }

    }


    public interface NetConnectedListener {
        /**
         *    有无网络
         * @param isConnected
         */
        void netContent(boolean isConnected);
    }

    /**
     * Only one listener is held; a new call replaces the previous one.
     */
    public void setNetConnectedListener(NetConnectedListener netConnectedListener) {
        this.netConnectedListener = netConnectedListener;
    }

}
