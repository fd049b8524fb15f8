/*
 * Pairs the plan save view with its presenter: loadPlanBasic ends in showPlanBasic, and savePlan
 * ends in showSaveResult, which gets the save response as an ApiError.
 */
package com.zalsafen.mirror.mvp.ui.main.fragment.logic;

import com.lib.baseui.mvp.MvpContract;
import com.zalsafen.mirror.data.resp.plan.PlanBasicResp;

import java.util.HashMap;

import base.http.api.ApiError;

public interface PlanBasicSaveContract {

    interface View2 extends MvpContract.MvpView<PlanBasicSaveContract.Presenter> {

        void showPlanBasic(PlanBasicResp planBasicResp);
        void showSaveResult(ApiError result);

    }

    interface Presenter extends MvpContract.MvpPresenter<PlanBasicSaveContract.View2> {

        void loadPlanBasic();
        void savePlan(HashMap<String, Object> hashMap);

    }

}
