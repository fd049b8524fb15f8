/*
 * Sends a scanned QR code to the server through the shared DefaultHttpManager, either to confirm a
 * login or to cancel it. Both methods show loading on the view first. When the response arrives,
 * they hide the content and pass the ScanLoginResp to the matching view callback, or they show the
 * error message.
 */
package com.zalsafen.mirror.mvp.ui.scan.logic;

import io.reactivex.disposables.Disposable;

import com.lib.baseui.mvp.base.BasePresenter;
import com.lib.http.manager.DefaultHttpManager;
import com.lib.http.subscriber.ResponseSubscriber;
import com.zalsafen.mirror.data.req.scan.ScanLoginCancelReq;
import com.zalsafen.mirror.data.req.scan.ScanLonginReq;
import com.zalsafen.mirror.data.resp.scan.ScanLoginResp;

public class ScanLoginPresenter extends BasePresenter<LoginContract.LoginViewApi> implements LoginContract.LoginPresenterApi{

    @Override
    public void cancelLogin(String qrcode) {
        // getView() is used here without a null check, so the view must be attached before
        // cancelLogin is called.
        getView().showLoading();
        ScanLoginCancelReq requst = new ScanLoginCancelReq(qrcode);
        DefaultHttpManager.getInstance().request(requst, new ResponseSubscriber<ScanLoginResp>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onSuccess(ScanLoginResp resp) {
                // The view can detach while the request is in flight, so each callback checks it
                // before touching the UI.
                if (getView() != null) {
                    getView().hideContent();
                    getView().onCancelSuccess(resp);
                }
            }

            @Override
            public void onError(int code, Throwable e) {
                if (getView() != null) {
                    // On failure the throwable's message is shown and the content hidden; no
                    // contract callback is made, so the view learns of the failure only through
                    // showError.
                    getView().showError(e.getMessage(), true);
                    getView().hideContent();
                }
            }
        });
    }

    @Override
    public void login(String qrcode) {
        // Same precondition as cancelLogin: the view must be attached when login starts.
        getView().showLoading();
        ScanLonginReq requst = new ScanLonginReq(qrcode);
        DefaultHttpManager.getInstance().request(requst, new ResponseSubscriber<ScanLoginResp>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onSuccess(ScanLoginResp resp) {
                if (getView() != null) {
                    getView().hideContent();
                    getView().onLoginSuccess(resp);
                }
            }

            @Override
            public void onError(int code, Throwable e) {
                if (getView() != null) {
                    getView().showError(e.getMessage(), true);
                    getView().hideContent();
                }
            }
        });
    }

}
