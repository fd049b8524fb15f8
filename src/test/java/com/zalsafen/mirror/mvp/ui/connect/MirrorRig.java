package com.zalsafen.mirror.mvp.ui.connect;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import com.blankj.utilcode.util.SPUtils;
import com.zalsafen.mirror.Stage;
import com.zalsafen.mirror.connect.MirrorSocketControllerImpl;
import com.zalsafen.mirror.service.SocketCommunicationService;
import com.zalsafen.mirror.standin.MirrorStandIn;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowWifiInfo;

import java.io.IOException;

import static org.robolectric.Shadows.shadowOf;

/**
 * Test support for the mirror screens: a mirror stand-in, the phone's Wi-Fi, the system's part in
 * running the socket service the app starts, and the screens a test opened, all closed by close().
 */
public final class MirrorRig {
    public final MirrorStandIn mirror;
    private ServiceController<SocketCommunicationService> service;

    public MirrorRig() throws IOException {
        // SPUtils keeps its preferences for the whole JVM: forget the mirrors of earlier tests.
        SPUtils.getInstance().clear();
        mirror = new MirrorStandIn().start();
    }

    /** The phone is on this Wi-Fi (Android reports the SSID in quotes). */
    public static void phoneOnWifi(String ssid) {
        Application app = RuntimeEnvironment.getApplication();
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setSSID("\"" + ssid + "\"");
        shadowOf((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(info);
    }

    /** Creates, starts and resumes the screen; close() destroys it. */
    public <T extends Activity> T launch(Intent intent) {
        return Stage.launch(intent);
    }

    /** Waits for the next screen the activity starts and opens it. */
    public <T extends Activity> T follow(Activity from) {
        return launch(Stage.nextStarted(from));
    }

    /** Plays the system's part once the app has started the socket service: creates and starts it. */
    public void runStartedService() {
        Application app = RuntimeEnvironment.getApplication();
        Intent[] started = new Intent[1];
        Stage.waitUntil(() -> (started[0] = shadowOf(app).getNextStartedService()) != null);
        if (!SocketCommunicationService.class.getName().equals(started[0].getComponent().getClassName())) {
            throw new AssertionError("started " + started[0]);
        }
        service = Robolectric.buildService(SocketCommunicationService.class, started[0]).create().startCommand(0, 1);
    }

    /** Plays the system's part once the socket service has stopped itself: destroys it. */
    public void runSelfStoppedService() {
        Stage.waitUntil(() -> shadowOf(service.get()).isStoppedBySelf());
        service.destroy();
        service = null;
    }

    /** Plays the system's part once the app has stopped the socket service: destroys it. */
    public void runStoppedService() {
        Application app = RuntimeEnvironment.getApplication();
        Intent[] stopped = new Intent[1];
        Stage.waitUntil(() -> (stopped[0] = shadowOf(app).getNextStoppedService()) != null);
        service.destroy();
        service = null;
    }

    /** The app's socket to the mirror, opened as the setup screens open it, and confirmed by the mirror. */
    public void connectSocket() {
        new MirrorSocketControllerImpl(RuntimeEnvironment.getApplication()).connectSocket(mirror.getIp(), mirror.getPort());
        runStartedService();
        Stage.waitUntil(() -> com.lib.common.host.HostHelper.getInstance().socketIsConnected());
    }

    public void close() throws IOException {
        Stage.closeAll();
        if (service != null) {
            service.destroy();
        }
        mirror.stop();
        MirrorSocketControllerImpl.getConnectListeners().clear();
        MirrorSocketControllerImpl.getStatusListeners().clear();
        SPUtils.getInstance().clear();
    }
}
