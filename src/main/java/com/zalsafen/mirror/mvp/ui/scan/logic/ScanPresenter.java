/*
 * Resolves a scanned QR code. It posts the code in a Scanreq and passes the ScanResultResp, or the
 * error, to the attached view.
 */
package com.zalsafen.mirror.mvp.ui.scan.logic;

import io.reactivex.disposables.Disposable;

import com.lib.baseui.mvp.base.BasePresenter;
import com.lib.http.manager.DefaultHttpManager;
import com.lib.http.subscriber.ResponseSubscriber;
import com.zalsafen.mirror.data.req.scan.Scanreq;
import com.zalsafen.mirror.data.resp.scan.ScanResultResp;

public class ScanPresenter extends BasePresenter<ScanContract.ScanViewApi> implements ScanContract.ScanPresenterApi {

    @Override
    public void scan(String qrCode) {
        Scanreq req = new Scanreq();
        req.setQrcode(qrCode);
        DefaultHttpManager.getInstance().request(req, new ResponseSubscriber<ScanResultResp>() {
            @Override
            public void onSubscribe(Disposable d) {
                // Registers the subscription with the base presenter through addDisposable, unlike
                // the login presenter, whose onSubscribe keeps nothing.
                addDisposable(d);
            }

            @Override
            public void onSuccess(ScanResultResp resp) {
                if (getView() != null) {
                    getView().showScanResult(resp);
                }
            }

            @Override
            public void onError(int code, Throwable e) {
                if (getView() != null) {
                    // Errors reach the view twice: first a generic error display with the message,
                    // then onScanError with the throwable itself.
                    getView().showError(e.getMessage(), true);
                    getView().onScanError(e);
                }
            }
        });

    }
}
