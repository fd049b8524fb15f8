/*
 * Loads the person detail for the attached view. loadPersonDetail shows loading and sends a
 * PersonDetailReq through the shared DefaultHttpManager. On reply it calls hideContent and then
 * showPersonDetail on success, or showError and then hideContent on failure.
 */
package com.zalsafen.mirror.mvp.ui.person.logic;

import com.lib.baseui.mvp.base.BasePresenter;
import com.lib.http.manager.DefaultHttpManager;
import com.lib.http.subscriber.ResponseSubscriber;
import com.zalsafen.mirror.data.req.person.PersonDetailReq;
import com.zalsafen.mirror.data.resp.person.PersonDetailResp;

import io.reactivex.disposables.Disposable;

public class PersonPresenter extends BasePresenter<PersonContract.View> implements PersonContract.Presenter {
    @Override
    public void loadPersonDetail() {
        // This call is not null-checked, so loadPersonDetail needs an attached view when it is
        // called.
        getView().showLoading();

        DefaultHttpManager.getInstance().request(new PersonDetailReq(), new ResponseSubscriber<PersonDetailResp>() {
            @Override
            public void onSubscribe(Disposable disposable) {

            }

            @Override
            public void onSuccess(PersonDetailResp personDetailResp) {
                // The reply is asynchronous, so the callback updates the view only if one is still
                // attached.
                if (getView() != null) {
                    getView().hideContent();
                    getView().showPersonDetail(personDetailResp);
                }
            }

            @Override
            public void onError(int errorCode, Throwable e) {
                if (getView() != null) {
                    getView().showError(e.getMessage(), true);
                    getView().hideContent();
                }
            }
        });
    }

}
