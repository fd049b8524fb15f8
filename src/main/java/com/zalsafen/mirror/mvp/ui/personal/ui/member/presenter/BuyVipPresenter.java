/*
 * Drives the VIP purchase screen. Each of its five methods builds a request, sends it through the
 * shared DefaultHttpManager singleton and reports back through the attached VipContract view. Four
 * of them show a loading state first. On success the view's content is hidden and the typed reply
 * goes to a view callback; on failure the error message is shown and content hidden. Replies
 * arrive asynchronously, so every callback rechecks getView() before touching the view, and no
 * state is kept between calls.
 */
package com.zalsafen.mirror.mvp.ui.personal.ui.member.presenter;

import android.app.Dialog;

import io.reactivex.disposables.Disposable;

import com.lib.baseui.mvp.base.BasePresenter;
import com.lib.http.manager.DefaultHttpManager;
import com.lib.http.subscriber.ResponseSubscriber;
import com.zalsafen.mirror.data.req.menmber.VipCodeReq;
import com.zalsafen.mirror.data.req.menmber.VipItemreq;
import com.zalsafen.mirror.data.req.menmber.VipListReq;
import com.zalsafen.mirror.data.req.menmber.VipStausReq;
import com.zalsafen.mirror.data.req.mine.BenefitsReq;
import com.zalsafen.mirror.data.resp.menmber.VipItemResp;
import com.zalsafen.mirror.data.resp.menmber.VipListResp;
import com.zalsafen.mirror.data.resp.menmber.VipStatusResp;
import com.zalsafen.mirror.data.resp.mine.BenefitsResp;
import com.zalsafen.mirror.mvp.ui.personal.ui.member.contract.VipContract;

import base.http.api.ApiError;

public class BuyVipPresenter extends BasePresenter<VipContract.VipView> implements VipContract.VipPresenter{

    @Override
    public void loadBenefits() {
        // Unlike the other requests here, no loading state is shown first, yet both outcomes still
        // call hideContent.
        DefaultHttpManager.getInstance().get(new BenefitsReq(), new ResponseSubscriber<BenefitsResp>() {
            @Override
            public void onSuccess(BenefitsResp benefitsResp) {
                // This check covers a view that went away while the request was in flight; the
                // reply is then dropped.
                if (getView() != null) {
                    getView().hideContent();
                    getView().onBenefitsLoaded(benefitsResp);
                }
            }

            @Override
            public void onError(int code, Throwable error) {
                if (getView() != null) {
                    // Only the Throwable's message is shown; the numeric code argument is not
                    // used.
                    getView().showError(error.getMessage(),true);
                    getView().hideContent();
                }
            }

            @Override
            public void onSubscribe(Disposable d) {
            }
        });

    }

    @Override
    public void loadVipList() {
        // getView() is used here without a null check, so this must be called only while a view is
        // attached.
        getView().showLoading();
        DefaultHttpManager.getInstance().get(new VipListReq(), new ResponseSubscriber<VipListResp>() {
            @Override
            public void onSuccess(VipListResp carResp) {
                if (getView() != null) {
                    getView().hideContent();
                    getView().onVipListLoaded(carResp);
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
            public void onSubscribe(Disposable d) {
            }
        });
    }

    @Override
    public void activateCode(String code) {
        getView().showLoading();
        VipItemreq memberCodeReq = new VipItemreq();
        // The activation code is sent in the id field of a VipItemreq, and the reply is a
        // VipItemResp rather than an ApiError.
        memberCodeReq.setId(code);
        DefaultHttpManager.getInstance().post(memberCodeReq, new ResponseSubscriber<VipItemResp>() {
            @Override
            public void onSuccess(VipItemResp apiError) {
                if (getView() != null) {
                    getView().hideContent();
                    getView().onVipItemLoaded(apiError);
                }
            }

            @Override
            public void onError(int i, Throwable throwable) {
                if (getView() != null) {
                    getView().showError(throwable.getMessage(),true);
                    getView().hideContent();
                }
            }

            @Override
            public void onSubscribe(Disposable d) {
            }
        });
    }

    @Override
    public void checkPayStatus(String orderNo) {
        getView().showLoading();
        VipStausReq benefitsReq = new VipStausReq();
        // The order number is sent as order_no on a GET, and the status reply goes to
        // onVipStatusLoaded.
        benefitsReq.setOrder_no(orderNo);
        DefaultHttpManager.getInstance().get(benefitsReq, new ResponseSubscriber<VipStatusResp>() {
            @Override
            public void onSuccess(VipStatusResp mineResp) {
                if (getView() != null) {
                    getView().hideContent();
                    getView().onVipStatusLoaded(mineResp);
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
    public void payOrder(String I_need_code, Dialog dialog) {
        getView().showLoading();
        VipCodeReq codeReq = new VipCodeReq();
        // The string argument is sent by POST as the code field of a VipCodeReq.
        codeReq.setCode(I_need_code);
        DefaultHttpManager.getInstance().post(codeReq, new ResponseSubscriber<ApiError>() {
            @Override
            public void onSuccess(ApiError apiError) {
                if (getView() != null) {
                    getView().hideContent();
                    // A successful reply is an ApiError body and goes to the view's onError
                    // callback. The dialog is dismissed only on this path, so it stays open on
                    // failure or when no view is attached.
                    getView().onError(apiError);
                    dialog.dismiss();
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
