/*
 * Shows each scanned BLE device as one row of the item_ble_mirror_device layout, with the device
 * name formatted into the mirror_device_prefix string.
 */
package com.zalsafen.mirror.mvp.ui.connect.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.clj.fastble.data.BleDevice;
import com.zalsafen.mirror.R;

import java.util.List;

public class MirrorDeviceAdapter extends BaseQuickAdapter<BleDevice, BaseViewHolder> {

    /**
     * The row layout is fixed here; the given list is passed straight to the base adapter as its
     * data.
     */
    public MirrorDeviceAdapter(@Nullable List<BleDevice> data) {
        super(R.layout.item_ble_mirror_device, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BleDevice item) {
        // The mirror_device_prefix string resource must take one format argument; the value from
        // item.getName() fills it.
        helper.setText(R.id.tv_mirror_device_name, mContext.getString(R.string.mirror_device_prefix,
                item.getName()));
    }
}
