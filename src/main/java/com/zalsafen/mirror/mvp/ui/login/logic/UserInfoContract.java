/*
 * Links a profile view with a presenter that uploads an avatar and saves profile changes.
 * uploadAvatar reports through showUploadedUrl and updateProfile through showProfile.
 */
package com.zalsafen.mirror.mvp.ui.login.logic;

import android.content.Context;

import com.lib.baseui.mvp.MvpContract.MvpPresenter;
import com.lib.baseui.mvp.MvpContract.MvpView;
import com.zalsafen.mirror.data.resp.Login.UserInfoResp;

public interface UserInfoContract {
    interface View2 extends MvpView<Presenter> {
        void showProfile(UserInfoResp result);

        void showUploadedUrl(String imgUrl);
    }

    interface Presenter extends MvpPresenter<View2> {
        /**
         * The uploaded avatar URL from showUploadedUrl is what gets passed back here as avatar.
         */
        void updateProfile(String avatar, String nickName);

        void uploadAvatar(String path, Context context);
    }
}
