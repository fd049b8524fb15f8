/*
 * Requests a page of live courses through the shared HTTP manager and passes the result or the
 * error to the attached view. The loading indicator is shown only for the first page. Each
 * callback checks that a view is still attached, because the response arrives after the request
 * call has returned.
 */
package com.zalsafen.mirror.mvp.ui.coach.logic;

import io.reactivex.disposables.Disposable;

import com.lib.baseui.mvp.base.BasePresenter;
import com.lib.http.manager.DefaultHttpManager;
import com.lib.http.subscriber.ResponseSubscriber;
import com.zalsafen.mirror.data.req.live.LiveListReq;
import com.zalsafen.mirror.data.resp.common.ApiListResp;
import com.zalsafen.mirror.data.resp.course.LiveCourseResp;

public class CoachLivePresenter extends BasePresenter<LiveCoachContract.View2> implements LiveCoachContract.Presenter {
    @Override
    public void loadLiveList(LiveListReq req) {
        // Page 1 counts as a fresh load and shows loading; any other page number skips it.
        if (req.getPage() == 1) {
            getView().showLoading();
        }

        DefaultHttpManager.getInstance().getLiveList(req, new ResponseSubscriber<ApiListResp<LiveCourseResp>>() {
            @Override
            public void onSuccess(ApiListResp<LiveCourseResp> t) {
                // A null response is dropped, leaving whatever the view currently shows.
                if (t != null && getView() != null) {
                    getView().hideContent();
                    // Only the list inside the paged response reaches the view.
                    getView().showLiveCourses(t.getList());
                }
            }

            @Override
            public void onError(int i, Throwable throwable) {
                if (getView() != null) {
                    getView().hideContent();
                    getView().showError(throwable);
                }
            }

            @Override
            public void onSubscribe(Disposable disposable) {

            }
        });
    }
}
