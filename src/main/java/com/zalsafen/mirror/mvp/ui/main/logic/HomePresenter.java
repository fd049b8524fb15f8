/*
 * Fetches the home screen data through the shared HTTP manager and moves the attached view through
 * loading, content and error states. The callbacks run after loadHome has returned, so each one
 * checks again that a view is still attached before using it. The subscription is handed to the
 * base presenter through addDisposable.
 */
package com.zalsafen.mirror.mvp.ui.main.logic;

import com.lib.baseui.mvp.base.BasePresenter;
import com.lib.http.manager.DefaultHttpManager;
import com.lib.http.subscriber.ResponseSubscriber;
import com.zalsafen.mirror.data.req.home.HomeReq;
import com.zalsafen.mirror.data.resp.home.HomeResp;

public class HomePresenter extends BasePresenter<HomeContract.View2> implements HomeContract.Presenter {

    @Override
    public void loadHome() {
        // A view must be attached when loadHome is called, because getView is used here without a
        // null check.
        getView().showLoading();
        DefaultHttpManager.getInstance().request(
                new HomeReq(),
                new ResponseSubscriber<HomeResp>() {
                    @Override
                    public void onSuccess(HomeResp model) {
                        if(getView() != null){
                            getView().hideContent();
                            getView().showHome(model);
                        }
                    }

                    @Override
                    public void onError(int code, Throwable throwable) {
                        if(getView() != null){
                            // Only the throwable's message reaches the view; the numeric error
                            // code is ignored.
                            getView().showError(throwable.getMessage(), true);
                            getView().hideContent();
                        }
                    }

                    @Override
                    public void onSubscribe(io.reactivex.disposables.Disposable disposable) {
                        // Registers the in-flight request with this presenter's disposables.
                        addDisposable(disposable);
                    }
                });
    }
}
