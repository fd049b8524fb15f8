/*
 * Pairs a view that receives the address response with a presenter that fetches it, so that
 * loadAddresses ends in showAddresses.
 */
package com.zalsafen.mirror.mvp.ui.login.logic;

import com.lib.baseui.mvp.MvpContract.MvpPresenter;
import com.lib.baseui.mvp.MvpContract.MvpView;
import com.zalsafen.mirror.data.resp.Login.AdressResp;

public interface AdressContract {
    interface View2 extends MvpView<Presenter> {

        void showAddresses(AdressResp resp);
    }

    interface Presenter extends MvpPresenter<View2> {
        void loadAddresses();
    }
}
