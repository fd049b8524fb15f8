/*
 * Declares the presenter and view pair for address handling: the presenter saves or updates a
 * receiver, requests a phone code, and loads the address list or the default address, and the view
 * receives each result through a matching show or callback method.
 */
package com.zalsafen.mirror.mvp.ui.personal.ui.personaldata.logic;

import com.lib.baseui.mvp.MvpContract;
import com.zalsafen.mirror.data.resp.Login.AdressResp;
import com.zalsafen.mirror.data.resp.menmber.PhoneSmCodeResp;
import com.zalsafen.mirror.data.resp.mine.PhoneCodeResp;

import base.http.api.ApiError;

public interface AddressContract {

    interface Presenter extends MvpContract.MvpPresenter<View2> {
        void saveAddress(String areaCode, String phoneCode, String address, String name);
        void updateReceiver(String areaCode, String phoneCode, String address);
        void requestPhoneCode(String mobileno);
        void loadAddressList();
        void loadDefaultAddress();
    }

    interface View2 extends MvpContract.MvpView<Presenter> {
        void showAddressList(AdressResp sendResp);
        void showPhoneSmCode(PhoneSmCodeResp codeResp);
        void showPhoneCode(PhoneCodeResp sendResp);
        void showPhoneVerify(PhoneCodeResp codeResp);
        /**
         * Saves and updates report back as an ApiError rather than as a dedicated response type.
         */
        void onAddressUpdated(ApiError data);
    }
}
