/*
 * Declares the contract between a coach-detail view, which renders one CoachDetailResp, and a
 * presenter that loads a coach by numeric id.
 */
package com.zalsafen.mirror.mvp.ui.coach.logic;

import com.lib.baseui.mvp.MvpContract;
import com.zalsafen.mirror.data.resp.coach.CoachDetailResp;

public interface CoachContract {
    interface View2 extends MvpContract.MvpView<Presenter> {

        void showCoach(CoachDetailResp coachDetailResp);

    }

    interface Presenter extends MvpContract.MvpPresenter<View2> {
        void loadCoach(int coachId);

    }
}
