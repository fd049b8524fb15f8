package com.zalsafen.mirror.mvp.ui.personal.ui.personaldata.logic;

import com.lib.baseui.mvp.MvpContract;

import b.h.a.b_2;

/**
 * Contract for a logoff screen: the presenter offers logoff and sendCode, and the view receives
 * the outcomes.
 */
public interface   LogoffContract {

    interface Presenter extends MvpContract.MvpPresenter<View2> {
        void logoff();
        void sendCode();
    }

    interface View2 extends MvpContract.MvpView<Presenter> {
        void showLogoffResult(b_2 codeResp);
        void showLogoffFailure(b_2 apiError);
    }
}
