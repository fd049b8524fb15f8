/*
 * Drives the phone-change screen through five independent requests, all wired the same way. Each
 * shows loading and sends its request. On success it hides the content and passes the typed
 * response to one view callback; on error it shows the message and hides the content. The
 * presenter keeps no state between calls, so the caller passes phone, country code and confirm_key
 * on every call that needs them. updateReceiver and saveAddress both send confirm_key. Only
 * loadAddressList uses GET; the others POST.
 */
package com.zalsafen.mirror.mvp.ui.personal.ui.personaldata.logic;

import com.lib.baseui.mvp.base.BasePresenter;
import com.lib.http.manager.DefaultHttpManager;
import com.lib.http.subscriber.ResponseSubscriber;
import com.zalsafen.mirror.data.req.login.AdressReq;
import com.zalsafen.mirror.data.req.person.BindNewPhoneCodeReq;
import com.zalsafen.mirror.data.req.person.BindNewPhoneReq;
import com.zalsafen.mirror.data.req.person.CPhonCheckCodeReq;
import com.zalsafen.mirror.data.req.person.ChangePhoneReq;
import com.zalsafen.mirror.data.resp.Login.AdressResp;
import com.zalsafen.mirror.data.resp.menmber.PhoneSmCodeResp;
import com.zalsafen.mirror.data.resp.menmber.VipItemResp;
import com.zalsafen.mirror.data.resp.mine.PhoneCodeResp;

import io.reactivex.disposables.Disposable;

public class ChangPhonePresenter extends BasePresenter<AddressContract.View2> implements AddressContract.Presenter {
    @Override
    public void loadAddressList() {
        // showLoading runs on getView() unchecked, so each method needs an attached view when
        // called; the callbacks check again because the view can detach before the reply.
        getView().showLoading();
        AdressReq req = new AdressReq();
        DefaultHttpManager.getInstance().get(req, new ResponseSubscriber<AdressResp>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onSuccess(AdressResp result) {
                if (getView() != null) {
                    getView().hideContent();
                    getView().showAddressList(result);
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

    @Override
    public void loadDefaultAddress() {
        getView().showLoading();
        // Whatever the method name suggests, this posts a ChangePhoneReq with no fields set and
        // routes the PhoneCodeResp to showPhoneVerify.
        ChangePhoneReq req = new ChangePhoneReq();
        DefaultHttpManager.getInstance().post(req, new ResponseSubscriber<PhoneCodeResp>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onSuccess(PhoneCodeResp result) {
                if (getView() != null) {
                    getView().hideContent();
                    getView().showPhoneVerify(result);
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

    @Override
    public void requestPhoneCode(String code) {
        getView().showLoading();
        CPhonCheckCodeReq req = new CPhonCheckCodeReq();
        // The caller's code is the only field set on this request, and the reply goes to
        // showPhoneSmCode.
        req.setCode(code);
        DefaultHttpManager.getInstance().post(req, new ResponseSubscriber<PhoneSmCodeResp>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onSuccess(PhoneSmCodeResp result) {
                if (getView() != null) {
                    getView().hideContent();
                    getView().showPhoneSmCode(result);
                }
            }

            // Inside onError the name code means the int error code, hiding the method's String
            // parameter of the same name.
            @Override
            public void onError(int code, Throwable e) {
                if (getView() != null) {
                    getView().showError(e.getMessage(), true);
                    getView().hideContent();
                }
            }
        });
    }

    @Override
    public void updateReceiver(String country_code, String phone, String confirm_key) {
        getView().showLoading();
        // Country code, phone and confirm_key are set exactly as passed in, and the reply goes to
        // showPhoneCode.
        BindNewPhoneCodeReq req = new BindNewPhoneCodeReq();
        req.setCountry_code(country_code);
        req.setPhone(phone);
        req.setConfirm_key(confirm_key);
        DefaultHttpManager.getInstance().post(req, new ResponseSubscriber<PhoneCodeResp>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onSuccess(PhoneCodeResp result) {
                if (getView() != null) {
                    getView().hideContent();
                    getView().showPhoneCode(result);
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

    @Override
    public void saveAddress(String countryCode, String phone, String code, String confirm_key) {
        getView().showLoading();
        // Sends all four values, the verification code and confirm_key together with the new
        // number, and reports the VipItemResp through onAddressUpdated.
        BindNewPhoneReq req = new BindNewPhoneReq();
        req.setCountry_code(countryCode);
        req.setPhone(phone);
        req.setCode(code);
        req.setConfirm_key(confirm_key);
        DefaultHttpManager.getInstance().post(req, new ResponseSubscriber<VipItemResp>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onSuccess(VipItemResp result) {
                if (getView() != null) {
                    getView().hideContent();
                    getView().onAddressUpdated(result);
                }
            }

            // Here too, code is the int error code, not the String argument.
            @Override
            public void onError(int code, Throwable e) {
                if (getView() != null) {
                    getView().showError(e.getMessage() , true);
                    getView().hideContent();
                }
            }
        });
    }
}
