/*
 * Declares the presenter and view pair for feed: the presenter refreshes, pushes a request or
 * shares a URL using a Context, and the view gets the feed, an error string or a push result.
 */
package com.zalsafen.mirror.mvp.ui.personal.ui.personaldata.logic;

import android.content.Context;

import com.lib.baseui.mvp.MvpContract;
import com.zalsafen.mirror.data.req.person.FeedPushReq;
import com.zalsafen.mirror.data.resp.set.FeedResp;

import base.http.api.ApiError;

public interface   FeedContract {

    interface Presenter extends MvpContract.MvpPresenter<View2> {
        void refreshFeed();
        void pushFeed(FeedPushReq req);
        void shareFeed(String url, Context context);
    }

    interface View2 extends MvpContract.MvpView<Presenter> {

        void showFeedResult(FeedResp feedResp);
        void showFeedError(String shareCode);
        void showFeedPushResult(ApiError apiError);
    }
}
