/*
 * Holds an order while the user pays in an external wallet app, and watches for the result. init
 * reads the order extras and pay type and creates the socket controller, and initData registers a
 * status listener on it. A mode of 1 from the socket ends the flow on PayOkActivity. Any other
 * mode, or a tap on tv_query, asks the presenter for the order status, and onVipStatusLoaded
 * reacts to the code it returns. The button opens the wallet app that matches the pay type.
 */
package com.zalsafen.mirror.mvp.ui.personal.ui.member;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.AppUtils;
import com.lib.baseui.mvp.RequiresPresenter;
import com.lib.baseui.ui.activity.BaseActivity;
import com.lib.common.util.EventBusUtils;
import com.lib.utils.device.AppInfoUtils;
import com.lib.utils.navigation.IntentUtils2;
import com.lib.utils.toast.UiToast;
import com.zalsafen.mirror.R;
import com.zalsafen.mirror.connect.MirrorSocketController;
import com.zalsafen.mirror.connect.MirrorSocketControllerImpl;
import com.zalsafen.mirror.control.ScanLoginPresenter2;
import com.zalsafen.mirror.data.resp.menmber.VipItemResp;
import com.zalsafen.mirror.data.resp.menmber.VipListResp;
import com.zalsafen.mirror.data.resp.menmber.VipStatusResp;
import com.zalsafen.mirror.data.resp.mine.BenefitsResp;
import com.zalsafen.mirror.mvp.ui.personal.ui.member.contract.VipContract;
import com.zalsafen.mirror.mvp.ui.personal.ui.member.presenter.BuyVipPresenter;
import com.zalsafen.mirror.utils.ActivityTaskManager;

import base.http.api.ApiError;

@RequiresPresenter(BuyVipPresenter.class)
public class ConPayActivity extends BaseActivity<VipContract.VipPresenter> implements VipContract.VipView {
    @BindView(R.id.button)
    Button button;
    @BindView(R.id.tv_goodname)
    TextView tvGoodName;

    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.tv_query)
    TextView tv_query;
    /**
     * Filled from intent extras in init. orderNo is the key for every status check.
     */
    String payUrl, money, orderNo, goodName;
    private ScanLoginPresenter2 payStatusListener;
    public static final int PAY_TYPE_WECHAT = 1;//微信扫码支付
    public static final int PAY_TYPE_ALIPAY = 2;//支付宝扫码支付

    @Override
    public int getContentViewRsId() {
        return R.layout.activity_paycontinue;
    }

    @Override
    public void initViews() {
        // goodName and money are filled by init; if either were still null, its TextView would
        // show empty text.
        tvGoodName.setText(goodName);
        tvMoney.setText(money);
    }

    private MirrorSocketController payHelper;
    private int  payType = PAY_TYPE_WECHAT;

    @Override
    public void init() {
        payHelper = new MirrorSocketControllerImpl(context);
        // A missing key_int extra leaves the type at PAY_TYPE_WECHAT.
        payType = getIntent().getIntExtra("key_int", PAY_TYPE_WECHAT);
        payUrl = getIntent().getStringExtra("payurl");
        money = getIntent().getStringExtra("money");
        orderNo = getIntent().getStringExtra("order");
        goodName = getIntent().getStringExtra("name");
    }

    @Override
    public void initListeners() {
        createNavigationView(false).setTitle(this, "");
    }

    @Override
    public void initData() {
        payStatusListener = new ScanLoginPresenter2(){
            @Override
            public void setMode(Integer mode) {
                super.setMode(mode);
                // On mode 1 this starts PayOkActivity, posts event 115, finishes the registered
                // activities and then finishes this one. Any other mode falls back to
                // checkPayStatus for the order.
                if (mode.equals(1)) {
                    IntentUtils2.startActivity(context, PayOkActivity.class);
                    EventBusUtils.post(new EventBusUtils.Events<>(115));
                    ActivityTaskManager.getInstance().finishAll();
                    finish();
                } else {
                    getPresenter().checkPayStatus(orderNo);
                }
            }
        };
        payHelper.addStatusListener(payStatusListener);

    }

    @Override
    @OnClick({R.id.button, R.id.tv_query})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.button:
                // Only PAY_TYPE_WECHAT takes the first branch. A payType of 2, or any other value,
                // opens the other wallet app.
                if (payType == PAY_TYPE_WECHAT) {
                    initClickInterceptor();
                } else {
                    loadWindowAnimStyle();
                }
                break;
            case R.id.tv_query:
                getPresenter().checkPayStatus(orderNo);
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
        super.onDestroy();
        // The listener is removed before the controller is destroyed. payHelper is null only if
        // init never ran.
        if (payHelper != null) {
            payHelper.removeStatusListener(payStatusListener);
            payHelper.destroy();
        }
    }

    private void loadWindowAnimStyle() {
        // The app is checked by its package name before launch; if it is missing, a toast asks the
        // user to install it.
        if (AppUtils.isAppInstalled("com.eg.android.AlipayGphone")) {
            AppUtils.launchApp("com.eg.android.AlipayGphone");
        } else {
            UiToast.showMessage("您没有安装支付宝，请先安装");
        }
    }

    private void initClickInterceptor() {
        if (AppUtils.isAppInstalled("com.tencent.mm")) {
            AppInfoUtils.launchApp("com.tencent.mm", context);
            AppUtils.launchApp("com.tencent.mm");
        } else {
            UiToast.showMessage("您没有安装微信，请先安装");
        }
    }

    @Override
    public void onVipStatusLoaded(VipStatusResp resp) {
        // Status codes: 3 opens PayOkActivity and closes the registered activities, 1 and 2 only
        // show a toast, and 4 shows a timeout toast and closes everything. Any other value is
        // ignored.
        if (resp.getStatus().equals("3")) {
            Intent intent = new Intent(this, PayOkActivity.class);
            startActivity(intent);
            finish();
            ActivityTaskManager.getInstance().finishAll();
        } else if (resp.getStatus().equals("1")) {
            UiToast.showMessage("请扫码支付");
        } else if (resp.getStatus().equals("2")) {
            UiToast.showMessage("待付款");
        } else if (resp.getStatus().equals("4")) {
            UiToast.showMessage("支付超时请重新下单");
            finish();
            ActivityTaskManager.getInstance().finishAll();
        }
    }

    /**
     * The other VipView callbacks are empty; this screen acts only on status results.
     */
    @Override
    public void onVipItemLoaded(VipItemResp resp) {

    }

    @Override
    public void onVipListLoaded(VipListResp resp) {

    }

    @Override
    public void onError(ApiError error) {

    }

    @Override
    public void onBenefitsLoaded(BenefitsResp resp) {

    }
}
