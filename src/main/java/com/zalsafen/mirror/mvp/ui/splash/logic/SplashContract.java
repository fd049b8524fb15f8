/*
 * Declares the splash screen's MVP pair: three requests the presenter issues and the three
 * matching results the view receives.
 */
package com.zalsafen.mirror.mvp.ui.splash.logic;

import com.lib.baseui.mvp.MvpContract;
import com.zalsafen.mirror.data.resp.Login.RefreshTokenResp;
import com.zalsafen.mirror.data.resp.Login.UserBaseInfoResp;
import com.zalsafen.mirror.data.resp.config.AppConfigResp;

public interface SplashContract {
    interface Presenter extends MvpContract.MvpPresenter<View2> {
        void refreshToken();

        void loadAppConfig();

        void loadUserBaseInfo();
    }

    interface View2 extends MvpContract.MvpView<Presenter> {

        void onUserBaseInfoLoaded(UserBaseInfoResp resp);

        void onAppConfigLoaded(AppConfigResp resp);

        void onTokenRefreshed(RefreshTokenResp resp);
    }
}
