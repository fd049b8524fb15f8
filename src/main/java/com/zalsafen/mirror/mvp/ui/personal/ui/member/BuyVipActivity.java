/*
 * Lets the user pick a VIP plan and start an order, or redeem a code. init creates the mirror
 * socket controller and asks the presenter for the plan list, and initListeners requests the
 * benefits. Presenter callbacks fill the two grids: onVipListLoaded rebuilds channels and its
 * adapter, whose selection events update selectedIndex, and onBenefitsLoaded fills the icon grid.
 * The buy button orders the selected plan only while the socket is connected; otherwise it opens
 * the controller's search page. onVipItemLoaded then passes the order to WxOrAlipayActivity and to
 * the socket.
 */
package com.zalsafen.mirror.mvp.ui.personal.ui.member;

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

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lib.baseui.dialog.BaseDialog;
import com.lib.baseui.dialog.DialogBuilder;
import com.lib.baseui.mvp.RequiresPresenter;
import com.lib.baseui.ui.activity.BaseActivity;
import com.lib.baseui.ui.html.HtmlAct;
import com.lib.utils.toast.UiToast;
import com.zalsafen.mirror.R;
import com.zalsafen.mirror.connect.MirrorSocketController;
import com.zalsafen.mirror.connect.MirrorSocketControllerImpl;
import com.zalsafen.mirror.data.resp.menmber.ChannelModel;
import com.zalsafen.mirror.data.resp.menmber.VipItemResp;
import com.zalsafen.mirror.data.resp.menmber.VipListResp;
import com.zalsafen.mirror.data.resp.menmber.VipStatusResp;
import com.zalsafen.mirror.data.resp.mine.BenefitsResp;
import com.zalsafen.mirror.mvp.ui.personal.ui.member.adapter.BeneFitsIconAdapter;
import com.zalsafen.mirror.mvp.ui.personal.ui.member.adapter.ChannelAdapter;
import com.zalsafen.mirror.mvp.ui.personal.ui.member.contract.VipContract;
import com.zalsafen.mirror.mvp.ui.personal.ui.member.presenter.BuyVipPresenter;
import com.zalsafen.mirror.mvp.ui.personal.ui.member.son.SonRuleActivity;
import com.zalsafen.mirror.utils.ActivityTaskManager;
import com.zalsafen.mirror.utils.AppConfigManager;
import com.zalsafen.mirror.widget.CodeMaskTransformation;

import base.http.api.ApiError;

import java.util.ArrayList;

@RequiresPresenter(BuyVipPresenter.class)
public class BuyVipActivity extends BaseActivity<VipContract.VipPresenter> implements VipContract.VipView, ChannelAdapter.OnCheckChangedListener {

    @BindView(R.id.ll_usecode)
    LinearLayout llUsecode;
    @BindView(R.id.ll_excode)
    LinearLayout llExcode;
    ChannelAdapter channelAdapter;
    /**
     * Plans built from the last VIP list response; the buy handler reads the chosen one by
     * selectedIndex.
     */
    ArrayList<ChannelModel> channels = new ArrayList<>();

    @BindView(R.id.rec_vip)
    RecyclerView recommendGv;
    @BindView(R.id.button)
    Button button;
    @BindView(R.id.recyclerIcon)
    RecyclerView recyclerIcon;
    @BindView(R.id.ll_roul)
    LinearLayout ll_roul;

    private void loadWindowAnimStyle() {
            Intent bindIntent = new Intent(this, CodeVipendActivity.class);
            startActivity(bindIntent);
    }

    private void initClickInterceptor() {
        // The dialog inflates activity_vipcode with cancel and confirm buttons. The EditText is
        // looked up on the shown dialog so that a CodeMaskTransformation can be set on it.
        EditText etCode = (EditText) BaseDialog.create(context, R.layout.activity_vipcode).setNegativeButton(R.string.cancel, new DialogBuilder.OnDialogClickListener() {
            @Override
            public void onDialogClick(Dialog dialog, View v, int which) {
                dialog.cancel();
            }
        }).setPositiveButton(R.string.sure, new DialogBuilder.OnDialogClickListener() {
            @Override
            public void onDialogClick(Dialog dialog, View v, int which) {
                EditText code = v.findViewById(R.id.ed_code);
                // Blank or whitespace-only input shows a prompt toast and leaves the dialog open.
                // Otherwise the trimmed code and the dialog are passed to payOrder, and the dialog
                // is not closed here.
                if (code.getText().toString().trim().equals("")) {
                    UiToast.showMessage("请输入兑换码");
                } else {
                    getPresenter().payOrder(code.getText().toString().trim(),dialog);
                }
            }
        }).show((Activity) context).getHolder().getDialog().findViewById(R.id.ed_code);

        etCode.setTransformationMethod(new CodeMaskTransformation());

    }

    @Override
    public void onVipListLoaded(VipListResp resp) {
        // Clearing first keeps a repeated list load from appending a second copy of every plan.
        channels.clear();
        for (int i = 0; i < resp.getList().size(); i++) {
            // Each response item becomes one ChannelModel carrying its id, name, price, original
            // price, unit price and unit. The first argument is the same constant for every item.
            ChannelModel model = new ChannelModel(1001, resp.getList().get(i).getId(), resp.getList().get(i).getName(),
                    resp.getList().get(i).getPrice(),
                    resp.getList().get(i).getOrig_price(),resp.getList().get(i).getUnit_price(),
                    resp.getList().get(i).getUnit());
            channels.add(model);
        }
        // A new adapter is made on each load, so its limit and listener are set again each time.
        // The grid has three columns, so six plans fill two rows.
        channelAdapter = new ChannelAdapter();
        channelAdapter.setChannels(channels);
        recommendGv.setHasFixedSize(true);
        recommendGv.setLayoutManager(new GridLayoutManager(this, 3));
        recommendGv.setAdapter(channelAdapter);
        channelAdapter.setLimit(true, resp.getList().size());
        channelAdapter.setOnCheckChangedListener(this);
        // Selection restarts at the first plan. With an empty list, the buy button orders
        // nothing.
        selectedIndex = 0;

    }

    /**
     * Index into channels of the chosen plan; the adapter reports changes to it through
     * onCheckChanged.
     */
    int selectedIndex = 0;
    String price = "";
    String goodName;

    @Override
    public void onCheckChanged(int position) {
        selectedIndex = position;
    }

    @Override
    public void initViews() {
        // onBenefitsLoaded calls setNewData on this adapter, so the adapter must already exist by
        // then. The grid shows four icons per row.
        benefitsAdapter = new BeneFitsIconAdapter(R.layout.item_rights);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 4);
        recyclerIcon.setLayoutManager(gridLayoutManager);
        recyclerIcon.setAdapter(benefitsAdapter);
    }

    @Override
    public void initListeners() {
        createNavigationView(false).setTitle(this, R.string.vip_buyvip);
        // The benefit data arrives later, in onBenefitsLoaded.
        getPresenter().loadBenefits();
    }

    /**
     * Created in init. onClick and onResume use it to check the link, and onDestroy destroys it.
     */
    MirrorSocketController payHelper;

    @Override
    public void initData() {

    }



    @Override
    @OnClick({R.id.ll_usecode, R.id.ll_excode, R.id.button,R.id.ll_roul})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_usecode:
                initClickInterceptor();
                break;
            case R.id.ll_excode:
                // Without app config the click does nothing. Otherwise the page address from the
                // config opens in HtmlAct under the vip_quanyi title.
                if (AppConfigManager.getAppConfigInfo() != null)
                    HtmlAct.start(this, getResources().getString(R.string.vip_quanyi), AppConfigManager.getAppConfigInfo().getMEMBER_POWER_PAGE());
                break;
            case R.id.button:
                // Ordering needs a connected socket. When it is not connected, the controller's
                // search page opens instead and nothing is ordered.
                if (payHelper.isConnected()) {
                    if (selectedIndex >= channels.size())
                        break;
                    // The plan's price and name are stored in fields before the order request.
                    // Only the id is sent to activateCode.
                    String id = channels.get(selectedIndex).id;
                    price = channels.get(selectedIndex).price;
                    goodName = channels.get(selectedIndex).name;
                    getPresenter().activateCode(id); //去下单
                } else {
                    payHelper.openSearchPage();
                }
                break;
            case R.id.ll_roul:
                startActivity(new Intent(this,SonRuleActivity.class));
                break;
        }
    }

    @Override
    public int getContentViewRsId() {
        return R.layout.activity_buyvip;
    }

    @Override
    public void onClickDispatch(View view) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // Registers this screen in ActivityTaskManager, the same registry on which ConPayActivity
        // calls finishAll after payment.
        ActivityTaskManager.getInstance().add(this);
    }

    @Override
    protected void onDestroy() {
        // payHelper is created only in init, so it is null-checked before destroy.
        if (payHelper != null)
            payHelper.destroy();
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This check runs on every resume, so the label switches between buying and linking when
        // the user comes back after the connection state has changed.
        if (payHelper.isConnected()) {
            button.setText(R.string.vip_buyvip);
        } else {
            button.setText(R.string.vip_linkmj);
        }
    }

    @Override
    public void init() {
        // The controller exists before the plan list is requested, so the buy button can check it
        // once plans arrive.
        payHelper = new MirrorSocketControllerImpl(context);
        getPresenter().loadVipList();
    }

    @Override
    public void onVipStatusLoaded(VipStatusResp resp) {

    }

    @Override
    public void onVipItemLoaded(VipItemResp resp) {
        // The extras use the keys money, payurl, order and name, the same keys ConPayActivity
        // reads. payurl is always empty here.
        Intent bindIntent = new Intent(this, WxOrAlipayActivity.class);
        bindIntent.putExtra("money", resp.getPay_price());
        bindIntent.putExtra("payurl", "");
        bindIntent.putExtra("order", resp.getOrder_no());
        bindIntent.putExtra("name", resp.getSku_name());
        startActivity(bindIntent);
        // This screen finishes first; then the same order number, price and SKU name are sent over
        // the socket.
        finish();
        if (payHelper != null)
            payHelper.sendPaymentRequest(resp.getOrder_no(), resp.getPay_price(), resp.getSku_name());
    }

    @Override
    public void onError(ApiError error) {
        // Any presenter error opens CodeVipendActivity, and this screen stays open beneath it.
        Intent intent = new Intent(this, CodeVipendActivity.class);
        startActivity(intent);
    }

    BeneFitsIconAdapter benefitsAdapter;
    String benefitsImg;

    @Override
    public void onBenefitsLoaded(BenefitsResp resp) {
        benefitsAdapter.setNewData(resp.getList());
        benefitsImg = resp.getBenefits_img();
    }
}
