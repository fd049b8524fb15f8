/*
 * Declares the pairing of a presenter that requests a verification code and submits unregistration
 * with a view that receives the code response and the unregistration result.
 */
package com.zalsafen.mirror.mvp.ui.personal.ui.personaldata.logic;

import com.lib.baseui.mvp.MvpContract;
import com.zalsafen.mirror.data.resp.mine.PhoneCodeResp;

import base.http.api.ApiError;

public interface AccountOutContract {

    interface Presenter extends MvpContract.MvpPresenter<View2> {
        void unRegist(String certifyCode);
        void requestSmCode();
    }

    interface View2 extends MvpContract.MvpView<Presenter> {
        void showSmCode(PhoneCodeResp codeResp);
        void onUnRegistSuccess(ApiError accountRegistResp);
    }
}
