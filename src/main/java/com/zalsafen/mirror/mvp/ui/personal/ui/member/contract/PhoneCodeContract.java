/*
 * Declares the phone verification flow. The presenter sends a code for a given type and phone and
 * then checks the code the user enters. The view receives the send result or an ApiError.
 */
package com.zalsafen.mirror.mvp.ui.personal.ui.member.contract;

import com.lib.baseui.mvp.MvpContract;
import com.zalsafen.mirror.data.resp.mine.PhoneCodeResp;

import base.http.api.ApiError;

public interface PhoneCodeContract {
    interface PhoneCodePresenter extends MvpContract.MvpPresenter<PhoneCodeView> {
        /**
         * 发送验证码
         */
        void sendPhoneCode(String type, String phone);

        /**
         * 验证验证码
         */
        void verifyPhoneCode(String type, String phone, String code);

    }

    interface PhoneCodeView extends MvpContract.MvpView<PhoneCodePresenter> {
        /**
         * 验证码发送成功
         */
        void onPhoneCodeSent(PhoneCodeResp code);

        /**
         * No success callback is declared for verifyPhoneCode, so verifying reports only failures
         * through this method.
         */
        void onError(ApiError apiError);
    }
}
