/*
 * Presenter for the paged live-course list. Each loadList call sends a LiveListReq for that page
 * and passes the returned items to the view, or passes the error to showError.
 */
package com.zalsafen.mirror.mvp.ui.live.logic;

import io.reactivex.disposables.Disposable;

import com.lib.baseui.mvp.base.BasePresenter;
import com.lib.http.manager.DefaultHttpManager;
import com.lib.http.subscriber.ResponseSubscriber;
import com.zalsafen.mirror.data.req.live.LiveListReq;
import com.zalsafen.mirror.data.resp.common.ApiListResp;
import com.zalsafen.mirror.data.resp.course.LiveCourseResp;

public class LiveListPresenter extends BasePresenter< LiveContract.ListView2>
        implements LiveContract.ListPresenter {

    @Override
    public void loadList(int page) {
        // Only page 1 shows the loading indicator, so later pages load without blocking the
        // screen; hideLoading is still called for every page.
        if(page == 1){
            getView().showLoading();
        }

        DefaultHttpManager.getInstance().request(new LiveListReq(page),
                new ResponseSubscriber<ApiListResp<LiveCourseResp>>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onSuccess(ApiListResp<LiveCourseResp> resp) {
                        // The view may be gone when the response arrives, so the result is dropped
                        // in that case.
                        if(getView() != null){
                            getView().hideLoading();
                            // Only this page's items are passed on; joining them with earlier
                            // pages is left to the view.
                            getView().showList(resp.getList());
                        }
                    }

                    @Override
                    public void onError(int code, Throwable ex) {
                        getView().hideLoading();
                        getView().showError(ex);
                    }
                });

    }
}
