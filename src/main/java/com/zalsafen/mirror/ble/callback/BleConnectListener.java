/*
 * Reports a BLE connection result: success gives the device and its BluetoothGatt, failure gives
 * the device and a BleException.
 */
package com.zalsafen.mirror.ble.callback;

import android.bluetooth.BluetoothGatt;

import com.clj.fastble.data.BleDevice;
import com.clj.fastble.exception.BleException;

public interface BleConnectListener {

    void onConnectSuccess(BleDevice bleDevice, BluetoothGatt gatt);

    void onConnectFail(BleDevice bleDevice, BleException exception);
}
