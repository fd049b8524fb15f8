/*
 * Event delivering the BleDevice list found by a finished scan; it extends ApiError and holds the
 * list passed in.
 */
package com.zalsafen.mirror.data.event.connect;

import base.http.api.ApiError;

import com.clj.fastble.data.BleDevice;

import java.util.List;

/**
 * @des 蓝牙扫描完成
 */
public class BleScanCompleteEvent extends ApiError {

    // ================================================================================
    // 属性
    // ================================================================================

    private List<BleDevice> mBleDevices;


    // ================================================================================
    // getter || setter
    // ================================================================================

    public List<BleDevice> getBleDevices() {
        // Returns the same list object that was stored, so any change a holder makes to it is seen
        // by every other holder of that list.
        return mBleDevices;
    }

    public void setBleDevices(List<BleDevice> bleDevices) {
        this.mBleDevices = bleDevices;
    }



    // ================================================================================
    // CONSTRUCTOR
    // ================================================================================

    public BleScanCompleteEvent(List<BleDevice> bleDevices) {
        // Stores the reference as given; a null list stays null.
        this.mBleDevices = bleDevices;
    }
}
