/*
 * Handles adding a sub-account by phone. sendPhoneCode asks the server to send a verification code
 * for a country code and number, and verifyPhoneCode posts the same pair together with the code
 * the user entered. Both POST through the DefaultHttpManager singleton and report to the
 * PhoneCodeContract view. No state links the two calls, so the caller must pass the same country
 * code and phone to both.
 */
package com.zalsafen.mirror.mvp.ui.personal.ui.member.presenter;

import io.reactivex.disposables.Disposable;

import com.lib.baseui.mvp.base.BasePresenter;
import com.lib.http.manager.DefaultHttpManager;
import com.lib.http.subscriber.ResponseSubscriber;
import com.zalsafen.mirror.data.req.menmber.AddSonCodeReq;
import com.zalsafen.mirror.data.req.menmber.SenSonSmReq;
import com.zalsafen.mirror.data.resp.mine.PhoneCodeResp;
import com.zalsafen.mirror.mvp.ui.personal.ui.member.contract.PhoneCodeContract;

import base.http.api.ApiError;

public class VipSonCodePresenter extends BasePresenter<PhoneCodeContract.PhoneCodeView> implements PhoneCodeContract.PhoneCodePresenter{

    @Override
    public void sendPhoneCode(String count, String phone) {
        // The view is used without a null check, so one must be attached.
        getView().showLoading();

        SenSonSmReq senSonSmReq = new SenSonSmReq();
        // The count argument is sent as the country code.
        senSonSmReq.setCountry_code(count);
        senSonSmReq.setPhone(phone);
        DefaultHttpManager.getInstance().post(senSonSmReq, new ResponseSubscriber<PhoneCodeResp>() {
            @Override
            public void onSuccess(PhoneCodeResp loginResp) {
                if (getView() != null) {
                    getView().hideContent();
                    getView().onPhoneCodeSent(loginResp);
                }
            }

            @Override
            public void onError(int code, Throwable error) {
                if (getView() != null) {
                    getView().showError(error.getMessage(),true);
                    getView().hideContent();
                }
            }

            @Override
            public void onSubscribe(Disposable disposable) {
            }
        });
    }

    @Override
    public void verifyPhoneCode(String count, String phone, String code) {
        getView().showLoading();
        AddSonCodeReq addSonCodeReq = new AddSonCodeReq();
        addSonCodeReq.setCountry_code(count);
        addSonCodeReq.setPhone(phone);
        addSonCodeReq.setCode(code);
        DefaultHttpManager.getInstance().post(addSonCodeReq, new ResponseSubscriber<ApiError>() {
            @Override
            public void onSuccess(ApiError loginResp) {
                if (getView() != null) {
                    getView().hideContent();
                    // A successful reply is an ApiError and is routed to the view's onError
                    // callback.
                    getView().onError(loginResp);
                }
            }

            @Override
            public void onError(int code, Throwable error) {
                if (getView() != null) {
                    getView().showError(error.getMessage(),true);
                    getView().hideContent();
                }
            }

            @Override
            public void onSubscribe(Disposable disposable) {
            }
        });
    }
}
