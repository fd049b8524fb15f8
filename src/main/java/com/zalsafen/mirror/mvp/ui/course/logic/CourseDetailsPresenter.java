/*
 * Drives the course and live detail screen: each load method shows loading on the view, sends a
 * request through DefaultHttpManager and hands the result or error to the matching view callback.
 * Subscriptions are passed to addDisposable so the base presenter holds them. Collection and
 * subscription changes go through shared network helpers and report back through callbacks.
 * buildIntroduction needs no network and copies fields from an already loaded response into a
 * CourseIntroductionModel.
 */
package com.zalsafen.mirror.mvp.ui.course.logic;

import io.reactivex.disposables.Disposable;

import com.lib.baseui.mvp.base.BasePresenter;
import com.lib.http.manager.DefaultHttpManager;
import com.lib.http.subscriber.ResponseSubscriber;
import com.zalsafen.mirror.data.event.collect.CourseCollectStateChange;
import com.zalsafen.mirror.data.req.course.CourseDetailReq;
import com.zalsafen.mirror.data.req.live.CourseLiveReq;
import com.zalsafen.mirror.data.resp.course.InstrumentBean;
import com.zalsafen.mirror.data.resp.course.LiveDetailReap;
import com.zalsafen.mirror.data.transmit.CourseIntroductionModel;
import com.zalsafen.mirror.utils.network.CollectionNetServer;
import com.zalsafen.mirror.utils.network.SubscribeLiveNetServer;

import java.util.ArrayList;
import java.util.List;

public class CourseDetailsPresenter extends BasePresenter<CourseContract.DetailView> implements CourseContract.DetailPresenter {


    @Override
    public void loadCourseDetail(int id) {
        // Loading is shown before the request, and both success and error call hideContent to end
        // it.
        getView().showLoading();
        DefaultHttpManager.getInstance().request(new CourseDetailReq(id), new ResponseSubscriber<LiveDetailReap>() {
            @Override
            public void onSuccess(LiveDetailReap responseModel) {
                getView().hideContent();
                // A null response ends loading but shows neither detail nor error.
                if (responseModel != null) {
                    getView().showCourseDetail(responseModel);
                }
            }

            @Override
            public void onError(int status, Throwable e) {
                getView().hideContent();
                getView().showDetailError(e);
            }

            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }
        });

    }


    @Override
    public void collectCourse(int course_id) {

        // The callback gets only the new collect state, so the course id is paired with it here to
        // tell the view which course changed.
        CollectionNetServer.getInstance().toCollectionCourse(course_id,
                collectState -> getView().showCollectState(new CourseCollectStateChange(course_id, collectState)));

    }

    @Override
    public void loadLiveDetail(int id) {
        getView().showLoading();
        DefaultHttpManager.getInstance().request(new CourseLiveReq(id), new ResponseSubscriber<LiveDetailReap>() {
            @Override
            public void onSuccess(LiveDetailReap responseModel) {
                // Here hideContent is called only for a non-null response, so a null response
                // leaves the loading state on the view.
                if (responseModel != null) {
                    getView().hideContent();
                    getView().showLiveDetail(responseModel);
                }
            }

            @Override
            public void onError(int status, Throwable e) {
                getView().hideContent();
                getView().showLiveError(e);
            }

            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }
        });
    }

    @Override
    public void toggleSubscribe(int id) {
        // The network helper reports the new subscription result, which is passed to the view
        // unchanged.
        SubscribeLiveNetServer.getInstance().changeSubscribeState(id, (responseModel) -> {
            getView().showSubscribeResult(responseModel);
        });
    }

    @Override
    public void buildIntroduction(LiveDetailReap responseModel) {
        // responseModel must not be null, because each field is read from it directly.
        CourseIntroductionModel m = new CourseIntroductionModel();
        m.setDec_notice(responseModel.getDec_notice());
        m.setDesc_prepare(responseModel.getDesc_prepare());
        m.setDescription(responseModel.getDescription());
        m.setPurpose(responseModel.getPurpose());
        List<InstrumentBean> list = responseModel.getInstrument();
        // Each instrument is copied into a new InstrumentBean that carries only the icon and name.
        // When the list is null or empty, the model's instrument is not set at all.
        if (list != null && list.size() > 0) {
            List<InstrumentBean> data = new ArrayList<>();
            for (int i = 0; i < list.size(); i++) {
                InstrumentBean instrument = list.get(i);
                InstrumentBean b = new InstrumentBean();
                b.setIcon(instrument.getIcon());
                b.setName(instrument.getName());
                data.add(b);
            }
            m.setInstrument(data);
        }
        getView().showIntroduction(m);
    }

    @Override
    public void loadLivePreview(int id) {
        // Uses the same CourseLiveReq as loadLiveDetail but shows no loading state, and onError
        // does nothing, so a failed preview leaves the view as it was.
        DefaultHttpManager.getInstance().request(new CourseLiveReq(id), new ResponseSubscriber<LiveDetailReap>() {
            @Override
            public void onSuccess(LiveDetailReap responseModel) {
                if (responseModel != null) {
                    getView().showLivePreview(responseModel);
                }
            }

            @Override
            public void onError(int status, Throwable e) {

            }

            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }
        });
    }
}
