/*
 * Backs the member-group screen with three independent server calls: refreshing the group, leaving
 * it as a sub-account, and removing one member by id. Each call shows loading on the attached
 * MemberGroupContract view and sends its request through the DefaultHttpManager singleton. On
 * reply it hides content and passes the result on, or it shows the error message. No state is held
 * between calls, and every async callback rechecks getView() because the view may be gone by then.
 */
package com.zalsafen.mirror.mvp.ui.personal.ui.member.presenter;

import io.reactivex.disposables.Disposable;

import com.lib.baseui.mvp.base.BasePresenter;
import com.lib.http.manager.DefaultHttpManager;
import com.lib.http.subscriber.ResponseSubscriber;
import com.zalsafen.mirror.data.req.menmber.DeleteMenmberIdReq;
import com.zalsafen.mirror.data.req.menmber.MenmberGroupReq;
import com.zalsafen.mirror.data.req.menmber.OutVipGropReq;
import com.zalsafen.mirror.data.resp.menmber.MenmberGroupResp;
import com.zalsafen.mirror.mvp.ui.personal.ui.member.contract.MemberGroupContract;

import base.http.api.ApiError;

public class MenmberGroupPresenter extends BasePresenter<MemberGroupContract.MemberGroupView> implements MemberGroupContract.MemberGroupPresenter {

    @Override
    public void refreshMemberGroup() {
        // This runs before the request with no null check, so a view must be attached.
        getView().showLoading();
        MenmberGroupReq benefitsReq = new MenmberGroupReq();
        // The request carries no parameters, and the reply is passed whole to onGroupLoaded.
        DefaultHttpManager.getInstance().get(benefitsReq, new ResponseSubscriber<MenmberGroupResp>() {
            @Override
            public void onSuccess(MenmberGroupResp mineResp) {
                if (getView() != null) {
                    getView().hideContent();
                    getView().onGroupLoaded(mineResp);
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
    public void exitSubAccount() {
        getView().showLoading();
        OutVipGropReq outVipGropReq = new OutVipGropReq();
        // The POST has no fields set, and its ApiError reply is routed to onSubAccountError on
        // success.
        DefaultHttpManager.getInstance().post(outVipGropReq, new ResponseSubscriber<ApiError>() {
            @Override
            public void onSuccess(ApiError apiError) {
                if (getView() != null) {
                    getView().hideContent();
                    getView().onSubAccountError(apiError);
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
    public void removeMember(String id) {
        getView().showLoading();
        DeleteMenmberIdReq codeReq = new DeleteMenmberIdReq();
        // The id is sent unchanged; nothing checks for a null or empty id before posting.
        codeReq.setId(id);
        DefaultHttpManager.getInstance().post(codeReq, new ResponseSubscriber<ApiError>() {
            @Override
            public void onSuccess(ApiError apierror) {
                if (getView() != null) {
                    getView().hideContent();
                    // A successful reply arrives as an ApiError and goes to onMemberRemoved.
                    getView().onMemberRemoved(apierror);
                }
            }

            @Override
            public void onError(int code, Throwable error) {
                if (getView() != null) {
                    // Only the Throwable's message reaches the view; the code argument is ignored.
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
