/*
 * Serves the evaluation result screen with three requests: create a plan, load a result by id, and
 * delete a result by id. Each request shows loading first and calls hideContent when it ends. On
 * success it passes the outcome to ResultView. Only createPlan and deleteResult check that the
 * view is still attached before updating it.
 */
package com.zalsafen.mirror.mvp.ui.plan.evaluation.logic;

import io.reactivex.disposables.Disposable;

import com.lib.http.manager.DefaultHttpManager;
import com.lib.http.subscriber.ResponseSubscriber;
import com.lib.baseui.mvp.base.BasePresenter;
import base.http.api.ApiError;
import com.zalsafen.mirror.data.req.evaluation.DelEvaluationReq;
import com.zalsafen.mirror.data.req.evaluation.EvaluationResultReq;
import com.zalsafen.mirror.data.req.plan.PlanCreateReq;
import com.zalsafen.mirror.data.resp.evaluation.EvaluationResultRsp;
import com.zalsafen.mirror.data.resp.plan.PlanCreateResp;

/**
 * 评估结果presenter
 */
public class AiEvaluationResultPresenter extends BasePresenter<EvaluationContract.ResultView>
        implements EvaluationContract.ResultPresenter {

    @Override
    public void createPlan() {
        // getView() is used without a null check here, so the view must be attached when
        // createPlan is called.
        getView().showLoading();
        DefaultHttpManager.getInstance().post(new PlanCreateReq(), new ResponseSubscriber<PlanCreateResp>() {
            @Override
            public void onSuccess(PlanCreateResp data) {
                if(getView() != null) {
                    getView().hideContent();
                    // Only the new plan's id goes to the view. The rest of PlanCreateResp is not
                    // used.
                    getView().showPlanCreated(data.getId());
                }
            }

            @Override
            public void onError(int code, Throwable e) {
                if(getView() != null) {
                    // The message comes from the throwable, and true is passed as showError's
                    // finish flag.
                    getView().showError(e.getMessage(), true);
                    getView().hideContent();
                }
            }

            // This subscription is added to the presenter's disposables.
            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }
        });
    }

    @Override
    public void loadResult(int id) {
        getView().showLoading();
        DefaultHttpManager.getInstance().get(new EvaluationResultReq(id), new ResponseSubscriber<EvaluationResultRsp>() {
            @Override
            public void onSuccess(EvaluationResultRsp data) {
                // hideContent runs before the null check, so the loading state ends even when the
                // body is empty and showResult is not called.
                getView().hideContent();
                if(data != null) {
                    getView().showResult(data);
                }
            }

            @Override
            public void onError(int code, Throwable e) {
                getView().hideContent();
                getView().showResultError(e);
            }

            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }
        });
    }

    @Override
    public void deleteResult(int id) {
        getView().showLoading();
        // The response is typed as ApiError and its contents are ignored. Reaching onSuccess alone
        // is what signals the deletion.
        DefaultHttpManager.getInstance().post(new DelEvaluationReq(id), new ResponseSubscriber<ApiError>() {
            @Override
            public void onSuccess(ApiError data) {
                if(getView() != null) {
                    getView().hideContent();
                    getView().onResultDeleted();
                }
            }

            @Override
            public void onError(int code, Throwable e) {
                // A failed delete only clears the loading state. No error is passed to the view
                // and onResultDeleted is not called.
                getView().hideContent();
            }

            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }
        });
    }
}
