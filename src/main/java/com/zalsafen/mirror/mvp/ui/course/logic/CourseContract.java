/*
 * Declares the view and presenter interfaces for the course list and the course or live detail
 * screens, and pairs each presenter method with the view callback that its implementation calls.
 * The list pair loads a page of courses. The detail pair loads course detail, live detail and live
 * preview, toggles collection and live subscription, and turns a detail response into introduction
 * data.
 */
package com.zalsafen.mirror.mvp.ui.course.logic;

import com.lib.baseui.mvp.MvpContract;
import com.zalsafen.mirror.data.event.collect.CourseCollectStateChange;
import com.zalsafen.mirror.data.req.course.CourseListReq;
import com.zalsafen.mirror.data.resp.course.CourseResp;
import com.zalsafen.mirror.data.resp.course.LiveDetailReap;
import com.zalsafen.mirror.data.resp.course.SubscribeLiveResp;
import com.zalsafen.mirror.data.transmit.CourseIntroductionModel;

import java.util.List;

public interface CourseContract {


    interface ListView2 extends MvpContract.MvpView<ListPresenter> {

        /**
         * Receives the list from a successful response, and it may be null if the response carries
         * no list.
         */
        void showCourses(List<CourseResp> rows);

        void showListError(Throwable e);
    }

    interface ListPresenter extends MvpContract.MvpPresenter<ListView2> {

        void loadCourses(CourseListReq request);
    }


    //===========================================课程详情===============================


    interface DetailView extends MvpContract.MvpView<DetailPresenter> {
        //课程详情
        void showCourseDetail(LiveDetailReap responseModel);
        /**
         * Called after hideContent when the course detail request fails.
         */
        void showDetailError(Throwable e);

        //直播详情
        void showLiveDetail(LiveDetailReap responseModel);
        void showLiveError(Throwable e);

        /**
         * Called with no showLoading or hideContent around it, and only when the preview response
         * is not null.
         */
        void showLivePreview(LiveDetailReap responseModel);

        //收藏或取消收藏处理回调
        void showCollectState(CourseCollectStateChange collectState);

        //直播订阅的回调
        void showSubscribeResult(SubscribeLiveResp responseModel);

        //介绍的处理
        void showIntroduction(CourseIntroductionModel model);

    }

    /**
     * Course detail, live detail and preview all deliver a LiveDetailReap.
     */
    interface DetailPresenter extends MvpContract.MvpPresenter<DetailView> {

        //课程详情
        void loadCourseDetail(int id);
        //直播详情
        void loadLiveDetail(int id);

        //直播预览
        void loadLivePreview(int id);

        //加入/取消收藏
        void collectCourse(int id);

        //订阅直播
        void toggleSubscribe(int id);

        //介绍公共数据的构建
        void buildIntroduction(LiveDetailReap liveDetailResp);


    }

}
