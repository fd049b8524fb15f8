/*
 * Lets the user pick between two external payment apps for an order passed in by the launching
 * intent. init copies the price, pay URL, order number and product name from the intent. A tap on
 * ll_wxpay or ll_alipay checks that the matching app is installed. If it is, the tap opens
 * ConPayActivity with those values plus a type of 1 or 2, finishes this screen and launches the
 * app; if it is missing, a toast asks the user to install it and nothing else happens.
 */
package com.zalsafen.mirror.mvp.ui.personal.ui.member;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.AppUtils;
import com.lib.baseui.ui.activity.BaseActivity;
import com.lib.utils.device.AppInfoUtils;
import com.lib.utils.toast.UiToast;
import com.zalsafen.mirror.R;
import com.zalsafen.mirror.utils.ActivityTaskManager;

import java.util.List;

/** 支付 */
public class WxOrAlipayActivity extends BaseActivity {
    @BindView(R.id.tv_payhit)
    TextView tvPayhit;
    @BindView(R.id.ll_wxpay)
    LinearLayout llWxpay;
    @BindView(R.id.ll_alipay)
    LinearLayout llAlipay;
    int payType = 1;
    private boolean launched = false;
    /**
     * Filled in init from the extras 'payurl', 'money', 'order' and 'name'; each one is null if
     * its extra is absent.
     */
    String payUrl, money, orderNo, payName;

    private void loadWindowAnimStyle() {
        // Order of steps: ConPayActivity is started with type 2 and this screen is finished before
        // the payment app is launched.
        if (AppUtils.isAppInstalled("com.eg.android.AlipayGphone")) {
            launched = true;
            openConPay(2);
            AppUtils.launchApp("com.eg.android.AlipayGphone");
        } else {
            UiToast.showMessage("您没有安装支付宝，请先安装");
        }
    }

    private void initClickInterceptor() {
        if (AppUtils.isAppInstalled("com.tencent.mm")) {
            launched = true;
            openConPay(1);
            // Type 1 marks this branch. The app is then launched through two helpers in turn,
            // AppInfoUtils first and then AppUtils.
            AppInfoUtils.launchApp("com.tencent.mm", context);
            AppUtils.launchApp("com.tencent.mm");
        } else {
            UiToast.showMessage("您没有安装微信，请先安装");
        }
    }

    /**
     * Scans every package returned by getInstalledPackages(0) and compares names exactly. It stops
     * at the first match and returns false for a null list or when nothing matches.
     */
    public static boolean isAppInstalled(Context context, String uri) {
        PackageManager pm = context.getPackageManager();
        boolean installed = false;
        List<PackageInfo> packages = pm.getInstalledPackages(0);
        if (packages != null) {
            for (PackageInfo pi : packages) {
                if (pi.packageName.equals(uri)) {
                    installed = true;
                    break;
                }
            }
        }
        return installed;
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
    }

    @Override
    @OnClick({R.id.ll_wxpay, R.id.ll_alipay})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_wxpay:
                //微信支付
                initClickInterceptor();
                break;
            case R.id.ll_alipay:
                //支付宝支付
                loadWindowAnimStyle();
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
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    public void init() {
        // Reads the same keys that RenewVipActivity.onVipItemLoaded writes; when started from
        // there, payurl is an empty string.
        payUrl = getIntent().getStringExtra("payurl");
        money = getIntent().getStringExtra("money");
        orderNo = getIntent().getStringExtra("order");
        payName = getIntent().getStringExtra("name");
    }

    /**
     * Forwards the four intent values unchanged and adds 'key_int': 1 from the ll_wxpay path, 2
     * from the ll_alipay path.
     */
    private void openConPay(int type) {
        Intent intent = new Intent(this, ConPayActivity.class);
        intent.putExtra("key_int", type);
        intent.putExtra("money", money);
        intent.putExtra("payurl", payUrl);
        intent.putExtra("order", orderNo);
        intent.putExtra("name", payName);
        startActivity(intent);
        // Finishing removes this chooser from the back stack, so going back from ConPayActivity
        // does not return here.
        finish();
    }

    @Override
    public int getContentViewRsId() {
        return R.layout.activity_paychoice;
    }
}
