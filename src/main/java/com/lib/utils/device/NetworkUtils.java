/*
 * Reports connectivity from the active network through ConnectivityManager.
 */
package com.lib.utils.device;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * 网络状态
 */
public class NetworkUtils {

    public static boolean isNetworkConnected(Context context) {
        NetworkInfo info = getActiveNetworkInfo(context);
        // An active network may exist without being connected, so both conditions are checked.
        return info != null && info.isConnected();
    }

    /**
     * 当前网络类型名称（如WIFI、MOBILE），无网络时返回""
     */
    public static String getNetworkType(Context context) {
        NetworkInfo info = getActiveNetworkInfo(context);
        return info == null ? "" : info.getTypeName();
    }

    private static NetworkInfo getActiveNetworkInfo(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Null when the service is missing or there is no active network. Both public methods
        // treat null as offline.
        return cm == null ? null : cm.getActiveNetworkInfo();
    }
}
