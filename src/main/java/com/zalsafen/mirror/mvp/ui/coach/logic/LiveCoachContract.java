/*
 * Declares the contract for a live-course list: the presenter loads one page described by a
 * LiveListReq, and the view receives either the course list or the throwable raised.
 */
package com.zalsafen.mirror.mvp.ui.coach.logic;

import com.lib.baseui.mvp.MvpContract;
import com.zalsafen.mirror.data.req.live.LiveListReq;
import com.zalsafen.mirror.data.resp.course.LiveCourseResp;

import java.util.List;

public interface LiveCoachContract {
    interface View2 extends MvpContract.MvpView<Presenter> {

        void showLiveCourses(List<LiveCourseResp> liveCoursesList);

        void showError(Throwable throwable);
    }

    interface Presenter extends MvpContract.MvpPresenter<View2> {
        void loadLiveList(LiveListReq liveListReq);

    }
}
