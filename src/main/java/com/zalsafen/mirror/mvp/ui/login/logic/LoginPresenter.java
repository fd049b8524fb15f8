/*
 * Runs the login screen's network calls through DefaultHttpManager and routes each result back to
 * the attached view. Address, user-info and app-config loads use GET, while the verification-code
 * and login requests use POST. Every callback checks that a view is still attached before touching
 * it. Only loadAddresses and getKeyCode show a loading state first, but login also clears it with
 * hideContent on both success and error.
 */
package com.zalsafen.mirror.mvp.ui.login.logic;

import android.util.Log;

import com.lib.baseui.mvp.base.BasePresenter;
import com.lib.http.subscriber.ResponseSubscriber;
import com.lib.http.manager.DefaultHttpManager;
import com.zalsafen.mirror.data.req.config.AppConfigReq;
import com.zalsafen.mirror.data.req.login.AdressReq;
import com.zalsafen.mirror.data.req.login.GetKeyCodeReq;
import com.zalsafen.mirror.data.req.login.LoginReq;
import com.zalsafen.mirror.data.req.login.UseBaseInfoReq;
import com.zalsafen.mirror.data.resp.Login.AdressResp;
import com.zalsafen.mirror.data.resp.Login.GetKeyCodeResp;
import com.zalsafen.mirror.data.resp.Login.LoginResp;
import com.zalsafen.mirror.data.resp.Login.UserBaseInfoResp;
import com.zalsafen.mirror.data.resp.config.AppConfigResp;

import io.reactivex.disposables.Disposable;

public class LoginPresenter extends BasePresenter<LoginContract.View2> implements LoginContract.Presenter {
    @Override
    public void loadUserBaseInfo() {
        // User base info is fetched quietly: no loading state is shown and errors are ignored, so
        // the view hears back only on success.
        DefaultHttpManager.getInstance().get(new UseBaseInfoReq(), new ResponseSubscriber<UserBaseInfoResp>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onSuccess(UserBaseInfoResp result) {
                if (getView() != null) {
                    getView().showUserBaseInfo(result);
                }
            }

            @Override
            public void onError(int type, Throwable t) {

            }
        });
    }

    @Override
    public void loadAddresses() {
        // getView is used unchecked here, so this must be called while a view is attached.
        getView().showLoading();
        DefaultHttpManager.getInstance().get(new AdressReq(),
                new ResponseSubscriber<AdressResp>() {
                    @Override
                    public void onSubscribe(Disposable d) {


                    }

                    @Override
                    public void onSuccess(AdressResp result) {
                        if (getView() != null) {
                            getView().hideContent();
                            getView().showAddresses(result);

                        }

                    }

                    @Override
                    public void onError(int type, Throwable t) {
                        if (getView() != null) {
                            getView().showError(t.getMessage(), true);
                            getView().hideContent();
                        }
                    }
                });
    }

    @Override
    public void loadAppConfig() {
        DefaultHttpManager.getInstance().get(new AppConfigReq(), new ResponseSubscriber<AppConfigResp>() {
            @Override
            public void onSubscribe(Disposable d) {
                // Only this request hands its Disposable to addDisposable; the other requests in
                // this presenter leave the parameter unused.
                addDisposable(d);
            }

            @Override
            public void onSuccess(AppConfigResp result) {
                if (getView() != null) {
                    getView().showAppConfig(result);
                }
            }

            @Override
            public void onError(int type, Throwable t) {
                if (getView() != null) {
                    // On failure the view still gets a callback, with null, so showAppConfig must
                    // accept null and treat it as a missing config.
                    getView().showAppConfig(null);
                }
            }
        });
    }


    @Override
    public void login(int areaCode, String phone, int sex) {
        // The three arguments go straight into a LoginReq sent as a POST. No loading state is
        // shown here, yet both outcomes call hideContent.
        DefaultHttpManager.getInstance().post(new LoginReq(areaCode, phone, sex),
                new ResponseSubscriber<LoginResp>() {

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(LoginResp result) {
                        Log.e("tag", "==++++++++++++++++=cusess");
                        if (getView() != null) {
                            getView().hideContent();
                            // hideContent runs before the result is delivered, matching the order
                            // used on the error path.
                            getView().showLogin(result);
                        }

                    }

                    @Override
                    public void onError(int type, Throwable t) {
                        if (getView() != null) {
                            Log.e("tag", "==++++++++++++++++=" + t.getMessage());
                            getView().showError(t.getMessage(), true);
                            getView().hideContent();
                        }
                    }
                });

    }


    @Override
    public void getKeyCode(int areaCode, String mobile) {
        // As in loadAddresses, the loading call needs an attached view, since it is not
        // null-checked.
        getView().showLoading();
        Log.e("tag", "================" + areaCode + "        " + mobile);
        DefaultHttpManager.getInstance().post(new GetKeyCodeReq(areaCode, mobile),
                new ResponseSubscriber<GetKeyCodeResp>() {

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(GetKeyCodeResp result) {
                        if (getView() != null) {
                            Log.e("tag","================success");
                            getView().hideContent();
                            getView().showKeyCode(result);
                        }
                    }

                    @Override
                    public void onError(int type, Throwable t) {
                        if (getView() != null) {
                            Log.e("tag", "==++++++++++++++++=" + t.getMessage());
                            // Every showError call in this presenter passes true as the second
                            // argument, along with the throwable's message.
                            getView().showError(t.getMessage(), true);
                            getView().hideContent();
                        }
                    }
                });
    }
}
