/*
 * Pairs a view that shows a PurposeListResp with a presenter that loads it, each typed to the
 * other through the MVP base contracts.
 */
package com.zalsafen.mirror.mvp.ui.person.logic;

import com.lib.baseui.mvp.MvpContract;
import com.zalsafen.mirror.data.resp.person.PurposeListResp;

public interface PurposeContract {

    public interface View extends MvpContract.MvpView<PurposeContract.Presenter> {
        void showPurposes(PurposeListResp purposeListResp);

    }

    public interface Presenter extends MvpContract.MvpPresenter<PurposeContract.View> {
        void loadPurposes();

    }
}
