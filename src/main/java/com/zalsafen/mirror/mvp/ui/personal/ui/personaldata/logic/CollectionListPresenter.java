/*
 * Handles the collection screen with two requests. removeCollect posts a CollectionReq built from
 * one feed id and passes the CollectModel to showCollectModel. addCollect GETs one page of
 * collected items and passes only its list to showCollectList. Both show loading first, then hide
 * the content, either on success or after showing the error message.
 */
package com.zalsafen.mirror.mvp.ui.personal.ui.personaldata.logic;

import com.lib.baseui.mvp.base.BasePresenter;
import com.lib.http.manager.DefaultHttpManager;
import com.lib.http.subscriber.ResponseSubscriber;
import com.zalsafen.mirror.data.req.collect.CollectionListReq;
import com.zalsafen.mirror.data.req.collect.CollectionReq;
import com.zalsafen.mirror.data.resp.collect.CollectListResp;
import com.zalsafen.mirror.data.resp.collect.CollectModel;
import com.zalsafen.mirror.data.resp.common.ApiListResp;

import io.reactivex.disposables.Disposable;

public class CollectionListPresenter extends BasePresenter<CollectContract.View2> implements CollectContract.Presenter {

    @Override
    public void removeCollect(Integer feedId) {
        getView().showLoading();
        // The feed id goes straight into the request constructor; the view must be attached,
        // because showLoading above runs unchecked.
        CollectionReq req = new CollectionReq(feedId);
        DefaultHttpManager.getInstance().post(req, new ResponseSubscriber<CollectModel>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onSuccess(CollectModel result) {
                if (getView() != null) {
                    getView().hideContent();
                    getView().showCollectModel(result);
                }
            }

            @Override
            public void onError(int code, Throwable e) {
                if (getView() != null) {
                    getView().showError(e.getMessage(), true);
                    getView().hideContent();
                }
            }
        });
    }

    @Override
    public void addCollect(String pageNum, String pageSize) {
        getView().showLoading();
        CollectionListReq req = new CollectionListReq();
        // Page number and size are sent as the strings given, for example "1" and "20", without
        // parsing or range checks.
        req.setPage(pageNum);
        req.setPage_size(pageSize);
        DefaultHttpManager.getInstance().get(req, new ResponseSubscriber<ApiListResp<CollectListResp>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onSuccess(ApiListResp<CollectListResp> result) {
                if (getView() != null) {
                    getView().hideContent();
                    // Only the list is handed on; the rest of the ApiListResp is not passed to the
                    // view.
                    getView().showCollectList(result.getList());
                }
            }

            @Override
            public void onError(int code, Throwable e) {
                if (getView() != null) {
                    getView().showError(e.getMessage(), true);
                    getView().hideContent();
                }
            }
        });


    }
}
