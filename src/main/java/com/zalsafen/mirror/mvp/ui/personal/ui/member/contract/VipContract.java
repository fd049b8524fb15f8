/*
 * Declares the VIP purchase flow. The presenter loads the VIP list and benefits, activates codes,
 * starts a payment with a dialog and checks the payment status. The view receives the status,
 * list, benefits and item replies, or an ApiError.
 */
package com.zalsafen.mirror.mvp.ui.personal.ui.member.contract;

import android.app.Dialog;

import com.lib.baseui.mvp.MvpContract;
import com.zalsafen.mirror.data.resp.menmber.VipItemResp;
import com.zalsafen.mirror.data.resp.menmber.VipListResp;
import com.zalsafen.mirror.data.resp.menmber.VipStatusResp;
import com.zalsafen.mirror.data.resp.mine.BenefitsResp;

import base.http.api.ApiError;

public interface VipContract {
    interface VipPresenter extends MvpContract.MvpPresenter<VipView> {
        void loadVipList();
        void loadBenefits();

        void activateCode(String code);

        /**
         * 请求支付
         *
         * @param checkURLReq 请求参数
         */
        void payOrder(String checkURLReq, Dialog dialog);

        /**
         * Takes a code string that identifies which payment to check.
         */
        void checkPayStatus(String code);
    }

    interface VipView extends MvpContract.MvpView<VipPresenter> {
        /**
         * 展示VIP状态
         */
        void onVipStatusLoaded(VipStatusResp vipStatusResp);
        void onVipListLoaded(VipListResp vipListResp);

        void onBenefitsLoaded(BenefitsResp benefitsResp);
        void onVipItemLoaded(VipItemResp vipItemResp);

        /**
         * A single error callback shared by every request in this contract.
         */
        void onError(ApiError e);

    }
}
