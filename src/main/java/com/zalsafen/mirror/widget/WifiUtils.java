/*
 * Returns the SSID of the current Wi-Fi connection, or null when the active network is not Wi-Fi
 * or no connection info is available. A lazily created singleton instance is also exposed,
 * although both static methods work without it.
 */
package com.zalsafen.mirror.widget;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import com.blankj.utilcode.util.Utils;
import com.zalsafen.mirror.MirrorApplication;

public class WifiUtils {
    private WifiUtils() {
    }

    public static WifiUtils getInstance() {
        // The holder class is initialized on the first call here, so the instance is created only
        // then.
        return WifiUtils.InstanceHolder.INSTANCE;
    }

    public static String getWifiSsid() {
        if (!isWifiConnected()) {
            return null;
        } else {
            WifiManager wifiManager = (WifiManager)MirrorApplication.getInstance().getApplicationContext().getSystemService("wifi");
            WifiInfo wifiInfo = wifiManager.getConnectionInfo();
            // Android reports UTF-8 SSIDs wrapped in double quotes, so "\"HomeNet\"" becomes
            // HomeNet.
            return wifiInfo != null ? wifiInfo.getSSID().replace("\"", "") : null;
        }
    }

    private static boolean isWifiConnected() {
        // Treats the device as on Wi-Fi only when an active network exists and its type is
        // TYPE_WIFI; no active network counts as not connected.
        ConnectivityManager connectivity = (ConnectivityManager) Utils.getApp().getSystemService(Context.CONNECTIVITY_SERVICE);
        return connectivity != null
                && connectivity.getActiveNetworkInfo() != null
                && connectivity.getActiveNetworkInfo().getType() == ConnectivityManager.TYPE_WIFI;
    }
    private static class InstanceHolder {
        private static WifiUtils INSTANCE = new WifiUtils();
    }
}
