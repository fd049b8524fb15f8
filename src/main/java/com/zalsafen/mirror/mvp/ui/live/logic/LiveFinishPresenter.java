/*
 * Presenter for the finish screen of a live course. It fetches the finish result by id, deletes a
 * sport record, and turns heart-rate sections into percentages relative to the longest one. Each
 * request's Disposable goes to the base presenter through addDisposable, and results reach the
 * view through FinishView callbacks.
 */
package com.zalsafen.mirror.mvp.ui.live.logic;

import base.http.api.ApiError;
import io.reactivex.disposables.Disposable;

import com.lib.baseui.mvp.base.BasePresenter;
import com.lib.http.manager.DefaultHttpManager;
import com.lib.http.subscriber.ResponseSubscriber;
import com.zalsafen.mirror.data.req.live.DeleteSportsReq;
import com.zalsafen.mirror.data.req.live.LiveFinishReq;
import com.zalsafen.mirror.mvp.ui.live.bean.CourseFinishBean;

import java.util.List;

public class LiveFinishPresenter extends BasePresenter<LiveContract.FinishView>
        implements LiveContract.FinishPresenter {

    @Override
    public void loadFinish(int id) {
        // The spinner shown here is hidden on both success and error, so each request path must
        // end in one of those callbacks.
        getView().showLoading();
        DefaultHttpManager.getInstance().request(new LiveFinishReq(id),
                new ResponseSubscriber<CourseFinishBean>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        // Registering the subscription lets the base presenter hold it along with
                        // the others it collects.
                        addDisposable(d);
                    }

                    @Override
                    public void onSuccess(CourseFinishBean resp) {
                        getView().hideLoading();
                        // A null body still hides the spinner but shows nothing, so the screen
                        // keeps its current content.
                        if(resp != null) {
                            getView().showFinishResult(resp);
                        }
                    }

                    @Override
                    public void onError(int code, Throwable ex) {
                        getView().hideLoading();
                        getView().showError(ex);
                    }
                });
    }

    @Override
    public void deleteSports(int id){
        // The response body is not used; success alone triggers onDeleteSuccess.
        DefaultHttpManager.getInstance().delete(new DeleteSportsReq(id), new ResponseSubscriber<ApiError>() {
            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onSuccess(ApiError result) {
                // The view is checked because the delete can finish after the view has gone.
                if(getView() != null) {
                    getView().onDeleteSuccess();
                }
            }

            @Override
            public void onError(int code, Throwable ex) {
                if(getView() != null) {
                    getView().showError(ex);
                }
            }
        });
    }

    @Override
    public void computeHeartRateProgress(List<CourseFinishBean.HeartRateSectionBean> rates){

        // A null or empty list returns early, so showHeartRates is not called at all in that case.
        if (rates == null || rates.size() == 0) {
            return;
        }

        int size = rates.size();

        // 冒泡对升序排序
        for (int i=0, n=size-1; i<n; i++) {
            for (int j=0, n2=n-i; j<n2; j++) {
                if (rates.get(j).getDuration() > rates.get(j+1).getDuration()) {
                    CourseFinishBean.HeartRateSectionBean tmp = rates.get(j);
                    rates.set(j, rates.get(j+1));
                    rates.set(j+1, tmp);
                }
            }
        }

        // the longest section is 100%, the others relative to it
        CourseFinishBean.HeartRateSectionBean item = rates.get(size-1);
        // After sorting, the last entry has the largest duration, so every ratio below lies
        // between 0 and 1 when durations are not negative.
        int total = item.getDuration();

        item.setProgress(100);
        for (int i=0, n=size-1; i<n; i++) {
            item = rates.get(i);
            // The float division keeps the fraction before scaling and the int cast truncates. For
            // durations 30, 40 and 120, the results are 25, 33 and 100.
            item.setProgress((int)((float)item.getDuration()/total * 100));
        }
        getView().showHeartRates(rates);
    }
}
