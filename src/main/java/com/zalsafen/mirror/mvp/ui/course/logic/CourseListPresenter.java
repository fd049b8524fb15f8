/*
 * Loads one page of courses for the list view: loadCourses sends the given request and passes the
 * returned list, or the error, to the view, tracking subscriptions through addDisposable.
 */
package com.zalsafen.mirror.mvp.ui.course.logic;

import io.reactivex.disposables.Disposable;

import com.lib.baseui.mvp.base.BasePresenter;
import com.lib.http.manager.DefaultHttpManager;
import com.lib.http.subscriber.ResponseSubscriber;
import com.zalsafen.mirror.data.req.course.CourseListReq;
import com.zalsafen.mirror.data.resp.common.ApiListResp;
import com.zalsafen.mirror.data.resp.course.CourseResp;

public class CourseListPresenter extends BasePresenter<CourseContract.ListView2> implements CourseContract.ListPresenter {


    private static final int FIRST_PAGE = 1;
    private static final int NEXT_PAGE = 2;
    private int page = FIRST_PAGE;

    public void setPage(int page) {
        this.page = page;
    }

    @Override
    public void loadCourses(CourseListReq request) {

        // Only the first page shows the loading state, so loading later pages does not cover the
        // list already shown. Both outcomes still call hideContent.
        if (request.getPage() == FIRST_PAGE) {
            getView().showLoading();
        }

        DefaultHttpManager.getInstance().request(request, new ResponseSubscriber<ApiListResp<CourseResp>>() {
            @Override
            public void onSuccess(ApiListResp<CourseResp> response) {
                if (response != null) {
                    getView().hideContent();
                    // Only non-null responses reach the view, but the list inside may still be
                    // null.
                    getView().showCourses(response.getList());
                }
            }

            @Override
            public void onError(int status, Throwable e) {
                getView().hideContent();
                getView().showListError(e);
            }

            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }
        });
    }
}
