/*
 * Runs the plan screen's requests through the shared DefaultHttpManager and passes the outcomes to
 * the attached view. Plan basics, plan status and planning use GET; giving up, creating a plan and
 * collecting use POST. createPlan, loadPlanning and collect first put the view into its loading
 * state; the others do not. Every callback checks for an attached view, calls hideContent, then
 * either the matching show method or showError with the failure message.
 */
package com.zalsafen.mirror.mvp.ui.main.fragment.logic;

import com.lib.baseui.mvp.base.BasePresenter;
import com.lib.http.manager.DefaultHttpManager;
import com.lib.http.subscriber.ResponseSubscriber;
import com.zalsafen.mirror.data.req.collect.CollectionReq;
import com.zalsafen.mirror.data.req.plan.GiveUpPlanReq;
import com.zalsafen.mirror.data.req.plan.PlanBasicReq;
import com.zalsafen.mirror.data.req.plan.PlanCreateReq;
import com.zalsafen.mirror.data.req.plan.PlanIdStatusReq;
import com.zalsafen.mirror.data.req.plan.PlanningReq;
import com.zalsafen.mirror.data.resp.collect.CollectModel;
import com.zalsafen.mirror.data.resp.plan.PlanBasicResp;
import com.zalsafen.mirror.data.resp.plan.PlanCreateResp;
import com.zalsafen.mirror.data.resp.plan.PlanIdStatusResp;
import com.zalsafen.mirror.data.resp.plan.PlanningResp;

import base.http.api.ApiError;
import io.reactivex.disposables.Disposable;

public class PlanBasicPresenter extends BasePresenter<PlanBasicContract.View2>
        implements PlanBasicContract.Presenter {

    @Override
    public void loadPlanBasic() {
        // No loading state is shown here, unlike createPlan and loadPlanning.
        DefaultHttpManager.getInstance().get(new PlanBasicReq(), new ResponseSubscriber<PlanBasicResp>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onSuccess(PlanBasicResp planBasicResp) {
                // The view is checked again because it may have become null by the time the
                // response comes back.
                if (getView() != null) {
                    getView().hideContent();
                    getView().showPlanBasic(planBasicResp);
                }
            }

            @Override
            public void onError(int code, Throwable t) {
                if (getView() != null) {
                    // showError gets only the throwable's message; the code argument does not
                    // reach the view.
                    getView().showError(t.getMessage(), true);
                    getView().hideContent();
                }
            }
        });
    }

    @Override
    public void loadPlanStatus(String planId) {
        // The plan id goes into the request object, which the manager then sends as a GET.
        PlanIdStatusReq req = new PlanIdStatusReq();
        req.setId(planId);
        DefaultHttpManager.getInstance().get(req, new ResponseSubscriber<PlanIdStatusResp>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onSuccess(PlanIdStatusResp planIdStatusResp) {
                if (getView() != null) {
                    getView().hideContent();
                    getView().showPlanStatus(planIdStatusResp);
                }
            }

            @Override
            public void onError(int code, Throwable t) {
                if (getView() != null) {
                    getView().showError(t.getMessage(), true);
                    getView().hideContent();
                }
            }
        });
    }

    @Override
    public void giveUpPlan(String planId) {
        // Same id handling as loadPlanStatus, but sent as a POST whose response is read as an
        // ApiError.
        GiveUpPlanReq req = new GiveUpPlanReq();
        req.setId(planId);
        DefaultHttpManager.getInstance().post(req, new ResponseSubscriber<ApiError>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onSuccess(ApiError result) {
                if (getView() != null) {
                    getView().hideContent();
                    getView().showGiveUpResult(result);
                }
            }

            @Override
            public void onError(int code, Throwable t) {
                if (getView() != null) {
                    getView().showError(t.getMessage(), true);
                    getView().hideContent();
                }
            }
        });
    }

    @Override
    public void createPlan() {
        // getView() is used here without a check, so createPlan must only be called while a view
        // is attached.
        getView().showLoading();
        DefaultHttpManager.getInstance().post(new PlanCreateReq(), new ResponseSubscriber<PlanCreateResp>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            // Both callbacks call hideContent, so it runs whether the POST succeeds or fails.
            @Override
            public void onSuccess(PlanCreateResp planCreateResp) {
                if (getView() != null) {
                    getView().hideContent();
                    getView().showPlanCreate(planCreateResp);
                }
            }

            @Override
            public void onError(int code, Throwable t) {
                if (getView() != null) {
                    getView().showError(t.getMessage(), true);
                    getView().hideContent();
                }
            }
        });
    }

    @Override
    public void loadPlanning() {
        // Same precondition as createPlan: the view must be attached before the request starts.
        getView().showLoading();
        DefaultHttpManager.getInstance().get(new PlanningReq(), new ResponseSubscriber<PlanningResp>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onSuccess(PlanningResp planningResp) {
                if (getView() != null) {
                    getView().hideContent();
                    getView().showPlanning(planningResp);
                }
            }

            @Override
            public void onError(int code, Throwable t) {
                if (getView() != null) {
                    getView().showError(t.getMessage(), true);
                    getView().hideContent();
                }
            }
        });
    }

    @Override
    public void collect(Integer types) {
        // The view must be attached here, as in createPlan.
        getView().showLoading();
        // The types value goes into the request constructor as given, e.g. collect(1) posts a
        // CollectionReq built with 1.
        CollectionReq req = new CollectionReq(types);
        DefaultHttpManager.getInstance().post(req, new ResponseSubscriber<CollectModel>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onSuccess(CollectModel collectModel) {
                if (getView() != null) {
                    getView().hideContent();
                    getView().showCollect(collectModel);
                }
            }

            @Override
            public void onError(int code, Throwable t) {
                if (getView() != null) {
                    getView().showError(t.getMessage(), true);
                    getView().hideContent();
                }
            }
        });
    }
}
