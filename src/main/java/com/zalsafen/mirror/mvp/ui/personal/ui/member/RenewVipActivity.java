/*
 * Lets the user renew a VIP membership either by buying a package or by redeeming a code. init
 * creates the socket pay client and asks the presenter for the package list. onVipListLoaded fills
 * a three-column grid and shows the first package's unit price, and onCheckChanged tracks the
 * chosen index. Tapping button while the client is connected sends the chosen package id to
 * activateCode; otherwise it opens the client's search page. A loaded order opens
 * WxOrAlipayActivity and is also sent over the client, and any presenter error opens
 * CodeVipendActivity.
 */
package com.zalsafen.mirror.mvp.ui.personal.ui.member;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lib.baseui.dialog.BaseDialog;
import com.lib.baseui.dialog.DialogBuilder;
import com.lib.baseui.mvp.RequiresPresenter;
import com.lib.baseui.ui.activity.BaseActivity;
import com.lib.utils.format.MoneyFormatter;
import com.lib.utils.toast.UiToast;
import com.zalsafen.mirror.R;
import com.zalsafen.mirror.connect.MirrorSocketController;
import com.zalsafen.mirror.connect.MirrorSocketControllerImpl;
import com.zalsafen.mirror.data.resp.menmber.ChannelModel;
import com.zalsafen.mirror.data.resp.menmber.VipItemResp;
import com.zalsafen.mirror.data.resp.menmber.VipListResp;
import com.zalsafen.mirror.data.resp.menmber.VipStatusResp;
import com.zalsafen.mirror.data.resp.mine.BenefitsResp;
import com.zalsafen.mirror.mvp.ui.personal.ui.member.adapter.ChannelAdapter;
import com.zalsafen.mirror.mvp.ui.personal.ui.member.contract.VipContract;
import com.zalsafen.mirror.mvp.ui.personal.ui.member.presenter.BuyVipPresenter;
import com.zalsafen.mirror.utils.ActivityTaskManager;
import com.zalsafen.mirror.widget.CodeMaskTransformation;
import base.http.api.ApiError;

import java.util.ArrayList;

/** 会员续费 */
@RequiresPresenter(BuyVipPresenter.class)
public class RenewVipActivity extends BaseActivity<VipContract.VipPresenter> implements VipContract.VipView, ChannelAdapter.OnCheckChangedListener {
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.tv_peicedate)
    TextView tvPrice;
    @BindView(R.id.rec_vip)
    RecyclerView recommendGv;
    @BindView(R.id.button)
    Button button;
    @BindView(R.id.ll_excode)
    LinearLayout linearLayout;
    ChannelAdapter channelAdapter;

    ArrayList<ChannelModel> channelModels = new ArrayList<>();
    /**
     * Index into channelModels of the chosen package. It is reset to 0 on each list load and moved
     * by onCheckChanged.
     */
    int selectedIndex = 0;

    /**
     * Builds the redeem-code dialog from activity_vipcode. Cancel dismisses it, and confirm passes
     * the trimmed code together with the dialog to the presenter's payOrder.
     */
    private void loadWindowAnimStyle() {
        EditText editText = BaseDialog.create(context, R.layout.activity_vipcode)
                .setNegativeButton(R.string.cancel, new DialogBuilder.OnDialogClickListener() {
                    @Override
                    public void onDialogClick(Dialog dialogFragment, View view, int which) {
                        dialogFragment.cancel();
                    }
                }).setPositiveButton(R.string.sure, new DialogBuilder.OnDialogClickListener() {
                    @Override
                    public void onDialogClick(Dialog dialogFragment, View view, int which) {
                        EditText editText = view.findViewById(R.id.ed_code);
                        // Whitespace-only input counts as empty: "  " trims to "" and only shows a
                        // toast, with no presenter call.
                        if (editText.getText().toString().trim().equals("")) {
                            UiToast.showMessage("请输入兑换码");
                        } else {
                            getPresenter().payOrder(editText.getText().toString().trim(), dialogFragment);
                        }
                    }
                }).show((Activity) context).getHolder().getDialog().findViewById(R.id.ed_code);

        // The code field is looked up after show(), once the dialog's views exist, and
        // CodeMaskTransformation then controls how the typed code is displayed.
        editText.setTransformationMethod(new CodeMaskTransformation());
    }

    @Override
    public void onBenefitsLoaded(BenefitsResp resp) {

    }

    @Override
    public void onVipStatusLoaded(VipStatusResp resp) {
    }

    @Override
    public void onVipListLoaded(VipListResp resp) {
        // Cleared first so a repeated load replaces the packages instead of appending to them.
        channelModels.clear();
        for (int i = 0; i < resp.getList().size(); i++) {
            // Copies each response item's id, name, price, original price, unit price and unit
            // into a ChannelModel, with the fixed 1001 as the first argument for every item.
            ChannelModel channelModel = new ChannelModel(
                    1001,
                    resp.getList().get(i).getId(),
                    resp.getList().get(i).getName(),
                    resp.getList().get(i).getPrice(),
                    resp.getList().get(i).getOrig_price(),
                    resp.getList().get(i).getUnit_price(),
                    resp.getList().get(i).getUnit());
            channelModels.add(channelModel);
        }
        // A new adapter and a new grid layout manager are created on every load, replacing the
        // previous ones on recommendGv.
        channelAdapter = new ChannelAdapter();
        channelAdapter.setChannels(channelModels);
        recommendGv.setHasFixedSize(true);
        recommendGv.setLayoutManager(new GridLayoutManager(this, 3));
        recommendGv.setAdapter(channelAdapter);
        // Passes the item count; for example, a three-package response gives 3, which fills
        // exactly one row of the three-column grid.
        channelAdapter.setLimit(true, resp.getList().size());
        channelAdapter.setOnCheckChangedListener(this);
        // Reset so an index left from an earlier, longer list cannot point past the end of the new
        // one.
        selectedIndex = 0;
        // With an empty list the price views keep their old text. A unit other than "1" or "2"
        // also leaves tvPrice unchanged.
        if (channelModels.size() > 0) {
            tvMoney.setText(MoneyFormatter.format(channelModels.get(0).unit_price));
            //1为天，2为月
            if (channelModels.get(selectedIndex).unit.equals("1")) {
                tvPrice.setText("/天");
            } else if (channelModels.get(selectedIndex).unit.equals("2")) {
                tvPrice.setText("/月");
            }
        }
    }

    @SuppressLint("WrongConstant")
    @Override
    public void onVipItemLoaded(VipItemResp resp) {
        // The payment screen receives the order's pay price, order number and SKU name, and payurl
        // is always sent empty from here. When a pay client exists, the same three values are also
        // sent to it as a payment request.
        Intent intent = new Intent(RenewVipActivity.this, WxOrAlipayActivity.class);
        intent.putExtra("money", resp.getPay_price());
        intent.putExtra("payurl", "");
        intent.putExtra("order", resp.getOrder_no());
        intent.putExtra("name", resp.getSku_name());
        startActivity(intent);
        //调用支付
        if (payClient != null)
            payClient.sendPaymentRequest(resp.getOrder_no(), resp.getPay_price(), resp.getSku_name());
    }

    /* 失败 */
    @Override
    public void onError(ApiError apiError) {
        // Any ApiError delivered here opens the same screen, without extras and without looking at
        // the error.
        Intent intent = new Intent(this, CodeVipendActivity.class);
        startActivity(intent);
    }

    /* 选择套餐 */
    @Override
    public void onCheckChanged(int pos) {
        // pos comes from the adapter built on channelModels, so it indexes that same list. The
        // unit text follows the same "1"/"2" rule as in onVipListLoaded.
        selectedIndex = pos;
        tvMoney.setText(MoneyFormatter.format(channelModels.get(selectedIndex).unit_price));
        //1为天，2为月
        if (channelModels.get(selectedIndex).unit.equals("1")) {
            tvPrice.setText("/天");
        } else if (channelModels.get(selectedIndex).unit.equals("2")) {
            tvPrice.setText("/月");
        }
    }


    @Override
    public void initViews() {

    }

    @Override
    public void initData() {

    }

    @Override
    public void initListeners() {
        createNavigationView().setBackButton(this).setImageRes(R.id.navigation_back_btn, R.mipmap.ic_close_black);
        getPresenter().loadBenefits();
    }

    @OnClick({R.id.button, R.id.ll_excode, R.id.tv_money})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_excode:
                loadWindowAnimStyle();
                break;
            case R.id.button:
                // Buying needs a connected pay client. Without one, the tap opens the client's
                // search page, matching the vip_linkmj label that onResume shows in that state.
                if (payClient.isConnected()) {
                    // Guards the empty list: with no packages loaded, index 0 >= size 0, so the
                    // tap does nothing.
                    if (selectedIndex >= channelModels.size()) {
                        break;
                    }
                    // Only the package id goes to activateCode; the price and name are stored in
                    // payPrice and productName alongside it.
                    String id = channelModels.get(selectedIndex).id;
                    payPrice = channelModels.get(selectedIndex).price;
                    productName = channelModels.get(selectedIndex).name;
                    getPresenter().activateCode(id);
                } else {
                    payClient.openSearchPage();
                }
                break;
            case R.id.tv_money:
                break;
        }
    }

    @Override
    public void onClickDispatch(View view) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        ActivityTaskManager.getInstance().add(this);
    }

    @Override
    protected void onDestroy() {
        // The null check covers a destroy that happens before init has created the client.
        if (payClient != null) {
            payClient.destroy();
        }
        super.onDestroy();
    }


    String payPrice;
    String productName;
    MirrorSocketController payClient;

    @Override
    public void init() {
        // Created before loadVipList. onResume, onClick, onVipItemLoaded and onDestroy all read it
        // later.
        payClient = new MirrorSocketControllerImpl(context);
        getPresenter().loadVipList();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-checked on every resume, so the label switches between vip_buyvip and vip_linkmj to
        // match the client's current connection.
        if (payClient.isConnected()) {
            button.setText(R.string.vip_buyvip);
        } else {
            button.setText(R.string.vip_linkmj);
        }

    }

    @Override
    public int getContentViewRsId() {
        return R.layout.activity_renew_vip;
    }
}
