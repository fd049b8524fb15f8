/*
 * Callback that delivers a list of BleDevice objects in a single call.
 */
package com.zalsafen.mirror.ble.callback;

import com.clj.fastble.data.BleDevice;

import java.util.List;

public interface BleScanListener {
    void onDevicesFound(List<BleDevice> devices);
}
