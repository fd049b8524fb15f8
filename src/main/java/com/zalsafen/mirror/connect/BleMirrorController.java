package com.zalsafen.mirror.connect;

import com.clj.fastble.data.BleDevice;
import com.zalsafen.mirror.ble.callback.BleConnectListener;
import com.zalsafen.mirror.ble.callback.BleScanListener;
import com.zalsafen.mirror.ble.callback.MirrorStatusListener;

/**
 * The BLE side of mirror setup: find mirrors, connect to one, ask for its network status and give
 * it Wi-Fi credentials. Answers reach the MirrorStatusListeners on the main thread.
 */
public interface BleMirrorController {

    /** Scans for 10 s; the listener then gets every device found (an empty list when none). */
    void scanDevices(BleScanListener listener);

    void cancelScan();

    /** Connects and subscribes to the mirror's notifications before reporting success. */
    void connect(BleDevice device, BleConnectListener listener);

    /** The mirror answers with its network status (MirrorStatusListener.onNetworkStatus). */
    void requestWifiInfo();

    /** The mirror answers with setup steps (MirrorStatusListener.onStepChanged), 4 or 3 last. */
    void sendWifiConfig(String ssid, String password);

    void addNetworkListener(MirrorStatusListener listener);

    void removeNetworkListener(MirrorStatusListener listener);

    /** Drops the BLE link to the connected mirror. */
    void disconnectCurrent();

    /** Forgets this controller's listeners and scan; the BLE link stays for the next screen. */
    void destroy();
}
