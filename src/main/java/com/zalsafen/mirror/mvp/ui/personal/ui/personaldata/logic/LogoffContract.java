/*
 * Declares a presenter that logs off and sends a code, and a view that receives the result or the
 * failure as an ApiError.
 */
package com.zalsafen.mirror.mvp.ui.personal.ui.personaldata.logic;

import com.lib.baseui.mvp.MvpContract;

import base.http.api.ApiError;

public interface   LogoffContract {

    interface Presenter extends MvpContract.MvpPresenter<View2> {
        void logoff();
        void sendCode();
    }

    interface View2 extends MvpContract.MvpView<Presenter> {
        void showLogoffResult(ApiError codeResp);
        void showLogoffFailure(ApiError apiError);
    }
}
