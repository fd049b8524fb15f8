package com.zalsafen.mirror.mvp.ui.main;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.SupplicantState;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import com.zalsafen.mirror.R;
import com.zalsafen.mirror.Stage;
import com.zalsafen.mirror.utils.DialogWifi;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowWifiInfo;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WifiPromptTest {
    @Test
    public void losingTheWifiOnTheMainScreenPromptsToReconnect() {
        Stage.signIn("13900050021", 20 * 86400L);
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        WifiInfo off = ShadowWifiInfo.newInstance();
        shadowOf(off).setSupplicantState(SupplicantState.DISCONNECTED);
        Context app = RuntimeEnvironment.getApplication();
        shadowOf((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(off);

        // DialogWifi keeps its flags for the whole JVM: no prompt showing, the phone connected.
        DialogWifi.getInstance().setShow(false);
        DialogWifi.getInstance().setConnect(true);
        app.sendBroadcast(new Intent(WifiManager.NETWORK_STATE_CHANGED_ACTION).putExtra(WifiManager.EXTRA_NETWORK_INFO,
                ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED, ConnectivityManager.TYPE_WIFI, 0,
                        false, NetworkInfo.State.DISCONNECTED)));
        // Robolectric may post the delivery from another thread after the clock has moved on, so
        // the 5 s check is counted from when WifiBroadcast has the broadcast (it clears the flag).
        Stage.waitUntil(() -> !DialogWifi.getInstance().isConnect());
        Stage.idleFor(5000);

        assertNotNull(Stage.dialogShowing(app.getString(R.string.dialog_wifi)));
        main.pause().stop().destroy();
    }
}
