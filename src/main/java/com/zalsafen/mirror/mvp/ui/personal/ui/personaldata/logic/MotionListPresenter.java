/*
 * Fetches motion lists and details through the shared DefaultHttpManager and forwards each result
 * to the bound view. Both requests run asynchronously with a ResponseSubscriber. On success, the
 * view's content state is cleared and the data is shown. On error, the throwable's message is
 * shown with the second flag true. Only requestMotionList shows a loading state first.
 */
package com.zalsafen.mirror.mvp.ui.personal.ui.personaldata.logic;

import com.lib.baseui.mvp.base.BasePresenter;
import com.lib.http.manager.DefaultHttpManager;
import com.lib.http.subscriber.ResponseSubscriber;
import com.zalsafen.mirror.data.req.mine.MotionListReq;
import com.zalsafen.mirror.data.req.mine.MotionReq;
import com.zalsafen.mirror.mvp.ui.personal.ui.personaldata.bean.MotionDetail;
import com.zalsafen.mirror.mvp.ui.personal.ui.personaldata.bean.MotionList;

public class MotionListPresenter  extends BasePresenter< MotionListContract.View2> implements MotionListContract.Presenter{
    @Override
    public void requestMotionList(MotionListReq request) {
        // The view is dereferenced here without a null check, so a view must be attached when this
        // is called. The callbacks check again because the reply can arrive after the view
        // detaches.
        getView().showLoading();
        DefaultHttpManager.getInstance().getMotionList(request,new ResponseSubscriber<MotionList>() {
            @Override
            public void onSuccess(MotionList appQstnResp) {
               if(getView() != null){
                   getView().hideContent();
                   getView().showMotionList(appQstnResp);
               }
            }

            @Override
            public void onError(int statusCode, Throwable t) {
                if(getView() != null){
                    getView().showError(t.getMessage(),true);
                    getView().hideContent();
                }
            }

            // The disposable is not stored, so this presenter has no handle to cancel the request.
            @Override
            public void onSubscribe(io.reactivex.disposables.Disposable d) {

            }
        });
    }

    @Override
    public void requestMotionDetail() {
        // Builds a new default MotionReq on each call and shows no loading state before sending.
        DefaultHttpManager.getInstance().getMotionDetail(new MotionReq(),new ResponseSubscriber<MotionDetail>() {
            @Override
            public void onSuccess(MotionDetail appQstnResp) {
                if(getView() != null){
                    getView().hideContent();
                    getView().showMotionDetail(appQstnResp);
                }
            }

            @Override
            public void onError(int statusCode, Throwable t) {
                if(getView() != null){
                    getView().showError(t.getMessage(),true);
                    getView().hideContent();
                }
            }

            @Override
            public void onSubscribe(io.reactivex.disposables.Disposable d) {

            }
        });
    }
}
