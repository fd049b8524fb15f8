/*
 * Declares the view and presenter pair for confirming or cancelling a QR-code login: the presenter
 * takes the scanned code and reports each outcome back through the view callbacks.
 */
package com.zalsafen.mirror.mvp.ui.scan.logic;

import com.lib.baseui.mvp.MvpContract;
import com.zalsafen.mirror.data.resp.scan.ScanLoginResp;

public interface LoginContract {

    interface LoginViewApi extends MvpContract.MvpView<LoginPresenterApi> {
        void onLoginSuccess(ScanLoginResp loginResp);
        void onCancelSuccess(ScanLoginResp loginResp);
    }

    interface LoginPresenterApi extends MvpContract.MvpPresenter<LoginViewApi> {
        void cancelLogin(String qrcode);
        void login(String qrcode);
    }

}
