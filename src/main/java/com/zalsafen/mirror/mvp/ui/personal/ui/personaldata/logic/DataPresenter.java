/*
 * Loads and saves personal data for one view. changeField GETs a DataReq with a type string and
 * shows the DataResp through showPersonalData. saveInfo posts the caller's key-value map in a
 * SaveDataReq and shows the ApiError reply through showSaveResult. Both set a loading state first
 * and, on failure, show the error message and hide the content.
 */
package com.zalsafen.mirror.mvp.ui.personal.ui.personaldata.logic;

import com.lib.baseui.mvp.base.BasePresenter;
import com.lib.http.manager.DefaultHttpManager;
import com.lib.http.subscriber.ResponseSubscriber;
import com.zalsafen.mirror.data.req.person.DataReq;
import com.zalsafen.mirror.data.req.person.SaveDataReq;
import com.zalsafen.mirror.data.resp.person.DataResp;

import java.util.HashMap;

import base.http.api.ApiError;
import io.reactivex.disposables.Disposable;

public class DataPresenter extends BasePresenter<PersonalInfoContract.View2> implements PersonalInfoContract.Presenter {
    @Override
    public void saveInfo(HashMap<String, String> map) {
        getView().showLoading();
        SaveDataReq req =  new SaveDataReq();
        // The map is handed to the request through setHashMap as is; this method adds no values of
        // its own and sends the request even for an empty map.
        req.setHashMap(map);
        DefaultHttpManager.getInstance().post(req, new ResponseSubscriber<ApiError>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onSuccess(ApiError result) {
                if (getView() != null) {
                    getView().hideContent();
                    getView().showSaveResult(result);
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
    public void changeField(String s) {
        getView().showLoading();
        DataReq req = new DataReq();
        // The string s is the only input, set as the request's type; the callbacks check the view
        // because it may be gone when the reply arrives.
        req.setType(s);
        DefaultHttpManager.getInstance().get(req, new ResponseSubscriber<DataResp>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onSuccess(DataResp result) {
                if (getView() != null) {
                    getView().hideContent();
                    getView().showPersonalData(result);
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
