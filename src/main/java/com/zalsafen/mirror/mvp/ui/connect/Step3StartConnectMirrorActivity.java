/*
 * Connects over BLE to the device chosen in Step2 and asks the mirror for its network status. That
 * reply picks the next step. A mirror that reports no connection goes to Step4. A mirror on a
 * different Wi-Fi network than the phone, or one with no network details, goes to Step5. A mirror
 * on the same network gets a socket connection to the IP and port it reported. Socket events
 * arrive through the CallbackRegistry methods, which drop the BLE link and then either show a
 * failure, close the screen, or send a setting over the socket. onDestroy unregisters both
 * listeners and destroys both controllers.
 */
package com.zalsafen.mirror.mvp.ui.connect;

import android.bluetooth.BluetoothGatt;
import android.os.Bundle;
import android.view.View;

import com.clj.fastble.data.BleDevice;
import com.clj.fastble.exception.BleException;
import com.lib.baseui.ui.activity.BaseActivity;
import com.lib.common.log.LogUtils;
import com.lib.utils.navigation.IntentUtils2;
import com.zalsafen.mirror.R;
import com.zalsafen.mirror.data.event.connect.BleMirrorConnectStatusEvent;
import com.zalsafen.mirror.device.bean.ble.MirrorNetworkStatusBean;
import com.zalsafen.mirror.device.bean.ble.MirrorStepBean;
import com.zalsafen.mirror.connect.BleMirrorController;
import com.zalsafen.mirror.connect.MirrorSocketController;
import com.zalsafen.mirror.connect.BleMirrorControllerImpl;
import com.zalsafen.mirror.connect.MirrorSocketControllerImpl;
import com.zalsafen.mirror.ble.callback.BleConnectListener;
import com.zalsafen.mirror.ble.callback.MirrorStatusListener;
import com.zalsafen.mirror.control.MirrorControlListener;
import com.zalsafen.mirror.control.CallbackRegistry;
import com.zalsafen.mirror.widget.WifiUtils;

import org.greenrobot.eventbus.Subscribe;

import com.xuhao.didi.socket.client.sdk.client.ConnectionInfo;

public class Step3StartConnectMirrorActivity extends BaseActivity {


    /**
     * The BLE side: connecting, the Wi-Fi status request, the network listener and disconnecting.
     */
    private BleMirrorController connector;
    private BleDevice device;
    private MirrorStatusListener networkStatusListener;
    /**
     * The socket side. It connects to the IP and port the mirror reports and sends settings once
     * connected.
     */
    private MirrorSocketController distributionNet;
    private MirrorControlListener socketStatusListener;
    /**
     * Registered with distributionNet in initData. Its three methods act as the socket's failure,
     * close and success events.
     */
    private CallbackRegistry socketCallback;

    @Override
    public void initViews() {

    }

    @Override
    public void init() {
        // This is the device that Step2 passed under "key_bean". connect uses it, and the Step4
        // and Step5 intents pass it on or use its name.
        device = getIntent().getParcelableExtra("key_bean");
        connector = new BleMirrorControllerImpl(context);
        distributionNet = new MirrorSocketControllerImpl(context);
    }

    @Override
    public int getContentViewRsId() {
        return R.layout.activity_connect_mirror_step3_search;
    }

    @Override
    public void onClickDispatch(View v) {
    }

    @Override
    public void initData() {
        networkStatusListener = new MirrorStatusListener() {
            @Override
            public void onNetworkStatus(MirrorNetworkStatusBean bean) {
                if (null != bean) {
                    // Only a value equal to 1 counts as connected. Any other value leads to the
                    // Step4 branch.
                    if (Integer.valueOf(1).equals(bean.getIs_connect())) {
                        if (bean.getNet_info() != null) {
                            String ssid = WifiUtils.getWifiSsid();
                            // Quotes are removed from the mirror's Wi-Fi name before it is
                            // compared with the phone's SSID. For example, "\"Home\"" becomes
                            // Home.
                            if (bean.getNet_info().getWifi_name().replace("\"", "").equals(ssid)) {
                                distributionNet.connectSocket(bean.getNet_info().getIp(), bean.getNet_info().getPort());
                            } else {
                                Bundle bundle = new Bundle();
                                // Step5 formats its message from the mirror's Wi-Fi name and the
                                // device name passed here.
                                bundle.putInt("key_int", Step5ConnectMirrorFailedActivity.REASON_WIFI_MISMATCH);
                                bundle.putString("key_string_i", bean.getNet_info().getWifi_name());
                                bundle.putString("key_string_ii", device.getName());
                                IntentUtils2.startActivity(context, Step5ConnectMirrorFailedActivity.class, bundle);
                                finish();
                            }
                        } else {
                            Bundle bundle = new Bundle();
                            bundle.putInt("key_int", Step5ConnectMirrorFailedActivity.REASON_CONNECT_ERROR);
                            IntentUtils2.startActivity(context, Step5ConnectMirrorFailedActivity.class, bundle);
                            finish();
                        }
                    } else {
                        Bundle bundle = new Bundle();
                        // Step4 forwards all of its extras to DistributionNetActivity, so this
                        // device travels along with them.
                        bundle.putParcelable("key_bean", device);
                        IntentUtils2.startActivity(context, Step4ConnectMirrorSuccessActivity.class, bundle);
                        finish();
                    }
                }
            }


            @Override
            public void onStepChanged(MirrorStepBean bean) {

            }
        };
        // This listener handles the reply to requestWifiInfo, which is sent only after the BLE
        // connection succeeds in initListeners.
        connector.addNetworkListener(networkStatusListener);
        socketCallback = new CallbackRegistry() {
            @Override
            public void addCallbackAt(ConnectionInfo connectionInfo, int position) {
                // The BLE link is dropped before the failure screen opens, so it does not stay
                // connected after this screen finishes.
                connector.disconnectCurrent();
                Bundle bundle = new Bundle();
                bundle.putInt("key_int", Step5ConnectMirrorFailedActivity.REASON_CONNECT_ERROR);
                IntentUtils2.startActivity(context, Step5ConnectMirrorFailedActivity.class, bundle);
                finish();
            }

            @Override
            public void clearCallbacks() {
                // The BLE link is dropped and the screen closes without opening a failure or
                // success step.
                connector.disconnectCurrent();
                finish();
            }

            @Override
            public void addCallback(ConnectionInfo connectionInfo) {
                LogUtils.d(tag, "onSocketConnectionSuccess");
                // The socket to the mirror is up, so the BLE link is dropped and
                // sendAutoConnectSetting(false) is sent through the socket controller.
                connector.disconnectCurrent();
                distributionNet.sendAutoConnectSetting(false);
            }
        };
        distributionNet.addConnectListener(socketCallback);
    }

    @Override
    public void initListeners() {
        createNavigationView().setTitle(this, R.string.mirror_connect_title_three).setImageRes(R.id.navigation_back_btn, R.mipmap.ic_close_black);
        connector.connect(device, new BleConnectListener() {
            @Override
            public void onConnectFail(BleDevice bleDevice, BleException exception) {
                // No extras are passed here, so Step5 shows its default reason 1,
                // REASON_NO_DEVICE, even though this is a connection failure.
                IntentUtils2.startActivity(context, Step5ConnectMirrorFailedActivity.class);
                finish();
            }

            @Override
            public void onConnectSuccess(BleDevice bleDevice, BluetoothGatt gatt) {
                // The Wi-Fi status request is sent only once BLE is connected. Its reply arrives
                // in networkStatusListener's onNetworkStatus.
                connector.requestWifiInfo();
            }
        });
    }

    @Subscribe
    public void onBleMirrorConnectEvent(BleMirrorConnectStatusEvent event) {
        // Statuses 2 and 3 close this screen, while 0 and 1 are ignored.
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

    @Override
    protected void onDestroy() {
        if (null != connector) {
            // Each listener is removed before its controller is destroyed, and only then are the
            // fields set to null.
            connector.removeNetworkListener(networkStatusListener);
            connector.destroy();
            networkStatusListener = null;
        }
        if (null != distributionNet) {
            distributionNet.removeConnectListener(socketCallback);
            distributionNet.removeStatusListener(socketStatusListener);
            distributionNet.destroy();
            socketCallback = null;
            socketStatusListener = null;
        }
        super.onDestroy();
    }
}
