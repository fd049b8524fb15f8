/*
 * Shows the connected mirror's device and Wi-Fi details and offers a disconnect action.
 * initListeners registers a DeviceInfoHandler on a new socket controller and asks it for Wi-Fi
 * info. When the handler's setDeviceInfo is called, the bean is stored in deviceInfo and written
 * into the text views. The Wi-Fi row passes that bean to WiFiDetailActivity. The disconnect button
 * opens a dialog whose confirm unwinds to MainActivity and stops the socket service, and onDestroy
 * releases both controllers.
 */
package com.zalsafen.mirror.mvp.ui.equipmentofmine.view;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lib.baseui.activity.ActivityStackManager;
import com.lib.baseui.ui.activity.BaseActivity;
import com.lib.utils.navigation.IntentUtils2;
import com.zalsafen.mirror.R;
import com.zalsafen.mirror.connect.BleMirrorController;
import com.zalsafen.mirror.connect.BleMirrorControllerImpl;
import com.zalsafen.mirror.connect.MirrorSocketController;
import com.zalsafen.mirror.connect.MirrorSocketControllerImpl;
import com.zalsafen.mirror.control.ScanLoginPresenter2;
import com.zalsafen.mirror.device.bean.socket.MirrorDeviceInfoBean;
import com.zalsafen.mirror.mvp.ui.main.MainActivity;
import com.zalsafen.mirror.widget.dialog.DisconnectDialog;
import com.blankj.utilcode.util.StringUtils;

/**
 * 我的镜子详情
 */

public class EquipmentOfMineDetailActivity extends BaseActivity implements DisconnectDialog.OnDisconnectListener{
    @BindView(R.id.tv_equipment_name)
    TextView tvEquipmentName;
    @BindView(R.id.tv_detail_state_connect)
    TextView tvDetailStateConnect;
    @BindView(R.id.tv_detail_wifi_name)
    TextView tvDetailWifiName;
    @BindView(R.id.ll_detail_wifi)
    LinearLayout llDetailWifi;
    @BindView(R.id.tv_equipment_sequence)
    TextView tvEquipmentSequence;
    @BindView(R.id.tv_system_version)
    TextView tvSystemVersion;
    @BindView(R.id.ll_equipment_sequence)
    LinearLayout llEquipmentSequence;

    private DisconnectDialog disconnectDialog;
    private MirrorSocketController presenter4;
    private BleMirrorController deviceMonitor;


    /**
     * Latest bean delivered to setDeviceInfo; it is null until the first reply and replaced on
     * each later one.
     */
    private MirrorDeviceInfoBean deviceInfo; //设备和wifi信息
    private DeviceInfoHandler infoHandler;
    private MirrorDeviceInfoBean cachedInfo;

    @Override
    public int getContentViewRsId ( ) {
        return R.layout.activity_equipment_of_mine_detail;
    }

    @Override
    public void init ( ) {
    }

    @Override
    public void initListeners ( ) {
        createNavigationView ( false ).setTitle ( this, getString ( R.string.equipment_of_mine ) );

        //注册监听变化
        presenter4 = new MirrorSocketControllerImpl ( this );
        infoHandler = new DeviceInfoHandler ( );
        // The handler is registered before requestWifiInfo is sent, so even an immediate reply
        // reaches it.
        presenter4.addStatusListener ( infoHandler );


        deviceMonitor = new BleMirrorControllerImpl( this );
        presenter4.requestWifiInfo ( );
        doNothing ( );

    }

    private class DeviceInfoHandler extends ScanLoginPresenter2 {
        @Override
        public void setDeviceInfo ( MirrorDeviceInfoBean bean ) {
            // The field is assigned before showDeviceInfo runs because showDeviceInfo reads
            // deviceInfo rather than the argument.
            super.setDeviceInfo ( bean );
            deviceInfo = bean;
            showDeviceInfo ( );

        }
    }

    /**
     * 初始化加载文本框里信息
     */
    private void showDeviceInfo ( ) {
        // Expects the bean to carry both device_info and wifi_info.
        MirrorDeviceInfoBean.DeviceInfoBean device_info = deviceInfo.getDevice_info ( );
        MirrorDeviceInfoBean.WifiInfoBean wifi_info = deviceInfo.getWifi_info ( );
        tvDetailStateConnect.setText ( device_info.getName ( ));
        tvDetailWifiName.setText ( wifi_info.getName ( ) );
        // StringUtils.isEmpty is true for both null and "", so for example an sn of "" hides the
        // serial row; the text is set either way.
        if (StringUtils.isEmpty ( device_info.getSn () )){
            llEquipmentSequence.setVisibility ( View.GONE );
        }else {
            llEquipmentSequence.setVisibility ( View.VISIBLE );
        }
        tvEquipmentSequence.setText ( device_info.getSn ( ) );
        tvSystemVersion.setText ( device_info.getOs_version ( ) );
    }

    @Override
    public void initViews ( ) {

    }

    @Override
    public void initData ( ) {

    }

    @Override
    public void onClickDispatch ( View triggerView ) {

    }

    @Override
    @OnClick({R.id.ll_detail_wifi, R.id.tv_disconnect })
    public void onClick ( View v ) {
        super.onClick ( v );
        switch (v.getId ()) {
            case R.id.ll_detail_wifi:
                // Passes whatever deviceInfo holds at the time of the tap, which is null if no
                // reply has arrived yet.
                WiFiDetailActivity.start ( this, deviceInfo );
                break;
            case R.id.tv_disconnect:
                //弹框切换状态页
                showDisconnectDialog ( );
                break;
        }
    }

    /**
     * 弹出断开连接对话框
     */
    private void showDisconnectDialog ( ) {
        disconnectDialog = new DisconnectDialog ( this );
        disconnectDialog.show ( );
        // Confirm and cancel in the dialog come back to onConfirm and onCancel through this
        // listener.
        disconnectDialog.setListener ( this );
    }

    @Override
    protected void onDestroy ( ) {
        // Both controllers are released after super.onDestroy, and each is null-checked in case
        // initListeners never ran.
        super.onDestroy ( );
        if (presenter4 != null) {
            presenter4.destroy ();
        }
        if (deviceMonitor != null) deviceMonitor.destroy ( );
    }

    @Override
    public void onConfirm () {
        // The stack is unwound to MainActivity first, and then the socket service is stopped
        // through presenter4.
        ActivityStackManager.getInstance().finishAboveActivity( MainActivity.class );
        presenter4.stopSocketService ();
    }


    @Override
    public void onCancel () {

    }

    private void doNothing ( ) {
    }

    public static void start (Context context) {
        IntentUtils2.launch ( context,new Intent ( context, EquipmentOfMineDetailActivity.class ) );
    }


}
