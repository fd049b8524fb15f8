/*
 * Shows the Wi-Fi details of a mirror, reading them from a MirrorDeviceInfoBean passed in the
 * intent under "key_bean". initListeners reads the bean and fills eight text views from its
 * wifi_info. The change-Wi-Fi button opens ChangeWifiActivity with the reset page URL from
 * AppConfigManager, but only when an app config is available.
 */
package com.zalsafen.mirror.mvp.ui.equipmentofmine.view;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lib.baseui.ui.activity.BaseActivity;
import com.zalsafen.mirror.R;
import com.zalsafen.mirror.device.bean.socket.MirrorDeviceInfoBean;
import com.zalsafen.mirror.utils.AppConfigManager;

/**
 * WIFI详情
 */

public class WiFiDetailActivity extends BaseActivity {
    @BindView(R.id.tv_wifi_name)
    TextView tvWifiName;
    @BindView(R.id.tv_frequency_band)
    TextView tvFrequencyBand;
    @BindView(R.id.tv_signal_strength)
    TextView tvSignalStrength;
    @BindView(R.id.tv_transmission_speed)
    TextView tvTransmissionSpeed;
    @BindView(R.id.tv_ip_address)
    TextView tvIpAddress;
    @BindView(R.id.tv_subnet_mask)
    TextView tvSubnetMask;
    @BindView(R.id.tv_router_address)
    TextView tvRouterAddress;
    @BindView(R.id.tv_mac_address)
    TextView tvMacAddress;
    @BindView(R.id.tv_change_wifi)
    TextView tvChangeWifi;

    /**
     * Bean read from the "key_bean" extra; it is not refreshed while this screen is open.
     */
    private MirrorDeviceInfoBean deviceInfo; //设备和wifi信息

    @Override
    public int getContentViewRsId( ) {
        return R.layout.activity_wifi_detail;
    }

    @Override
    public void init( ) {
    }

    @Override
    public void initListeners( ) {
        createNavigationView( false ).setTitle( this, getString(R.string.wifi_detail) );
        // The bean is read back with getSerializableExtra, so start must store it under the same
        // key.
        deviceInfo = (MirrorDeviceInfoBean) getIntent().getSerializableExtra("key_bean");
        showWifiInfo();
    }

    /**
     * 初始化加载文本框里信息
     */
    private void showWifiInfo( ) {
        // Expects a non-null bean whose wifi_info is present; each field is shown exactly as
        // received.
        MirrorDeviceInfoBean.WifiInfoBean wifi_info = deviceInfo.getWifi_info();
        tvWifiName.setText(wifi_info.getName());
        tvFrequencyBand.setText(wifi_info.getFrequency());
        tvSignalStrength.setText(wifi_info.getSignal_level());
        tvTransmissionSpeed.setText(wifi_info.getSpeed());
        tvIpAddress.setText(wifi_info.getIp());
        tvSubnetMask.setText(wifi_info.getSub_net());
        tvRouterAddress.setText(wifi_info.getRouter());
        tvMacAddress.setText(wifi_info.getMac());
    }

    @Override
    public void initViews( ) {

    }

    @Override
    public void initData( ) {

    }

    @Override
    public void onClickDispatch( View triggerView ) {

    }

    @OnClick(R.id.tv_change_wifi)
    @Override
    public void onClick( View v ) {
        switch (v.getId()) {
            case R.id.tv_change_wifi:
                // When no app config is loaded, the tap does nothing; otherwise the config's reset
                // page URL is opened.
                if (AppConfigManager.getAppConfigInfo() != null) {
                    ChangeWifiActivity.start(context, AppConfigManager.getAppConfigInfo().getRESET_MIRROR_WIFI_PAGE());
                }
                break;
        }
    }

    /**
     * Unlike the other screens' start methods, this one calls context.startActivity directly with
     * the bean stored under "key_bean".
     */
    static public void start( Context context, MirrorDeviceInfoBean bean ) {
        Intent intent = new Intent(context, WiFiDetailActivity.class);
        intent.putExtra("key_bean", bean);
        context.startActivity(intent);
    }
}
