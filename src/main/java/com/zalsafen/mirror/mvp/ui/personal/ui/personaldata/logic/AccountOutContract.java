package com.zalsafen.mirror.mvp.ui.personal.ui.personaldata.logic;

import com.lib.baseui.mvp.MvpContract;
import com.zalsafen.mirror.data.resp.mine.PhoneCodeResp;

import b.h.a.b_2;

/**
 * Implemented by UnRegistPresenter: requestSmCode answers through showSmCode, and unRegist through
 * onUnRegistSuccess.
 */
public interface AccountOutContract {

    interface Presenter extends MvpContract.MvpPresenter<View2> {
        void unRegist(String certifyCode);
        void requestSmCode();
    }

    interface View2 extends MvpContract.MvpView<Presenter> {
        void showSmCode(PhoneCodeResp codeResp);
        void onUnRegistSuccess(b_2 accountRegistResp);
    }
}
