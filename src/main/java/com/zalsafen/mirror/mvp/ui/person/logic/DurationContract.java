/*
 * Pairs a view that displays a DurationListResp with a presenter that loads it, each typed to the
 * other through the MVP base contracts.
 */
package com.zalsafen.mirror.mvp.ui.person.logic;

import com.lib.baseui.mvp.MvpContract;
import com.zalsafen.mirror.data.resp.person.DurationListResp;

public interface DurationContract {

    public interface View extends MvpContract.MvpView<DurationContract.Presenter> {
        void showDurations(DurationListResp durationListResp);

    }

    public interface Presenter extends MvpContract.MvpPresenter<DurationContract.View> {
        void loadDurations();

    }
}
