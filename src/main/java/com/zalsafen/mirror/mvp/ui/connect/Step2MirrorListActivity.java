/*
 * Shows the BLE devices that Step1 found in a paged recycler view, with a count and a page
 * indicator. Tapping a device passes it to Step3 under "key_bean" and closes this screen. init
 * reads the device list and creates the controller, initViews builds the adapter from that list,
 * initData wires the click and paging callbacks, and initListeners fills in the count and the
 * first indicator state. A help link opens a web page from the app config, and connection status
 * events 2 and 3 close the screen.
 */
package com.zalsafen.mirror.mvp.ui.connect;

import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.LogUtils;
import com.clj.fastble.data.BleDevice;
import com.lib.baseui.ui.activity.BaseActivity;
import com.lib.baseui.ui.html.HtmlAct;
import com.lib.utils.navigation.IntentUtils2;
import com.zalsafen.mirror.R;
import com.zalsafen.mirror.data.event.connect.BleMirrorConnectStatusEvent;
import com.zalsafen.mirror.connect.BleMirrorController;
import com.zalsafen.mirror.connect.BleMirrorControllerImpl;
import com.zalsafen.mirror.mvp.ui.connect.adapter.MirrorDeviceAdapter;
import com.zalsafen.mirror.utils.AppConfigManager;
import com.zalsafen.mirror.widget.calendar.CalendarPagerIndicator;
import com.zalsafen.mirror.widget.recycleview.VpRecyclerView;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;

public class Step2MirrorListActivity extends BaseActivity {


    @BindView(R.id.find_device_num_tv)
    TextView mFindDeviceNumTv;
    @BindView(R.id.find_devices_vp)
    VpRecyclerView mFindDevicesVp;
    @BindView(R.id.find_devices_indicator)
    CalendarPagerIndicator mFindDevicesIndicator;
    @BindView(R.id.find_device_help_tv)
    TextView mFindDeviceHelpTv;
    /**
     * This list comes from the "key_beans" extra that Step1 sets. The adapter and the count text
     * both read it, so init must fill it before initViews and initListeners run.
     */
    ArrayList<BleDevice> devices;
    private BleMirrorController connector;
    private MirrorDeviceAdapter adapter;

    @Override
    public void initViews() {
        // The adapter is built over the same list that init read, so the adapter data and
        // devices.size() hold the same devices.
        adapter = new MirrorDeviceAdapter(devices);
        adapter.bindToRecyclerView(mFindDevicesVp);
        // The underline makes the help text look like a link. The click itself is wired by the
        // @OnClick method below.
        mFindDeviceHelpTv.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
    }

    @Override
    public void init() {
        devices = getIntent().getParcelableArrayListExtra("key_beans");
        connector = new BleMirrorControllerImpl(context);
    }

    @Override
    public int getContentViewRsId() {
        return R.layout.activity_connect_mirror_step2_search;
    }

    @Override
    public void onClickDispatch(View v) {
    }

    @Override
    public void initData() {
        adapter.setOnItemClickListener((adapter, view, position) -> {
            // getData is cast to BleDevice by position. The null check skips a missing entry
            // instead of launching Step3 without a device.
            BleDevice child = (BleDevice) adapter.getData().get(position);
            if (null != child) {
                Bundle bundle = new Bundle();
                // Step3StartConnectMirrorActivity reads this device in its init and connects to
                // it.
                bundle.putParcelable("key_bean", child);
                IntentUtils2.startActivity(context, Step3StartConnectMirrorActivity.class, bundle);
                finish();
            }
        });
        mFindDevicesVp.setOnPagerChangedListener(pageIndex -> {
            LogUtils.d("onPagerChanged:" + pageIndex);
            // The indicator gets the current page and the total item count on every page change,
            // so it can redraw the current position.
            mFindDevicesIndicator.updateIndicators(pageIndex, adapter.getData().size());
        });
    }

    @Override
    public void initListeners() {
        mFindDeviceNumTv.setText(getString(R.string.mirror_device_num, devices.size()));
        // Before any paging happens, the indicator starts on page 0 for the whole device list.
        mFindDevicesIndicator.updateIndicators(0, adapter.getData().size());
        createNavigationView().setTitle(this, R.string.mirror_connect_title_two).setImageRes(R.id.navigation_back_btn, R.mipmap.ic_close_black);
    }

    @Subscribe
    public void onBleMirrorConnectEvent(BleMirrorConnectStatusEvent event) {
        int connectStatus = event.getConnectStatus();
        switch (connectStatus) {
            case 0:
            case 1:
                break;
            case 2:
                finish();
                break;
            case 3:
                finish();
                break;
        }
    }

    @OnClick(R.id.find_device_help_tv)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.find_device_help_tv:
                // With no app config loaded, the tap does nothing. Otherwise the configured help
                // page opens with the "help" title.
                if (null != AppConfigManager.getAppConfigInfo()) {
                    HtmlAct.start(context, getResources().getString(R.string.mirror_connect_title_five), AppConfigManager.getAppConfigInfo().getMIRROR_HELP_PAGE());
                }
                break;
        }
    }
}
