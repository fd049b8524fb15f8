/*
 * Sends two account requests for one view. logoff posts an AcountOutReq with is_confirm set to
 * "1", and sendCode posts a LoginOutReq with no fields set. Each shows a loading state first. On
 * success it hides the content and hands the VipItemResp to a view callback; on error it shows the
 * throwable's message and hides the content.
 */
package com.zalsafen.mirror.mvp.ui.personal.ui.personaldata.logic;

import com.lib.baseui.mvp.base.BasePresenter;
import com.lib.http.manager.DefaultHttpManager;
import com.lib.http.subscriber.ResponseSubscriber;
import com.zalsafen.mirror.data.req.login.AcountOutReq;
import com.zalsafen.mirror.data.req.login.LoginOutReq;
import com.zalsafen.mirror.data.resp.menmber.VipItemResp;

import io.reactivex.disposables.Disposable;

public class AccountPresenter extends BasePresenter<LogoffContract.View2> implements LogoffContract.Presenter{

    @Override
    public void logoff() {
        // getView() is called here without a null check, so the view must be attached when logoff
        // is called.
        getView().showLoading();
        AcountOutReq req = new AcountOutReq();
        req.setIs_confirm("1");
        DefaultHttpManager.getInstance().post(req, new ResponseSubscriber<VipItemResp>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onSuccess(VipItemResp result) {
                // The reply can arrive after the view has detached, so every callback checks
                // getView() before using it.
                if (getView() != null) {
                    getView().hideContent();
                    // A successful logoff reply goes to showLogoffFailure, and the view decides
                    // what the result means.
                    getView().showLogoffFailure(result);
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
    public void sendCode() {
        getView().showLoading();
        LoginOutReq req = new LoginOutReq();
        DefaultHttpManager.getInstance().post(req, new ResponseSubscriber<VipItemResp>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onSuccess(VipItemResp result) {
                if (getView() != null) {
                    getView().hideContent();
                    getView().showLogoffResult(result);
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
