/*
 * Drives the view behind PersonPerfectContract through two independent network calls made via the
 * shared DefaultHttpManager instance. submitPerfect sends the caller's PersonPefectReq, and
 * loadDurations requests the duration list. Each method calls showLoading first, then either
 * passes the reply to the view or shows the error message, and calls hideContent in both outcomes.
 * Both methods call getView() at the start without a null check, so a view must be attached when
 * they run.
 */
package com.zalsafen.mirror.mvp.ui.person.logic;

import android.util.Log;

import com.lib.baseui.mvp.base.BasePresenter;
import com.lib.http.manager.DefaultHttpManager;
import com.lib.http.subscriber.ResponseSubscriber;
import com.zalsafen.mirror.data.req.person.DurationListReq;
import com.zalsafen.mirror.data.req.person.PersonPefectReq;
import com.zalsafen.mirror.data.resp.person.DurationListResp;
import com.zalsafen.mirror.data.resp.person.PersonPerfectResp;

import io.reactivex.disposables.Disposable;

public class PersonPerfectPresenter extends BasePresenter<PersonPerfectContract.View> implements PersonPerfectContract.Presenter {
    @Override
    public void submitPerfect(PersonPefectReq req) {
        getView().showLoading();

        // This call uses post with the caller's object, while loadDurations uses request with a
        // fresh DurationListReq.
        DefaultHttpManager.getInstance().post(req, new ResponseSubscriber<PersonPerfectResp>() {
            @Override
            public void onSubscribe(Disposable disposable) {

            }

            @Override
            public void onSuccess(PersonPerfectResp personPerfectResp) {
                // Here the result is shown before hideContent, the reverse of the order used in
                // loadDurations.
                if (getView() != null) {
                    getView().showPerfect(personPerfectResp);
                    getView().hideContent();
                }
            }

            @Override
            public void onError(int errorCode, Throwable e) {
                if (getView() != null) {
                    // Logs the failure under the tag before the view shows it; e.getMessage() can
                    // be null for a Throwable.
                    Log.e("tag", "==++++++++++++++++=" + e.getMessage());
                    getView().showError(e.getMessage(), true);
                    getView().hideContent();
                }

            }
        });
    }

    @Override
    public void loadDurations() {
        getView().showLoading();

        DefaultHttpManager.getInstance().request(new DurationListReq(), new ResponseSubscriber<DurationListResp>() {
            @Override
            public void onSubscribe(Disposable disposable) {

            }

            @Override
            public void onSuccess(DurationListResp durationListResp) {
                // The view is checked again because it may have been detached while the request
                // was running.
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
