/*
 * Loads news for the NewsContract view. The caller's NewsReq is sent by GET through the
 * DefaultHttpManager singleton, and the NewsResp or the error message is handed back to the view
 * if one is still attached.
 */
package com.zalsafen.mirror.mvp.ui.personal.ui.member.presenter;

import io.reactivex.disposables.Disposable;

import com.lib.baseui.mvp.base.BasePresenter;
import com.lib.http.manager.DefaultHttpManager;
import com.lib.http.subscriber.ResponseSubscriber;
import com.zalsafen.mirror.data.req.mine.NewsReq;
import com.zalsafen.mirror.data.resp.mine.NewsResp;
import com.zalsafen.mirror.mvp.ui.personal.ui.member.contract.NewsContract;

public class NewsPresenter extends BasePresenter<NewsContract.NewsView> implements NewsContract.NewsPresenter2 {
    @Override
    public void loadNews(NewsReq newsReq) {
        // The view is used unchecked here, so it must be attached before loadNews is called.
        getView().showLoading();
        // The caller sets any fields on newsReq; the request is sent exactly as given.
        DefaultHttpManager.getInstance().get(newsReq, new ResponseSubscriber<NewsResp>() {
            @Override
            public void onSuccess(NewsResp newsResp) {
                if (getView() != null) {
                    getView().hideContent();
                    getView().onNewsLoaded(newsResp);
                }
            }

            @Override
            public void onError(int code, Throwable error) {
                if (getView() != null) {
                    getView().showError(error.getMessage(),true);
                    getView().hideContent();
                }
            }

            @Override
            public void onSubscribe(Disposable disposable) {
            }
        });
    }
}
