/*
 * Sends the splash screen's three network requests and hands each result to the attached view. The
 * requests are the token refresh, the app config and the user base info. Each subscription's
 * Disposable goes to the base presenter through addDisposable, and every callback first checks
 * getView() for null, since the view may already be detached. Success and failure both call
 * hideContent; failures also call showError. Only the config request reports failure onward, by
 * passing null, so the view can still decide whether to continue.
 */
package com.zalsafen.mirror.mvp.ui.splash.logic;

import android.util.Log;

import io.reactivex.disposables.Disposable;

import com.lib.baseui.mvp.base.BasePresenter;
import com.lib.http.manager.DefaultHttpManager;
import com.lib.http.subscriber.ResponseSubscriber;
import com.lib.utils.prefs.PrefsManager;
import com.zalsafen.mirror.data.req.config.AppConfigReq;
import com.zalsafen.mirror.data.req.login.RefreshTokenReq;
import com.zalsafen.mirror.data.req.login.UseBaseInfoReq;
import com.zalsafen.mirror.data.resp.Login.RefreshTokenResp;
import com.zalsafen.mirror.data.resp.Login.UserBaseInfoResp;
import com.zalsafen.mirror.data.resp.config.AppConfigResp;
import com.zalsafen.mirror.utils.AppConfigManager;

public class SplashPresenter extends BasePresenter<SplashContract.View2> implements SplashContract.Presenter {
    @Override
    public void refreshToken() {
        DefaultHttpManager.getInstance().post(new RefreshTokenReq(), new ResponseSubscriber<RefreshTokenResp>() {
            @Override
            public void onSuccess(RefreshTokenResp resp) {
                if (getView() != null) {
                    // On success the view only stores the new token; it does not navigate.
                    getView().hideContent();
                    getView().onTokenRefreshed(resp);
                }
            }

            @Override
            public void onError(int code, Throwable e) {
                if (getView() != null) {
                    // On failure only an error is shown; the splash flow itself goes on, because
                    // navigation depends on the config request, not this one.
                    Log.e("tag", "==++++++++++++++++=" + e.getMessage());
                    getView().showError(e.getMessage(), true);
                    getView().hideContent();
                }
            }


            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }
        });
    }

    @Override
    public void loadAppConfig() {
        DefaultHttpManager.getInstance().get(new AppConfigReq(), new ResponseSubscriber<AppConfigResp>() {
            @Override
            public void onSuccess(AppConfigResp resp) {
                // The config and its two agreement values are saved only when the response is
                // non-null. A null body still reaches onAppConfigLoaded, which falls back to any
                // cached config.
                if (resp != null) {
                    AppConfigManager.saveAppConfigInfo(resp);
                    PrefsManager.getInstance().put("USER_AGREEMENT", resp.getUSER_AGREEMENT());
                    PrefsManager.getInstance().put("USER_PRIVACY", resp.getUSER_PRIVACY());
                }
                if (getView() != null) {
                    getView().hideContent();
                    getView().onAppConfigLoaded(resp);
                }
            }

            @Override
            public void onError(int code, Throwable e) {
                if (getView() != null) {
                    getView().showError(e.getMessage(), true);
                    getView().hideContent();
                    // Passing null tells the view the request failed; it then proceeds only if an
                    // earlier config was cached.
                    getView().onAppConfigLoaded(null);
                }
            }


            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }
        });
    }

    @Override
    public void loadUserBaseInfo() {
        DefaultHttpManager.getInstance().get(new UseBaseInfoReq(), new ResponseSubscriber<UserBaseInfoResp>() {
            @Override
            public void onSuccess(UserBaseInfoResp resp) {
                if (getView() != null) {
                    getView().hideContent();
                    // The view reads is_setting_basic from this response to choose between the
                    // user info and main screens.
                    getView().onUserBaseInfoLoaded(resp);
                }
            }

            @Override
            public void onError(int code, Throwable e) {
                if (getView() != null) {
                    // No navigation callback is made on failure, so the splash stays on screen
                    // with the error shown.
                    getView().showError(e.getMessage(), true);
                    getView().hideContent();
                }
            }


            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }
        });
    }


}
