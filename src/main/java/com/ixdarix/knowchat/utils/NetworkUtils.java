/*
 * Reports the active network as none, mobile or Wi-Fi. It also registers or unregisters one shared
 * receiver that turns connectivity broadcasts into NetworkChangeEvent posts.
 */
package com.ixdarix.knowchat.utils;

import android.content.Context;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * 网络状态
 */
public class NetworkUtils {

    /** 无网络 */
    public static final int NETWORK_NONE = -1;
    /** 移动网络 */
    public static final int NETWORK_MOBILE = 0;
    /** WiFi */
    public static final int NETWORK_WIFI = 1;

    private static NetworkChangeReceiver sNetworkReceiver;

    /**
     * 当前网络类型：NETWORK_NONE、NETWORK_MOBILE 或 NETWORK_WIFI
     */
    @SuppressWarnings("deprecation")
    public static int getNetworkType(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return NETWORK_NONE;
        }
        // Any connected type other than Wi-Fi, such as Ethernet, is reported as mobile.
        return info.getType() == ConnectivityManager.TYPE_WIFI ? NETWORK_WIFI : NETWORK_MOBILE;
    }

    public static boolean isNetworkAvailable(Context context) {
        return getNetworkType(context) != NETWORK_NONE;
    }

    /**
     * 注册/注销网络变化监听；网络变化时发出 NetworkChangeEvent
     */
    @SuppressWarnings("deprecation")
    public static void setNetworkReceiver(Context context, boolean register) {
        // Registration and removal both use the application context, so the two calls match and
        // the receiver outlives the calling screen.
        Context appContext = context.getApplicationContext();
        if (register) {
            // The static field blocks a second registration, so calling register twice still
            // leaves one receiver.
            if (sNetworkReceiver == null) {
                sNetworkReceiver = new NetworkChangeReceiver();
                appContext.registerReceiver(sNetworkReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
            }
        } else if (sNetworkReceiver != null) {
            // Reached only when a receiver is registered, because unregisterReceiver throws for a
            // receiver it does not know.
            appContext.unregisterReceiver(sNetworkReceiver);
            sNetworkReceiver = null;
        }
    }
}
