/*
 * Declares the presenter and view pair for collected items: the presenter adds or removes an entry
 * by content id, and the view shows either a single model or a list.
 */
package com.zalsafen.mirror.mvp.ui.personal.ui.personaldata.logic;

import com.lib.baseui.mvp.MvpContract;
import com.zalsafen.mirror.data.resp.collect.CollectListResp;
import com.zalsafen.mirror.data.resp.collect.CollectModel;

import java.util.List;

public interface CollectContract {

    interface Presenter extends MvpContract.MvpPresenter<View2> {
        void removeCollect(Integer appCntId);
        void addCollect(String appCntId,String contType);
    }

    interface View2 extends MvpContract.MvpView<Presenter> {
        void showCollectModel(CollectModel leaveWordResp);
        void showCollectList(List<CollectListResp> appQstnResp);
    }
}
