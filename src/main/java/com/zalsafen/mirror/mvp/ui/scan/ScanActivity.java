/*
 * Hosts a zxing CaptureFragment and sends each decoded string to ScanPresenter. The presenter
 * answers through this view. A result opens ScanResultActivity with the code and the response and
 * closes the scanner. An error restarts decoding after a delay. A decode failure returns RESULT_OK
 * with a failed result type. The presenter is created and attached in onCreate and detached in
 * onDestroy. Most loading and message hooks are empty.
 */
package com.zalsafen.mirror.mvp.ui.scan;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.lib.baseui.activity.StatusBarUtil;
import com.lib.baseui.ui.view.StateView;
import com.lib.utils.device.DeviceUtils;
import com.lib.utils.toast.UiToast;
import com.zalsafen.mirror.R;
import com.zalsafen.mirror.data.resp.scan.ScanResultResp;
import com.zalsafen.mirror.mvp.ui.scan.logic.ScanContract;
import com.zalsafen.mirror.mvp.ui.scan.logic.ScanPresenter;
import com.uuzuche.lib_zxing.activity.CaptureActivity;
import com.uuzuche.lib_zxing.activity.CaptureFragment;
import com.uuzuche.lib_zxing.activity.CodeUtils;

/**
 * 扫码activity
 */
public class ScanActivity extends CaptureActivity implements ScanContract.ScanViewApi {

    /**
     * 扫描
     */
    private ScanPresenter scanPresenter;

    private ImageView backImageView;
    private CaptureFragment captureFragment;
    /**
     * Holds the last decoded text, because showScanResult receives only the server response and
     * must also forward the code.
     */
    private String scannedCode;

    @Override
    public void attachPresenter() {
        // The presenter is built by hand here rather than by the base class, so onCreate must call
        // this before scans can arrive.
        this.scanPresenter = new ScanPresenter();
        this.scanPresenter.attachView(this);
    }

    @Override
    public void detachPresenter() {
        if (this.scanPresenter != null) {
            this.scanPresenter.detach();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scan);
        // The presenter is attached before the fragment is added, so the first decode can already
        // reach getPresenter().
        this.attachPresenter();
        this.backImageView = findViewById(R.id.iv_back);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) this.backImageView.getLayoutParams();
        // The top margin equals the status bar height, which moves the back button below the
        // status bar.
        params.setMargins(0,
                DeviceUtils.getStatusBarHeight(this), 0,
                0);
        this.backImageView.setOnClickListener(view -> ScanActivity.this.finish());
        this.captureFragment = new CaptureFragment();
        // The fragment is given the my_camera layout through its arguments, before it is added to
        // the container.
        CodeUtils.setFragmentArgs(this.captureFragment, R.layout.my_camera);
        // captureListener is a field initializer, so it is already set by the time onCreate runs.
        this.captureFragment.setAnalyzeCallback(this.captureListener);
        // replace, not add, so only one capture fragment sits in the container.
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_zxing_container, this.captureFragment).commit();
        StatusBarUtil.setDarkStatusBarMode(this, false, true);
    }

    @Override
    protected void onDestroy() {
        // The presenter is detached before super.onDestroy, so pending callbacks stop before the
        // activity is torn down.
        detachPresenter();
        super.onDestroy();
    }

    CodeUtils.AnalyzeCallback captureListener = new CodeUtils.AnalyzeCallback() {

        @Override
        public void onAnalyzeSuccess(Bitmap bitmap, String s) {
            ScanActivity.this.scannedCode = s;
            // The code is stored before the request, so it is ready when showScanResult runs.
            ScanActivity.this.getPresenter().scan(s);
        }

        @Override
        public void onAnalyzeFailed() {
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            // Failure still returns RESULT_OK, together with RESULT_FAILED and an empty string.
            // Callers must read RESULT_TYPE rather than the result code.
            bundle.putInt(CodeUtils.RESULT_TYPE, CodeUtils.RESULT_FAILED);
            bundle.putString(CodeUtils.RESULT_STRING, "");
            intent.putExtras(bundle);
            ScanActivity.this.setResult(RESULT_OK, intent);
            ScanActivity.this.finish();
        }
    };

    @Override
    public void showLoading() {

    }

    @Override
    public void showMessage(String msg) {

    }

    @Override
    public void showError(String msg, boolean finish) {
        // The finish flag is ignored: the error is only shown as a toast and the scanner stays
        // open.
        UiToast.showMessage(msg);
    }

    @Override
    public void showConfirm(String title, String msg, StateView.ActionCallback callback) {

    }

    @Override
    public void hideContent() {

    }

    @Override
    public void showScanResult(ScanResultResp response) {
        Intent intent = new Intent(ScanActivity.this, ScanResultActivity.class);
        // The code and the response travel as extras under the keys that ScanResultActivity.init
        // reads.
        intent.putExtra("qrcode", scannedCode);
        intent.putExtra("scanResultResp", response);
        startActivity(intent);
        // Finishing here keeps the scanner out of the back stack once the result screen opens.
        finish();
    }

    @Override
    public void onScanError(Throwable e) {
        // Without a fragment there is no preview to restart, so nothing is scheduled.
        if (this.captureFragment == null) {
            return;
        }
        // Calls restartPreviewAndDecode() on the capture fragment 800 ms later, posted through the back button's view.
        this.backImageView.postDelayed(() -> this.captureFragment.restartPreviewAndDecode(), 800);
    }

    @Override
    public ScanContract.ScanPresenterApi getPresenter() {
        // Returns null until attachPresenter has run.
        if (this.scanPresenter != null) {
            return this.scanPresenter;
        }
        return null;
    }

    @Override
    public void hideLoading() {

    }
}
