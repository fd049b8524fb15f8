/*
 * Declares the MVP pair for a form sent as a PersonPefectReq: the presenter submits it and loads
 * durations, and the view receives the submission result through showPerfect and the duration list
 * through showDurations.
 */
package com.zalsafen.mirror.mvp.ui.person.logic;

import com.lib.baseui.mvp.MvpContract;
import com.zalsafen.mirror.data.req.person.PersonPefectReq;
import com.zalsafen.mirror.data.resp.person.DurationListResp;
import com.zalsafen.mirror.data.resp.person.PersonPerfectResp;

public interface PersonPerfectContract {

    public interface View extends MvpContract.MvpView<PersonPerfectContract.Presenter> {
        void showPerfect(PersonPerfectResp personPerfectResp);

        void showDurations(DurationListResp durationListResp);
    }

    public interface Presenter extends MvpContract.MvpPresenter<PersonPerfectContract.View> {
        void submitPerfect(PersonPefectReq personPefectReq);

        void loadDurations();
    }
}
