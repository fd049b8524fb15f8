/*
 * Drives account unregistration: requestSmCode asks the server for a verification code, and
 * unRegist submits the code the user typed. Each request shows loading on the view and runs
 * through DefaultHttpManager with a ResponseSubscriber. On return, it clears the content state
 * before passing the result or the error message to AccountOutContract.View2.
 * AccountOutCodeActivity calls requestSmCode when its listeners are set up and again on resend,
 * then calls unRegist on confirm.
 */
package com.zalsafen.mirror.mvp.ui.personal.ui.personaldata.logic;

import com.lib.baseui.mvp.base.BasePresenter;
import com.lib.http.manager.DefaultHttpManager;
import com.lib.http.subscriber.ResponseSubscriber;
import com.zalsafen.mirror.data.req.login.UnRegistReq;
import com.zalsafen.mirror.data.req.login.UnRegistSmCodeReq;
import com.zalsafen.mirror.data.resp.mine.PhoneCodeResp;

import base.http.api.ApiError;

public class UnRegistPresenter extends BasePresenter<AccountOutContract.View2> implements  AccountOutContract.Presenter {

    @Override
    public void unRegist(String certifyCode) {
        // getView() is used here without a null check, so both methods expect an attached view.
        // The callbacks re-check because the reply is asynchronous.
        getView().showLoading();
        // The request carries only the typed code; nothing else from the caller is set on it.
        UnRegistReq request = new UnRegistReq();
        request.setCode(certifyCode);
        DefaultHttpManager.getInstance().unRegist(request,new ResponseSubscriber<ApiError>() {
            @Override
            public void onSuccess(ApiError phoneCodeResp) {
               if(getView() != null){
                   getView().hideContent();
                   getView().onUnRegistSuccess(phoneCodeResp);
               }
            }

            @Override
            public void onError(int statusCode, Throwable t) {
                if(getView() != null){
                    getView().showError(t.getMessage(),true);
                    getView().hideContent();
                }
            }

            @Override
            public void onSubscribe(io.reactivex.disposables.Disposable d) {

            }
        });
    }

    @Override
    public void requestSmCode() {
        getView().showLoading();
        // An empty request is sent, with nothing from the caller placed in it.
        UnRegistSmCodeReq request = new UnRegistSmCodeReq();
        DefaultHttpManager.getInstance().getUnRegistSmCode(request,new ResponseSubscriber<PhoneCodeResp>() {
            @Override
            public void onSuccess(PhoneCodeResp phoneCodeResp) {
                if(getView() != null){
                    getView().hideContent();
                    getView().showSmCode(phoneCodeResp);
                }
            }

            @Override
            public void onError(int statusCode, Throwable t) {
                if(getView() != null){
                    getView().showError(t.getMessage(),true);
                    getView().hideContent();
                }
            }

            @Override
            public void onSubscribe(io.reactivex.disposables.Disposable d) {

            }
        });
    }
}
