/*
 * Declares the presenter and view pair for the redeem-code screen. The presenter loads the
 * benefits data, binds a code, requests a code and shows a confirm dialog. The view gets the
 * loaded account and benefits replies and two error callbacks.
 */
package com.zalsafen.mirror.mvp.ui.personal.ui.member.contract;

import android.app.Dialog;

import com.lib.baseui.mvp.MvpContract;
import com.zalsafen.mirror.data.req.menmber.MenmberCodeReq;
import com.zalsafen.mirror.data.resp.mine.BenefitsResp;
import com.zalsafen.mirror.data.resp.mine.MineResp;

import base.http.api.ApiError;

public interface MemberCodeContract {
    interface MemberCodePresenter extends MvpContract.MvpPresenter<MemberCodeView> {
        /**
         * 加载数字权益列表
         */
        void loadCodeDetails();

        /**
         * 绑定兑换码
         */
        void bindMemberCode(MenmberCodeReq memberCodeReq);

        void requestCode();

        /**
         * The caller passes in the dialog that holds the code.
         */
        void showConfirmDialog(String code, Dialog dialog);
    }

    interface MemberCodeView extends MvpContract.MvpView<MemberCodePresenter> {
        void onMineLoaded(MineResp mineResp);

        void onBenefitsLoaded(BenefitsResp benefitsResp);

        /**
         * 绑定兑换码失败
         */
        void onError(ApiError e);

        /**
         * A separate error callback from onError, so the view can handle the two failures
         * differently.
         */
        void onCodeError(ApiError e);

    }
}
