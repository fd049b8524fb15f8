/*
 * Dispatches on the broadcast action; only two cases post an event, each the same failure status,
 * and every other action is only logged or ignored.
 */
package com.zalsafen.mirror.broadcast;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.lib.common.util.EventBusUtils;
import com.zalsafen.mirror.connect.BleMirrorControllerImpl;
import com.zalsafen.mirror.data.event.connect.BleMirrorConnectStatusEvent;

/**
 * Turns Bluetooth broadcasts into mirror connect status: Bluetooth switched off, or the linked mirror
 * dropping its ACL link, posts STATUS_CONNECT_FAILED, which closes the BLE setup screens.
 */
public class BlueBroadcast extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        // A null action is returned on early, since a switch on a null String throws
        // NullPointerException.
        if (action == null) {
            return;
        }
        switch (action) {
            case BluetoothAdapter.ACTION_STATE_CHANGED:
                // A missing EXTRA_STATE reads as ERROR, and turning-on or turning-off states
                // differ from STATE_OFF, so none of these posts anything.
                if (intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR) == BluetoothAdapter.STATE_OFF) {
                    Log.i("TAG", "蓝牙已关闭");
                    EventBusUtils.post(new BleMirrorConnectStatusEvent(BleMirrorConnectStatusEvent.STATUS_CONNECT_FAILED));
                }
                break;
            case BluetoothDevice.ACTION_ACL_DISCONNECTED:
                BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                // Drops from other devices, or intents without EXTRA_DEVICE, post nothing; the
                // address decides whether this is the mirror.
                if (device != null && BleMirrorControllerImpl.isCurrentDevice(device.getAddress())) {
                    Log.i("TAG", "镜子蓝牙断开");
                    EventBusUtils.post(new BleMirrorConnectStatusEvent(BleMirrorConnectStatusEvent.STATUS_CONNECT_FAILED));
                }
                break;
            // A new ACL link is only logged and posts no event.
            case BluetoothDevice.ACTION_ACL_CONNECTED:
                Log.i("TAG", "蓝牙设备已连接");
                break;
            default:
                break;
        }
    }
}
