/*
 * Keeps the shared DialogWifi flags for Wi-Fi on/off and connected in step with system Wi-Fi
 * broadcasts, and after a disconnect schedules a check that may show the Wi-Fi dialog. onReceive
 * branches on the intent action. Radio state events set the open flag, network events set the
 * connected flag, and signal-strength events are only logged. The delayed check reads those same
 * flags five seconds later, so its outcome depends on any broadcasts that arrive in between.
 */
package com.zalsafen.mirror.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.util.Log;

import com.lib.baseui.activity.ActivityStackManager;
import com.lib.baseui.ui.activity.BaseActivity;
import com.zalsafen.mirror.utils.DialogWifi;

public class WifiBroadcast extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        // A broadcast without an action gives nothing to branch on, so it is dropped.
        if (action == null) {
            return;
        }
        switch (action) {
            //wifi状态
            case WifiManager.WIFI_STATE_CHANGED_ACTION:
                // If the extra is absent, the default WIFI_STATE_DISABLED applies, so the event is
                // treated as Wi-Fi turned off and both flags are cleared.
                int wifiState = intent.getIntExtra(WifiManager.EXTRA_WIFI_STATE, WifiManager.WIFI_STATE_DISABLED);
                switch (wifiState) {
                    case WifiManager.WIFI_STATE_DISABLING:
                        break;
                    case WifiManager.WIFI_STATE_DISABLED:
                        //wifi被关闭
                        Log.i("TAG", "系统关闭wifi");
                        Log.e("tag", "ttttttttttttttt     2");
                        DialogWifi.getInstance().setOpen(false);
                        DialogWifi.getInstance().setConnect(false);
                        break;
                    case WifiManager.WIFI_STATE_ENABLING:
                        break;
                    case WifiManager.WIFI_STATE_ENABLED:
                        //wifi已开启
                        Log.i("TAG", "系统开启wifi");
                        // Turning the radio on sets only the open flag; the connected flag stays
                        // as it was until a CONNECTED network event arrives.
                        DialogWifi.getInstance().setOpen(true);
                        Log.e("tag", "ttttttttttttttt     3");
                        break;
                    case WifiManager.WIFI_STATE_UNKNOWN:

                        break;
                    default:
                        break;
                }
                break;
            //wifi连接上与否
            case WifiManager.NETWORK_STATE_CHANGED_ACTION:
                NetworkInfo info = intent.getParcelableExtra(WifiManager.EXTRA_NETWORK_INFO);
                // The check is scheduled before the connected flag is cleared, but it runs 5000 ms
                // later, so it sees false unless a CONNECTED event has set the flag back
                // meanwhile. States such as CONNECTING match neither branch and change no flag.
                if (info.getState().equals(NetworkInfo.State.DISCONNECTED)) {
                    Log.i("TAG", "wifi断开");
                    checkWifiStateDelayed();
                    DialogWifi.getInstance().setConnect(false);
                    Log.e("tag", "ttttttttttttttt     1");
                } else if (info.getState().equals(NetworkInfo.State.CONNECTED)) {
                    WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
                    WifiInfo connectionInfo = wifiManager.getConnectionInfo();
                    //获取当前wifi名称
                    Log.i("TAG", "连接到网络 " + connectionInfo.getSSID());
                    Log.e("tag", "ttttttttttttttt     4");
                    DialogWifi.getInstance().setConnect(true);
                }
                break;
            //wifi连接的信号强度
            case WifiManager.RSSI_CHANGED_ACTION:
                Log.i("TAG", "wifi信号强度变化");
                break;
            default:
                break;
        }
    }

    /**
     * Posts a one-shot check to the handler of the activity that is current at scheduling time.
     * After 5000 ms it maps the supplicant state to a detailed state. With the open flag true, the
     * dialog shows only if that state is not CONNECTED and the connected flag is false; with the
     * open flag false, it always shows. The dialog targets the captured activity even if another
     * is in front by then.
     */
    private void checkWifiStateDelayed() {
        BaseActivity activity = (BaseActivity) ActivityStackManager.getInstance().getCurrentActivity();
        activity.getHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                WifiManager wifiManager = (WifiManager) activity.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
                WifiInfo wifiInfo = wifiManager.getConnectionInfo();
                NetworkInfo.DetailedState connectState = WifiInfo.getDetailedStateOf(wifiInfo.getSupplicantState());
                if (DialogWifi.getInstance().isOpen()) {
                    if (connectState != NetworkInfo.DetailedState.CONNECTED) {
                        Log.e("tag", "ttttttttttttttt     7");
                        if (!DialogWifi.getInstance().isConnect())
                            DialogWifi.getInstance().showDialog(activity);
                    }
                } else {
                    Log.e("tag", "ttttttttttttttt     6");
                    DialogWifi.getInstance().showDialog(activity);
                }
            }
        }, 5000);
    }
}
