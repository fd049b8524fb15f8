/*
 * Runs the first step of mirror pairing: it animates a wave view, makes sure the Bluetooth and
 * location permissions are held, then runs a BLE scan and posts the results on the event bus as a
 * BleScanCompleteEvent. init must run before initListeners, because it creates the RxPermissions
 * that initListeners and requestScanPermissions use. If all four permissions are already granted,
 * the scan starts at once. Otherwise a non-cancelable dialog asks the user; its positive button
 * requests the permissions, and a denial opens a retry dialog that leads back into the same
 * request.
 */
package com.zalsafen.mirror.mvp.ui.connect.fragment;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.graphics.Paint;
import android.view.View;
import android.view.animation.LinearInterpolator;

import butterknife.BindView;

import io.reactivex.functions.Consumer;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.clj.fastble.BleManager;
import com.clj.fastble.data.BleDevice;
import com.lib.baseui.dialog.DialogBuilder;
import com.lib.baseui.dialog.TipDialog;
import com.lib.baseui.ui.fragment.BaseFragment;
import com.lib.common.util.EventBusUtils;
import com.lib.utils.res.ResUtils;
import com.luck.picture.lib.permissions.RxPermissions;
import com.zalsafen.mirror.R;
import com.zalsafen.mirror.data.event.connect.BleScanCompleteEvent;
import com.zalsafen.mirror.utils.BleUtils;
import com.lib.utils.json.JsonUtils;
import com.zalsafen.mirror.widget.WaveView;

import java.util.List;

public class Step1SearchMirrorFragment extends BaseFragment {
    @BindView(R.id.wave_view)
    WaveView mWaveView;

    /**
     * Created in init from the host activity and null before that, so every permission check
     * depends on init having run.
     */
    RxPermissions permissions;

    @Override
    protected void loadData() {

    }

    @Override
    public int getContentViewRsId() {
        return R.layout.activity_connect_mirror_step1_search;
    }

    @Override
    public void init() {
        permissions = new RxPermissions(getActivity());
    }

    @Override
    public void initViews() {

    }

    @Override
    public void handleClick(View v) {

    }

    /**
     * Shown after a denial. Its positive button requests again, so the user can go round request
     * and dialog until granting or closing. Choosing close starts no scan, and the wave started in
     * initListeners keeps running until onDestroy stops it.
     */
    private void showPermissionRetryDialog() {
        TipDialog.create(context)
                .setMessage("通过蓝牙扫描附近的设备，需要先开启定位权限和蓝牙权限，是否重试授权？")
                .setNegativeButton(getString(R.string.permission_option_close), new DialogBuilder.OnDialogClickListener() {
                    @Override
                    public void onDialogClick(Dialog dialog, View root, int key) {
                        dialog.dismiss();

                    }
                })
                .setPositiveButton(getString(R.string.permission_option_auth), new DialogBuilder.OnDialogClickListener() {
                    @Override
                    public void onDialogClick(Dialog dialog, View root, int key) {
                        requestScanPermissions();
                        dialog.dismiss();
                    }
                })
                .setCancelable(false)
                .show(getActivity());
    }

    @Override
    public void initData() {

    }

    private void startWaveAnimation() {
        // Called from both initListeners and startBleScan; the isRunning check makes the second
        // call do nothing rather than restart the animation.
        if (mWaveView != null && !mWaveView.isRunning()) {
            mWaveView.setVisibility(android.view.View.VISIBLE);
            // 执行的时间
            mWaveView.setDuration(3000);
            // 样式
            mWaveView.setStyle(Paint.Style.FILL);
            // 刷新的间隔
            mWaveView.setSpeed(1000);
            // 初始的半径
            mWaveView.setInitialRadius(SizeUtils.dp2px(64));
            //最大halo 的半
            mWaveView.setMaxRadius(SizeUtils.dp2px(150));
            // 颜色
            mWaveView.setColor(ResUtils.getInstance().getColor(R.color.colorf5f5f5));
            // 插入器
            mWaveView.setInterpolator(new LinearInterpolator());
            mWaveView.start();
        }
    }

    private void startBleScan() {
        startWaveAnimation();
        // Asks for Bluetooth to be switched on before the scan rule is set and the scan starts.
        BleManager.getInstance().enableBluetooth();
        // Sets the scan rule to 10 * 1000 = 10000 before every scan.
        BleUtils.setScanRule(10 * 1000);
        BleUtils.startScan(new BleUtils.ScanListener() {
            @Override
            public void onLeScan(BleDevice bleDevice) {
            }

            @Override
            public void onScanning(BleDevice bleDevice) {
                LogUtils.d("------------" + bleDevice.getName());
            }

            @Override
            public void onScanFinished(List<BleDevice> results) {
                LogUtils.d("onScanFinished=============" + JsonUtils.toJson(results));
                EventBusUtils.post(new BleScanCompleteEvent(results));
                stopWaveAnimation();
            }
        });
    }

    private void stopWaveAnimation() {
        // the scan may finish after the fragment has left its activity
        if (getActivity() == null) {
            return;
        }
        // Posting through runOnUiThread lets the stop touch the view whatever thread the scan
        // callback arrives on; on the UI thread it runs at once.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mWaveView != null && mWaveView.isRunning()) {
                    mWaveView.stop();
                }
            }
        });
    }

    @SuppressLint("CheckResult")
    private void requestScanPermissions() {
        // Requests all four permissions together; the Consumer receives one boolean, true only
        // when every one of them is granted.
        permissions.request(
                Manifest.permission.BLUETOOTH,
                Manifest.permission.BLUETOOTH_ADMIN,
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION
        )
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean granted) {
                        if (granted) {
                            startBleScan();
                        } else { // 拒绝了权限重新弹窗提示
                            showPermissionRetryDialog();
                        }
                    }
                });
    }

    @Override
    @SuppressLint("CheckResult")
    public void initListeners() {
        // Starts the wave before the permission check, so it is already showing while the
        // permission dialog is open.
        startWaveAnimation();

        // Missing any one of the four permissions sends the user through the dialog instead of
        // starting the scan.
        if (permissions.isGranted(Manifest.permission.BLUETOOTH)
                && permissions.isGranted(Manifest.permission.BLUETOOTH_ADMIN)
                && permissions.isGranted(Manifest.permission.ACCESS_FINE_LOCATION)
                && permissions.isGranted(Manifest.permission.ACCESS_COARSE_LOCATION)) {
            startBleScan();
        } else {
            TipDialog.create(context)
                    .setMessage("通过蓝牙扫描附近的设备，需要先开启定位权限和蓝牙权限，是否授权？")
                    .setNegativeButton(getString(R.string.permission_option_close), new DialogBuilder.OnDialogClickListener() {
                        @Override
                        public void onDialogClick(Dialog dialog, View root, int key) {
                            dialog.dismiss();

                        }
                    })
                    .setPositiveButton(getString(R.string.permission_option_auth), (dialog, root, key) -> {
                        requestScanPermissions();
                        dialog.dismiss();
                    })
                    .setCancelable(false)
                    .show(getActivity());
        }
    }

    @Override
    public void onDestroy() {
        // Runs before super.onDestroy while getActivity is still set; since onDestroy is on the UI
        // thread, the stop happens immediately.
        stopWaveAnimation();
        super.onDestroy();
        LogUtils.d(tag, "onDestroy");
    }
}
