/*
 * Declares the login screen's contract. The presenter requests the address list, a verification
 * code, a login, the user's base info and the app configuration. The view receives each result
 * through the matching show method.
 */
package com.zalsafen.mirror.mvp.ui.login.logic;

import com.lib.baseui.mvp.MvpContract.MvpPresenter;
import com.lib.baseui.mvp.MvpContract.MvpView;
import com.zalsafen.mirror.data.resp.Login.AdressResp;
import com.zalsafen.mirror.data.resp.Login.GetKeyCodeResp;
import com.zalsafen.mirror.data.resp.Login.LoginResp;
import com.zalsafen.mirror.data.resp.Login.UserBaseInfoResp;
import com.zalsafen.mirror.data.resp.config.AppConfigResp;

public interface LoginContract {
    interface View2 extends MvpView<Presenter> {

        void showAddresses(AdressResp resp);

        void showKeyCode(GetKeyCodeResp result);

        void showLogin(LoginResp result);

        void showUserBaseInfo(UserBaseInfoResp result);

        void showAppConfig(AppConfigResp result);
    }

    interface Presenter extends MvpPresenter<View2> {
        void loadAddresses();

        void getKeyCode(int areaCode, String phone);

        /**
         * The area code and phone should match those passed to getKeyCode for the same number.
         */
        void login(int areaCode, String phone, int code);

        void loadUserBaseInfo();

        void loadAppConfig();
    }
}
