package com.zalsafen.mirror.mvp.ui.personal.ui.personaldata.logic;

import com.lib.baseui.mvp.MvpContract;
import com.zalsafen.mirror.data.resp.person.DataResp;

import java.util.HashMap;

import base.http.api.ApiError;

/**
 * Contract for the personal-info screen: data arrives through showPersonalData and the save
 * outcome through showSaveResult.
 */
public interface   PersonalInfoContract {

    interface Presenter extends MvpContract.MvpPresenter<View2> {
        void saveInfo(HashMap<String,String> map);
        void changeField(String tag);
    }

    interface View2 extends MvpContract.MvpView<Presenter> {
        void showPersonalData(DataResp personalModel);
        void showSaveResult(ApiError codeResp);
    }
}
