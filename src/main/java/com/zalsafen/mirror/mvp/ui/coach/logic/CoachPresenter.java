/*
 * Loads one coach's details by id through the shared HTTP manager and hands them to the attached
 * view. Loading is shown before the request, and a message is shown if it fails.
 */
package com.zalsafen.mirror.mvp.ui.coach.logic;

import io.reactivex.disposables.Disposable;

import com.lib.baseui.mvp.base.BasePresenter;
import com.lib.http.manager.DefaultHttpManager;
import com.lib.http.subscriber.ResponseSubscriber;
import com.zalsafen.mirror.data.req.coach.CoachReq;
import com.zalsafen.mirror.data.resp.coach.CoachDetailResp;

public class CoachPresenter extends BasePresenter<CoachContract.View2> implements CoachContract.Presenter {
    @Override
    public void loadCoach(int coachId) {
        getView().showLoading();
        // The id is wrapped in a CoachReq, and the subscriber runs later. The view may be detached
        // by then, which is why each callback checks it for null.
        DefaultHttpManager.getInstance().getCoachDetail(new CoachReq(coachId), new ResponseSubscriber<CoachDetailResp>()  {
            @Override
            public void onSuccess(CoachDetailResp t) {
                if (getView() != null) {
                    getView().hideContent();
                    getView().showCoach(t);
                }
            }

            @Override
            public void onError(int i, Throwable throwable) {
                if (getView() != null) {
                    // The view gets the error's message text rather than the throwable, together
                    // with a true flag.
                    getView().showError(throwable.getMessage(), true);
                    getView().hideContent();
                }
            }

            @Override
            public void onSubscribe(Disposable disposable) {

            }
        });
    }
}
