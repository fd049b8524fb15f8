/*
 * Declares the presenter and view pair for motion data. requestMotionList takes a request and ends
 * in showMotionList, while requestMotionDetail takes no arguments and ends in showMotionDetail.
 */
package com.zalsafen.mirror.mvp.ui.personal.ui.personaldata.logic;

import com.lib.baseui.mvp.MvpContract;
import com.zalsafen.mirror.data.req.mine.MotionListReq;
import com.zalsafen.mirror.mvp.ui.personal.ui.personaldata.bean.MotionDetail;
import com.zalsafen.mirror.mvp.ui.personal.ui.personaldata.bean.MotionList;

public interface MotionListContract {
    interface Presenter extends MvpContract.MvpPresenter< MotionListContract.View2> {
        void requestMotionList(MotionListReq req);
        void requestMotionDetail();
    }

    interface View2 extends MvpContract.MvpView< MotionListContract.Presenter> {
        void showMotionDetail(MotionDetail appQstnResp);
        void showMotionList(MotionList appQstnResp);
    }
}
