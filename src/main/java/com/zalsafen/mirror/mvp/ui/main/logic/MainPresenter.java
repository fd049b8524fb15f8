/*
 * Runs two independent background requests for the main screen: one fetches the user's base info
 * and hands it to the view, and one checks for an app update. Both go through the shared HTTP
 * manager. Each callback checks that a view is still attached, and each subscription is registered
 * with addDisposable so it is tracked with this presenter.
 */
package com.zalsafen.mirror.mvp.ui.main.logic;

import com.blankj.utilcode.util.LogUtils;
import com.lib.baseui.mvp.base.BasePresenter;
import com.lib.http.manager.DefaultHttpManager;
import com.lib.http.subscriber.ResponseSubscriber;
import com.zalsafen.mirror.data.req.home.VersionReq;
import com.zalsafen.mirror.data.req.login.UseBaseInfoReq;
import com.zalsafen.mirror.data.resp.Login.UserBaseInfoResp;
import com.zalsafen.mirror.data.resp.home.VersionModel;

public class MainPresenter extends BasePresenter<MainContract.View2> implements MainContract.Presenter {

    @Override
    public void loadUserInfo() {
        // A failed user-info request changes nothing on screen, because onError below has an empty
        // body.
        DefaultHttpManager.getInstance().request(
                new UseBaseInfoReq(),
                new ResponseSubscriber<UserBaseInfoResp>() {
                    @Override
                    public void onSuccess(UserBaseInfoResp model) {
                        if (getView() != null) {
                            getView().saveUserInfo(model);
                        }
                    }

                    @Override
                    public void onError(int code, Throwable throwable) {

                    }

                    @Override
                    public void onSubscribe(io.reactivex.disposables.Disposable disposable) {
                        addDisposable(disposable);
                    }
                });
    }

    @Override
    public void loadVersion() {
        DefaultHttpManager.getInstance().request(
                new VersionReq(),
                new ResponseSubscriber<VersionModel>() {
                    @Override
                    public void onSuccess(VersionModel model) {
                        // Drops the result when the view has detached or when the response carries
                        // no body.
                        if (getView() != null && model != null) {
                            try {
                                // The view is prompted only when is_update is exactly 1; a value
                                // of 0 or any other value shows nothing. An exception thrown by
                                // the getter or by showVersion is caught and printed here, so it
                                // does not escape the callback.
                                if (model.getIs_update() == 1) {
                                    getView().showVersion(model);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void onError(int code, Throwable throwable) {
                        // A failed version check is only logged; the view is not told.
                        LogUtils.e(throwable.getLocalizedMessage());
                    }

                    @Override
                    public void onSubscribe(io.reactivex.disposables.Disposable disposable) {
                        addDisposable(disposable);
                    }
                });
    }
}
