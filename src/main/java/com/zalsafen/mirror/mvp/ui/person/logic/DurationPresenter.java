/*
 * Fetches the duration list for the attached view. loadDurations shows loading and sends a
 * DurationListReq through the shared DefaultHttpManager. When the reply arrives, it calls
 * hideContent and then showDurations on success, or showError and then hideContent on failure.
 */
package com.zalsafen.mirror.mvp.ui.person.logic;

import com.lib.baseui.mvp.base.BasePresenter;
import com.lib.http.manager.DefaultHttpManager;
import com.lib.http.subscriber.ResponseSubscriber;
import com.zalsafen.mirror.data.req.person.DurationListReq;
import com.zalsafen.mirror.data.resp.person.DurationListResp;

import io.reactivex.disposables.Disposable;

public class DurationPresenter extends BasePresenter<DurationContract.View> implements DurationContract.Presenter {
    @Override
    public void loadDurations() {
        // This call is not null-checked, so loadDurations must only be called while a view is
        // attached.
        getView().showLoading();

        DefaultHttpManager.getInstance().request(new DurationListReq(), new ResponseSubscriber<DurationListResp>() {
            @Override
            public void onSubscribe(Disposable disposable) {

            }

            @Override
            public void onSuccess(DurationListResp durationListResp) {
                // The reply comes later, and this check skips the update if no view is attached by
                // then.
                if (getView() != null) {
                    getView().hideContent();
                    getView().showDurations(durationListResp);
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
