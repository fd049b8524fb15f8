/*
 * Loads the purpose list for the attached view. loadPurposes shows loading and sends a
 * PurposeListReq through the shared DefaultHttpManager. On success it calls hideContent and then
 * showPurposes; on failure it calls showError with the exception message and then hideContent.
 */
package com.zalsafen.mirror.mvp.ui.person.logic;

import com.lib.baseui.mvp.base.BasePresenter;
import com.lib.http.manager.DefaultHttpManager;
import com.lib.http.subscriber.ResponseSubscriber;
import com.zalsafen.mirror.data.req.person.PurposeListReq;
import com.zalsafen.mirror.data.resp.person.PurposeListResp;

import io.reactivex.disposables.Disposable;

public class PurposePresenter extends BasePresenter<PurposeContract.View> implements PurposeContract.Presenter {
    @Override
    public void loadPurposes() {
        // This call is not null-checked, so loadPurposes must run while a view is attached.
        getView().showLoading();

        DefaultHttpManager.getInstance().request(new PurposeListReq(), new ResponseSubscriber<PurposeListResp>() {
            @Override
            public void onSubscribe(Disposable disposable) {

            }

            @Override
            public void onSuccess(PurposeListResp purposeListResp) {
                // The callback runs after the request completes, so it touches the view only if
                // one is still attached.
                if (getView() != null) {
                    getView().hideContent();
                    getView().showPurposes(purposeListResp);
                }
            }

            @Override
            public void onError(int errorCode, Throwable e) {
                if (getView() != null) {
                    getView().showError(e.getMessage(), true);
                    getView().hideContent();
                }
            }
        });
    }

}
