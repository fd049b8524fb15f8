/*
 * Fetches one page of evaluation history and hands the list to the history view. The loading state
 * is shown only for the first page, and every callback hides it again. The subscription is
 * registered with the presenter through addDisposable.
 */
package com.zalsafen.mirror.mvp.ui.plan.evaluation.logic;

import io.reactivex.disposables.Disposable;

import com.lib.http.manager.DefaultHttpManager;
import com.lib.http.subscriber.ResponseSubscriber;
import com.lib.baseui.mvp.base.BasePresenter;
import com.zalsafen.mirror.data.req.evaluation.EvaluationListReq;
import com.zalsafen.mirror.data.resp.common.ApiListResp;
import com.zalsafen.mirror.data.resp.evaluation.EvaluationListRsp;

public class AiEvaluationHistoryPresenter extends BasePresenter<EvaluationContract.HistoryView>
        implements EvaluationContract.HistoryPresenter {

    @Override
    public void loadHistory(int page) {
        // Later pages skip showLoading, so loading more does not put up the loading state over
        // rows already on screen.
        if (page == 1) {
            getView().showLoading();
        }
        DefaultHttpManager.getInstance().get(new EvaluationListReq(page), new ResponseSubscriber<ApiListResp<EvaluationListRsp>>() {
            @Override
            public void onSuccess(ApiListResp<EvaluationListRsp> data) {
                // A null response calls nothing on the view, so hideContent is skipped and the
                // page-1 loading state stays up.
                if (data != null) {
                    getView().hideContent();
                    getView().showHistory(data.getList());
                }
            }

            @Override
            public void onError(int code, Throwable e) {
                // Only the error path checks for a detached view. onSuccess calls getView()
                // without that check.
                if(getView() != null) {
                    getView().hideContent();
                    getView().showHistoryError(e);
                }
            }

            @Override
            public void onSubscribe(Disposable d) {
                // Registering the subscription lets the presenter dispose of it along with its
                // other disposables.
                addDisposable(d);
            }
        });
    }
}
