package com.zalsafen.mirror.mvp.ui.personal.ui.member.contract;

import com.lib.baseui.mvp.MvpContract;
import com.zalsafen.mirror.data.resp.menmber.MenmberGroupResp;

import base.http.api.ApiError;

/**
 * onSubAccountError covers loading the group list, and onMemberRemoved hands the view the reply
 * to removeMember, so the view can handle each separately.
 */
public interface MemberGroupContract {
    interface MemberGroupPresenter extends MvpContract.MvpPresenter<MemberGroupView> {
        /**
         * 退出群组
         */
        void exitSubAccount();

        /**
         * 刷新群组
         */
        void refreshMemberGroup();

        void removeMember(String memberName);
    }

    interface MemberGroupView extends MvpContract.MvpView<MemberGroupPresenter> {
        /**
         * 子账号群组获取成功
         */
        void onGroupLoaded(MenmberGroupResp vipListResp);

        /**
         * 获取群组列表失败
         */
        void onSubAccountError(ApiError e);

        void onMemberRemoved(ApiError e);
    }
}
