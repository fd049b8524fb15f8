/*
 * Serves the member-code screen. It loads the user's profile and benefits, binds a member code,
 * and submits a VIP code from a dialog, each as one request through the DefaultHttpManager
 * singleton. Results go to the MemberCodeContract view after hideContent, and failures show the
 * Throwable's message. Two of the calls hand their Disposable to the base presenter's
 * addDisposable, while the others do nothing with it. The dialog passed to showConfirmDialog is
 * cancelled once its request finishes, whichever way it ends.
 */
package com.zalsafen.mirror.mvp.ui.personal.ui.member.presenter;

import android.app.Dialog;

import io.reactivex.disposables.Disposable;

import com.lib.baseui.mvp.base.BasePresenter;
import com.lib.http.manager.DefaultHttpManager;
import com.lib.http.subscriber.ResponseSubscriber;
import com.zalsafen.mirror.data.req.menmber.MenmberCodeReq;
import com.zalsafen.mirror.data.req.menmber.VipCodeReq;
import com.zalsafen.mirror.data.req.mine.BenefitsReq;
import com.zalsafen.mirror.data.req.mine.MineReq;
import com.zalsafen.mirror.data.resp.mine.BenefitsResp;
import com.zalsafen.mirror.data.resp.mine.MineResp;
import com.zalsafen.mirror.mvp.ui.personal.ui.member.contract.MemberCodeContract;

import base.http.api.ApiError;

public class MineMemberPresenter extends BasePresenter<MemberCodeContract.MemberCodeView> implements MemberCodeContract.MemberCodePresenter{
    @Override
    public void requestCode() {
        // There is no null check here, so the view must be attached when this is called.
        getView().showLoading();
        MineReq mineReq = new MineReq();
        DefaultHttpManager.getInstance().get(mineReq, new ResponseSubscriber<MineResp>() {
            @Override
            public void onSuccess(MineResp mineResp) {
                if (getView() != null) {
                    getView().hideContent();
                    getView().onMineLoaded(mineResp);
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
    public void loadCodeDetails() {
        // No loading state is shown before this request, though both outcomes call hideContent.
        BenefitsReq benefitsReq = new BenefitsReq();
        DefaultHttpManager.getInstance().get(benefitsReq, new ResponseSubscriber<BenefitsResp>() {
            @Override
            public void onSuccess(BenefitsResp mineResp) {
                if (getView() != null) {
                    getView().hideContent();
                     getView().onBenefitsLoaded(mineResp);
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
                // The Disposable is handed to BasePresenter's addDisposable, unlike in requestCode
                // or bindMemberCode.
                addDisposable(disposable);
            }
        });
    }

    @Override
    public void bindMemberCode(final MenmberCodeReq loginReq) {
        getView().showLoading();
        // The caller builds the MenmberCodeReq. It is posted as given, and the ApiError reply goes
        // to onCodeError.
        DefaultHttpManager.getInstance().post(loginReq, new ResponseSubscriber<ApiError>() {
            @Override
            public void onSuccess(ApiError mineResp) {
                if (getView() != null) {
                    getView().hideContent();
                    getView().onCodeError(mineResp);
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
    public void showConfirmDialog(String code, Dialog dialog) {
        getView().showLoading();
        VipCodeReq memberCodeReq = new VipCodeReq();
        // The code becomes the code field of a VipCodeReq, the same request type that
        // BuyVipPresenter.payOrder sends.
        memberCodeReq.setCode(code);
        DefaultHttpManager.getInstance().post(memberCodeReq, new ResponseSubscriber<ApiError>() {
            @Override
            public void onSuccess(ApiError apiError) {
                if (getView() != null) {
                    getView().hideContent();
                    getView().onError(apiError);
                }
                // The cancel sits outside the view check, so the dialog closes even when the view
                // has gone. The dialog argument must not be null, because it is dereferenced here.
                dialog.cancel();
            }

            @Override
            public void onError(int i, Throwable throwable) {
                if (getView() != null) {
                    getView().showError(throwable.getMessage(),true);
                    getView().hideContent();
                }
                // Failure closes the dialog as well, so it does not stay open after an error.
                dialog.cancel();
            }

            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }
        });
    }
}
