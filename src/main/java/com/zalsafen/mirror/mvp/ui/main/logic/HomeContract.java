/*
 * Declares the home screen's two halves: a view that renders a HomeResp, and a presenter whose
 * loadHome fetches it.
 */
package com.zalsafen.mirror.mvp.ui.main.logic;

import com.lib.baseui.mvp.MvpContract;
import com.zalsafen.mirror.data.resp.home.HomeResp;

public interface HomeContract {
    interface View2 extends MvpContract.MvpView<Presenter> {
        void showHome(HomeResp model);
    }

    interface Presenter extends MvpContract.MvpPresenter<View2> {
        void loadHome();

    }
}
