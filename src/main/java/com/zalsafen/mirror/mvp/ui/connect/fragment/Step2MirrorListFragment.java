/*
 * Shows the scanned devices as pages of a paged recycler view, with a device-count text and a page
 * indicator that follows the current page. The device list comes from the fragment arguments under
 * "key_beans". init reads the list, initViews builds the adapter on it, initData attaches the page
 * listener, and initListeners writes the count and sets the indicator to page 0. Both initViews
 * and initListeners use the list read in init, so init must come first.
 */
package com.zalsafen.mirror.mvp.ui.connect.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.blankj.utilcode.util.LogUtils;
import com.clj.fastble.data.BleDevice;
import com.lib.baseui.ui.fragment.BaseFragment;
import com.zalsafen.mirror.R;
import com.zalsafen.mirror.mvp.ui.connect.adapter.MirrorDeviceAdapter;
import com.zalsafen.mirror.widget.calendar.CalendarPagerIndicator;
import com.zalsafen.mirror.widget.recycleview.OnPagerChangedListener;
import com.zalsafen.mirror.widget.recycleview.VpRecyclerView;

import java.util.ArrayList;

public class Step2MirrorListFragment extends BaseFragment {

    @BindView(R.id.find_devices_vp)
    VpRecyclerView mFindDevicesVp;

    @BindView(R.id.find_devices_indicator)
    CalendarPagerIndicator mFindDevicesIndicator;

    @BindView(R.id.find_device_num_tv)
    TextView mFindDeviceNumTv;

    private MirrorDeviceAdapter deviceAdapter;

    ArrayList<BleDevice> devices;


    @Override
    protected void loadData() {

    }

    @Override
    public int getContentViewRsId() {
        return R.layout.activity_connect_mirror_step2_search;
    }

    @Override
    public void init() {
        // The fragment must be created with arguments that hold a parcelable list under
        // "key_beans"; if the list is absent, devices stays null and devices.size() in
        // initListeners throws.
        devices = getArguments().getParcelableArrayList("key_beans");
    }

    @Override
    public void initViews() {
        deviceAdapter = new MirrorDeviceAdapter(devices);
        deviceAdapter.bindToRecyclerView(mFindDevicesVp);
    }

    @Override
    public void handleClick(View v) {

    }

    @Override
    public void initData() {
        mFindDevicesVp.setOnPagerChangedListener(new OnPagerChangedListener() {
            @Override
            public void onPagerChanged(int index) {
                LogUtils.d("onPagerChanged:" + index);
                // Redraws the indicator for the new page against the adapter's item count; for
                // example, with 5 devices, moving to index 2 marks the third of five dots.
                mFindDevicesIndicator.updateIndicators(index, deviceAdapter.getData().size());
            }
        });
    }

    @Override
    public void initListeners() {
        mFindDeviceNumTv.setText(getString(R.string.mirror_device_num,devices.size()));
        // Starts the indicator at page 0 before any page change has been reported.
        mFindDevicesIndicator.updateIndicators(0, deviceAdapter.getData().size());
    }
}
