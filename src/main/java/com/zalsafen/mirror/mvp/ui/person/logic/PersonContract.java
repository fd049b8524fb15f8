/*
 * Pairs a view that shows a PersonDetailResp with a presenter that loads it, each typed to the
 * other through the MVP base contracts.
 */
package com.zalsafen.mirror.mvp.ui.person.logic;

import com.lib.baseui.mvp.MvpContract;
import com.zalsafen.mirror.data.resp.person.PersonDetailResp;

public interface PersonContract {

    public interface View extends MvpContract.MvpView<PersonContract.Presenter> {
        void showPersonDetail(PersonDetailResp personDetailResp);

    }

    public interface Presenter extends MvpContract.MvpPresenter<PersonContract.View> {
        void loadPersonDetail();

    }
}
