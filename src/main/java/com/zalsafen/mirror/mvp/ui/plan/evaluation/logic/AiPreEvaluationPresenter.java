/*
 * Loads the pre-evaluation data in a single GET. It shows loading before the request and hides it
 * in both callbacks, and it skips view calls once the view is gone. The subscription is kept
 * through addDisposable.
 */
package com.zalsafen.mirror.mvp.ui.plan.evaluation.logic;

import io.reactivex.disposables.Disposable;

import com.lib.http.manager.DefaultHttpManager;
import com.lib.http.subscriber.ResponseSubscriber;
import com.lib.baseui.mvp.base.BasePresenter;
import com.zalsafen.mirror.data.req.evaluation.EvaluationPreReq;
import com.zalsafen.mirror.data.resp.evaluation.EvaluationPreRsp;

public class AiPreEvaluationPresenter extends BasePresenter<EvaluationContract.PreEvaluationView>
        implements EvaluationContract.PreEvaluationPresenter {


    @Override
    public void loadPreEvaluation() {
        // Unlike the callbacks, this call has no null check, so a view must be attached before
        // loadPreEvaluation.
        getView().showLoading();
        DefaultHttpManager.getInstance().get(new EvaluationPreReq(),
                new ResponseSubscriber<EvaluationPreRsp>() {
                    @Override
                    public void onSuccess(EvaluationPreRsp data) {
                        // data is passed on as is, even when null. A null body is left to
                        // showPreEvaluation to handle.
                        if (getView() != null) {
                            getView().hideContent();
                            getView().showPreEvaluation(data);
                        }
                    }

                    @Override
                    public void onError(int code, Throwable e) {
                        if (getView() != null) {
                            getView().hideContent();
                            getView().showPreEvaluationError(e);
                        }
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        // Registering the subscription ties the request's lifetime to the
                        // presenter's disposables.
                        addDisposable(d);
                    }
                });
    }
}
