/*
 * Fetches the address list over HTTP and hands it to the attached view. loadAddresses shows a
 * loading state and sends a GET built from an AdressReq. The subscriber then either passes the
 * response to showAddresses or shows the error message, and both outcomes call hideContent.
 */
package com.zalsafen.mirror.mvp.ui.login.logic;

import android.util.Log;

import com.lib.baseui.mvp.base.BasePresenter;
import com.lib.http.subscriber.ResponseSubscriber;
import com.lib.http.manager.DefaultHttpManager;
import com.zalsafen.mirror.data.req.login.AdressReq;
import com.zalsafen.mirror.data.resp.Login.AdressResp;

import io.reactivex.disposables.Disposable;

public class AdressPresenter extends BasePresenter<AdressContract.View2> implements AdressContract.Presenter {


    @Override
    public void loadAddresses() {
        // getView is not null-checked here, so a view must be attached when loadAddresses is
        // called.
        getView().showLoading();
        DefaultHttpManager.getInstance().get(new AdressReq(),
                new ResponseSubscriber<AdressResp>() {
                    @Override
                    public void onSubscribe(Disposable d) {


                    }

                    @Override
                    public void onSuccess(AdressResp result) {
                        // The reply arrives after the request, when the view may already be
                        // detached, so each callback checks getView first.
                        if (getView() != null) {
                            getView().hideContent();
                            getView().showAddresses(result);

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
}
