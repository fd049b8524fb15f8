/*
 * Pairs the plan view with its presenter: each Presenter action ends, on success, in one View2
 * method, namely loadPlanBasic in showPlanBasic, loadPlanStatus in showPlanStatus, giveUpPlan in
 * showGiveUpResult, createPlan in showPlanCreate, loadPlanning in showPlanning and collect in
 * showCollect.
 */
package com.zalsafen.mirror.mvp.ui.main.fragment.logic;

import com.lib.baseui.mvp.MvpContract;
import com.zalsafen.mirror.data.resp.collect.CollectModel;
import com.zalsafen.mirror.data.resp.plan.PlanBasicResp;
import com.zalsafen.mirror.data.resp.plan.PlanCreateResp;
import com.zalsafen.mirror.data.resp.plan.PlanIdStatusResp;
import com.zalsafen.mirror.data.resp.plan.PlanningResp;

import base.http.api.ApiError;

public interface PlanBasicContract {

    interface View2 extends MvpContract.MvpView<PlanBasicContract.Presenter> {

        void showPlanBasic(PlanBasicResp planBasicResp);
        void showPlanStatus(PlanIdStatusResp planIdStatusResp);
        /**
         * The give-up response body is an ApiError object, passed on as the result.
         */
        void showGiveUpResult(ApiError result);
        void showPlanCreate(PlanCreateResp planCreateResp);
        void showPlanning(PlanningResp planningResp);
        void showCollect(CollectModel collectModel);

    }

    interface Presenter extends MvpContract.MvpPresenter<PlanBasicContract.View2> {

        void loadPlanBasic();
        void loadPlanStatus(String planId);
        void giveUpPlan(String planId);
        void createPlan();
        void loadPlanning();
        void collect(Integer types);

    }

}
