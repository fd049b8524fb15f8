/*
 * Event reporting one step of a Bluetooth connection attempt: a status code from the four
 * constants and, optionally, the BleDevice involved. It extends ApiError, so it also inherits
 * whatever that class holds.
 */
package com.zalsafen.mirror.data.event.connect;

import base.http.api.ApiError;

import com.clj.fastble.data.BleDevice;

/**
 * @des 蓝牙连接状态
 */
public class BleMirrorConnectStatusEvent extends ApiError {

    /**
     * Status codes 0 to 3 follow the order start, in progress, success, failed. The setter and
     * constructors accept any int, so values outside this range are not rejected.
     */
    public static final int STATUS_CONNECT_START = 0;

    public static final int STATUS_CONNECT_ING = 1;

    public static final int STATUS_CONNECT_SUCCESS = 2;

    public static final int STATUS_CONNECT_FAILED = 3;


    // ================================================================================
    // 属性
    // ================================================================================

    private int mConnectStatus = STATUS_CONNECT_START;

    /**
     * Null unless set through the two-argument constructor or the setter.
     */
    private BleDevice mBleDevice;


    // ================================================================================
    // getter || setter
    // ================================================================================

    public BleDevice getBleDevice() {
        return mBleDevice;
    }

    public int getConnectStatus() {
        return mConnectStatus;
    }

    public void setBleDevice(BleDevice bleDevice) {
        this.mBleDevice = bleDevice;
    }

    public void setConnectStatus(int connectStatus) {
        this.mConnectStatus = connectStatus;
    }


    // ================================================================================
    // CONSTRUCTOR
    // ================================================================================


    public BleMirrorConnectStatusEvent(int connectStatus) {
        this.mConnectStatus = connectStatus;
    }


    public BleMirrorConnectStatusEvent(int connectStatus, BleDevice bleDevice) {
        this.mConnectStatus = connectStatus;
        this.mBleDevice = bleDevice;
    }


    /**
     * Keeps the status at STATUS_CONNECT_START (0) and the device null.
     */
    public BleMirrorConnectStatusEvent() {
    }
}
