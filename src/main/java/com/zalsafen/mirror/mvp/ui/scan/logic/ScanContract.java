/*
 * Pairs a view and presenter for resolving a scanned QR code: the presenter sends the code, and
 * the view receives either the result or the error.
 */
package com.zalsafen.mirror.mvp.ui.scan.logic;

import com.lib.baseui.mvp.MvpContract;
import com.zalsafen.mirror.data.resp.scan.ScanResultResp;

public interface ScanContract {

    interface ScanViewApi extends MvpContract.MvpView<ScanPresenterApi> {
        void showScanResult(ScanResultResp resp);
        void onScanError(Throwable e);
    }

    interface ScanPresenterApi extends MvpContract.MvpPresenter<ScanViewApi> {
        void scan(String qrCode);
    }

}
