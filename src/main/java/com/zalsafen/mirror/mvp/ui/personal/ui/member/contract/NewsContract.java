/*
 * Pairs a presenter that loads the message list for a NewsReq with a view that receives the loaded
 * NewsResp.
 */
package com.zalsafen.mirror.mvp.ui.personal.ui.member.contract;

import com.lib.baseui.mvp.MvpContract;
import com.zalsafen.mirror.data.req.mine.NewsReq;
import com.zalsafen.mirror.data.resp.mine.NewsResp;

public interface NewsContract {

    interface NewsPresenter2 extends MvpContract.MvpPresenter<NewsView> {

        /**
         * 获取消息列表
         */
        void loadNews(NewsReq newsReq);

    }

    interface NewsView extends MvpContract.MvpView<NewsPresenter2> {

        /**
         * 新闻列表加载成功
         */
        void onNewsLoaded(NewsResp newsResp);

    }
}
