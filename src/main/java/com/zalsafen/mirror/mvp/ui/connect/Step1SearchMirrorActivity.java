/*
 * Runs the first step of the mirror connection flow. It asks for Bluetooth and location
 * permissions, shows a pulsing wave, scans for BLE devices through the controller, and then opens
 * either the device list or the failure screen. initListeners starts the wave and the permission
 * request, and a full grant leads into startScan. The scan callback finishes this activity once it
 * has navigated. onDestroy cancels the scan, destroys the controller and stops the wave, so a
 * closed screen does not keep scanning.
 */
package com.zalsafen.mirror.mvp.ui.connect;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.view.animation.LinearInterpolator;

import butterknife.BindView;

import com.blankj.utilcode.util.SizeUtils;
import com.clj.fastble.data.BleDevice;
import com.lib.baseui.dialog.DialogBuilder;
import com.lib.baseui.dialog.TipDialog;
import com.lib.baseui.ui.activity.BaseActivity;
import com.lib.utils.navigation.IntentUtils2;
import com.lib.utils.res.ResUtils;
import com.lib.utils.toast.UiToast;
import com.zalsafen.mirror.R;
import com.zalsafen.mirror.connect.BleMirrorController;
import com.zalsafen.mirror.connect.BleMirrorControllerImpl;
import com.zalsafen.mirror.ble.callback.BleScanListener;
import com.zalsafen.mirror.widget.WaveView;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.util.ArrayList;
import java.util.List;

public class Step1SearchMirrorActivity extends BaseActivity {

    /**
     * Created in init from this activity. requestBlePermissions uses it, so init has to have run
     * before initListeners calls that method.
     */
    RxPermissions rxPermissions;
    /**
     * Owns the BLE scan. It is created in init and is cancelled and destroyed in onDestroy.
     */
    private BleMirrorController connector;

    @SuppressLint("CheckResult")
    private void requestBlePermissions() {
        // requestEachCombined emits one result for all four permissions. It counts as granted only
        // when every permission is granted. It asks for a rationale when at least one was denied
        // without "don't ask again".
        rxPermissions.requestEachCombined(new String[]{
                Manifest.permission.BLUETOOTH,
                Manifest.permission.BLUETOOTH_ADMIN,
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION
        }).subscribe(permission -> {
            if (permission.granted) {
                // The scan only starts after a full grant. Every other outcome leaves the screen
                // showing the wave with no scan.
                startScan();
            } else if (permission.shouldShowRequestPermissionRationale) {
                // The user denied at least one permission but can still be asked again, so the
                // dialog explains why and offers another request.
                showPermissionDialog();
            } else {
                // The denial is permanent, so the toast only tells the user to turn Bluetooth and
                // location on in the system settings.
                UiToast.showMessage("因为扫描蓝牙设备，需要授予蓝牙权限和定位权限，为了您能够正常使用该软件，请到设置中心开启蓝牙和定位权限");
            }
        });
    }

    private void showPermissionDialog() {
        // The dialog is not cancelable, so the user must choose a button. "Authorize" starts a new
        // request, which can bring this dialog back if the user denies again.
        TipDialog
                .create(context)
                .setMessage("因为扫描附近蓝牙设备，需要授予蓝牙权限和定位权限，是否授权？")
                .setNegativeButton(getString(R.string.permission_option_close), new DialogBuilder.OnDialogClickListener() {
                    @Override
                    public void onDialogClick(Dialog dialog, View v, int which) {
                        dialog.dismiss();
                    }
                })
                .setPositiveButton(getString(R.string.permission_option_auth), new DialogBuilder.OnDialogClickListener() {
                    @Override
                    public void onDialogClick(Dialog dialog, View v, int which) {
                        requestBlePermissions();
                        dialog.dismiss();
                    }
                })
                .setCancelable(false)
                .show(this);
    }

    private void startWaveAnimation() {
        // This is called from initListeners and again from startScan. The isRunning check makes
        // the second call do nothing while the wave is already animating.
        if (null != mWaveView && !mWaveView.isRunning()) {
            mWaveView.setVisibility(View.VISIBLE);
            mWaveView.setDuration(3000);
            mWaveView.setStyle(Paint.Style.FILL);
            mWaveView.setSpeed(1000);
            // The dp values are converted to pixels for the current screen, so each wave grows
            // from 64 dp to 150 dp.
            mWaveView.setInitialRadius(SizeUtils.dp2px(64));
            mWaveView.setMaxRadius(SizeUtils.dp2px(150));
            mWaveView.setColor(ResUtils.getInstance().getColor(R.color.color_f5f5f5));
            mWaveView.setInterpolator(new LinearInterpolator());
            mWaveView.start();
        }
    }

    private void startScan() {
        startWaveAnimation();
        connector.scanDevices(new BleScanListener() {
            @Override
            public void onDevicesFound(List<BleDevice> bleDevices) {
                // The scan result can arrive after the user has closed the screen. Skipping it
                // here stops a finishing activity from opening another step.
                if (isFinishing()) return;
                if (null != bleDevices && bleDevices.size() != 0) {
                    Bundle bundle = new Bundle();
                    // putParcelableArrayList needs an ArrayList, so the result is copied into one.
                    // Step2MirrorListActivity reads it back under "key_beans".
                    bundle.putParcelableArrayList("key_beans", new ArrayList<>(bleDevices));
                    IntentUtils2.startActivity(context, Step2MirrorListActivity.class, bundle);
                    finish();
                } else {
                    // No extras are passed here, so Step5 falls back to its default reason 1,
                    // REASON_NO_DEVICE.
                    IntentUtils2.startActivity(context, Step5ConnectMirrorFailedActivity.class);
                    finish();
                }
            }
        });
    }

    @Override
    public void initViews() {
    }

    @Override
    public void init() {
        rxPermissions = new RxPermissions(this);
        connector = new BleMirrorControllerImpl(context);
    }

    @Override
    public int getContentViewRsId() {
        return R.layout.activity_connect_mirror_step1_search;
    }

    @Override
    public void initData() {
    }

    @Override
    public void initListeners() {
        createNavigationView().setTitle(this, R.string.mirror_connect_title_one).setImageRes(R.id.navigation_back_btn, R.mipmap.ic_close_black);
        startWaveAnimation();
        requestBlePermissions();
    }

    @Override
    public void onClickDispatch(View v) {
    }

    private void stopWaveAnimation() {
        // runOnUiThread runs the block at once when the caller is already on the UI thread, as
        // onDestroy is. From another thread it posts the block instead.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (null != mWaveView && mWaveView.isRunning()) {
                    mWaveView.stop();
                }
            }
        });
    }

    /**
     * ButterKnife fills this field through Step1SearchMirrorActivity_ViewBinding. Both wave
     * methods check it for null first.
     */
    @BindView(R.id.wave_view)
    WaveView mWaveView;

    @Override
    public void onDestroy() {
        if (null != connector) {
            // The scan is cancelled before the controller is destroyed, so no scan callback is
            // left pending on a torn-down controller.
            connector.cancelScan();
            connector.destroy();
        }
        stopWaveAnimation();
        super.onDestroy();
    }
}
