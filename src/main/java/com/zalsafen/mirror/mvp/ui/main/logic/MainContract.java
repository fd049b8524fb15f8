/*
 * Declares the main screen's two halves: a view that shows an update prompt and stores the user's
 * base info, and a presenter with separate loads for the version check and the user info.
 */
package com.zalsafen.mirror.mvp.ui.main.logic;

import com.lib.baseui.mvp.MvpContract;
import com.zalsafen.mirror.data.resp.Login.UserBaseInfoResp;
import com.zalsafen.mirror.data.resp.home.VersionModel;

public interface MainContract {
    interface View2 extends MvpContract.MvpView<Presenter> {
        void showVersion(VersionModel model);

        void saveUserInfo(UserBaseInfoResp model);
    }

    interface Presenter extends MvpContract.MvpPresenter<View2> {
        void loadVersion();

        void loadUserInfo();
    }
}
