/*
 * Loads plan basics and saves plan fields for a view, both through the shared DefaultHttpManager.
 * Each method first shows the loading state on the view, then sends its request. Each callback
 * checks for an attached view, calls hideContent, and then calls either the matching show method
 * or showError.
 */
package com.zalsafen.mirror.mvp.ui.main.fragment.logic;

import com.lib.baseui.mvp.base.BasePresenter;
import com.lib.http.manager.DefaultHttpManager;
import com.lib.http.subscriber.ResponseSubscriber;
import com.zalsafen.mirror.data.req.plan.PlanBasicReq;
import com.zalsafen.mirror.data.req.plan.SaveBasicReq;
import com.zalsafen.mirror.data.resp.plan.PlanBasicResp;

import java.util.HashMap;

import base.http.api.ApiError;
import io.reactivex.disposables.Disposable;

public class PlanBasicSavePresenter extends BasePresenter<PlanBasicSaveContract.View2>
        implements PlanBasicSaveContract.Presenter {

    @Override
    public void loadPlanBasic() {
        // getView() is used here without a check, so the view must be attached when this is
        // called.
        getView().showLoading();
        DefaultHttpManager.getInstance().get(new PlanBasicReq(), new ResponseSubscriber<PlanBasicResp>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onSuccess(PlanBasicResp planBasicResp) {
                if (getView() != null) {
                    getView().hideContent();
                    getView().showPlanBasic(planBasicResp);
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
    public void savePlan(HashMap<String, Object> hashMap) {
        getView().showLoading();
        SaveBasicReq req = new SaveBasicReq();
        // The caller's map is handed to the request unchanged; this method neither adds nor checks
        // any keys.
        req.setHashMap(hashMap);
        // Sent as a POST; the response is read as an ApiError and passed to showSaveResult.
        DefaultHttpManager.getInstance().post(req, new ResponseSubscriber<ApiError>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onSuccess(ApiError result) {
                if (getView() != null) {
                    getView().hideContent();
                    getView().showSaveResult(result);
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
