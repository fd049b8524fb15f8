/*
 * Pairs a screen's view with its presenter: each load method of Presenter fetches one kind of data
 * and, on success, hands it to the show method of View2 with the same name. Only
 * loadPersonMotionData takes its request from the caller.
 */
package com.zalsafen.mirror.mvp.ui.main.fragment.logic;

import com.lib.baseui.mvp.MvpContract;
import com.zalsafen.mirror.data.req.mine.PersonMotionDataReq;
import com.zalsafen.mirror.data.resp.config.AppConfigResp;
import com.zalsafen.mirror.data.resp.mine.MineResp;
import com.zalsafen.mirror.data.resp.mine.PersonDataResp;
import com.zalsafen.mirror.data.resp.mine.PersonMotionDataResp;
import com.zalsafen.mirror.data.resp.mine.TrainingResp;
import com.zalsafen.mirror.data.resp.plan.PlanBasicResp;

public interface MineContract {

    interface View2 extends MvpContract.MvpView<MineContract.Presenter> {

        void showTraining(TrainingResp trainingResp);
        /**
         * May receive null: the presenter passes null here when the request fails.
         */
        void showPersonData(PersonDataResp PersonDataResp);
        void showMine(MineResp mineResp);
        void showPersonMotionData(PersonMotionDataResp personMotionDataResp);
        void showPlanBasic(PlanBasicResp planBasicResp);
        void showAppConfig(AppConfigResp appConfigResp);
    }

    interface Presenter extends MvpContract.MvpPresenter<MineContract.View2> {

        void loadTraining();
        void loadPersonData();
        void loadMine();
        void loadPersonMotionData(PersonMotionDataReq req);
        void loadPlanBasic();
        void loadAppConfig();
    }

}
