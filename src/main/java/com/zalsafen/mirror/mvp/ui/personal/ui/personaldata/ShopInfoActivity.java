/*
 * Product page with two store buttons that hand off to external shopping apps. The first button
 * checks through the PackageManager that the store's app is installed, then opens its detail
 * activity by explicit class name; if the app is missing, it shows a toast instead. The second
 * button takes a product-page URL, extracts the product ID and opens the other store's app through
 * a custom-scheme deep link.
 */
package com.zalsafen.mirror.mvp.ui.personal.ui.personaldata;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.lib.baseui.ui.activity.BaseActivity;
import com.zalsafen.mirror.R;

public class ShopInfoActivity extends BaseActivity {
    @BindView(R.id.button_tianmall)
    Button buttonTianmall;
    @BindView(R.id.button_jd)
    Button buttonJd;

    @Override
    public int getContentViewRsId() {
        return R.layout.activity_shop_info;
    }

    @Override
    public void init() {

    }

    @Override
    public void initData() {

    }

    @Override
    public void initViews() {

    }

    @Override
    public void initListeners() {
        createNavigationView(false).setTitle(this, "");

    }

    @OnClick({R.id.button_tianmall, R.id.button_jd})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.button_tianmall:
                // Checking first avoids calling startActivity with an explicit component that is
                // not installed, which would throw ActivityNotFoundException.
                if (isPackageInstalled("com.taobao.taobao")) {
                    openTaobaoDetail("");
                } else {
                    ToastUtils.showShort(R.string.shope_installtaobao);
                }
                break;
            case R.id.button_jd:
                openJdProduct("https://item.jd.com/1519330.html");
                break;

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public void onClickDispatch(View v) {

    }

    /**
     * Returns true when the PackageManager knows the package, and false for a null or empty name
     * or on NameNotFoundException. GET_UNINSTALLED_PACKAGES also counts a package that was removed
     * but kept its data.
     */
    public boolean isPackageInstalled(String packagename) {
        if (packagename == null || "".equals(packagename)) {
            return false;
        }
        try {
            getPackageManager().getApplicationInfo(packagename, PackageManager.GET_UNINSTALLED_PACKAGES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public void openTaobaoDetail(String id) {

        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(id));
        // The explicit component sends the intent straight to that app's detail activity, with no
        // chooser.
        intent.setClassName("com.taobao.taobao", "com.taobao.tao.detail.activity.DetailActivity");
        startActivity(intent);
    }

    /**
     * Trims the URL to the product ID and places it in the skuId slot of a fixed custom-scheme
     * URI. Example: "…/1519330.html" is cut before ".html" to "…/1519330", then everything after
     * the last "/" leaves "1519330". A URL without ".html" makes indexOf return -1, and substring
     * then throws StringIndexOutOfBoundsException.
     */
    private void openJdProduct(String url) {
        Intent i = new Intent();
        i.setAction(Intent.ACTION_VIEW);
        // 去掉.html
        url = url.substring(0, url.indexOf(".html"));
        // 获取商品 ID
        url = url.substring(url.lastIndexOf("/") + 1);
        i.setData(Uri.parse("openapp.jdmobile://virtual?params=%7B%22sourceValue%22:%220_productDetail_97%22,%22des%22:%22productDetail%22,%22skuId%22:%22"
                + url + "%22,%22category%22:%22jump%22,%22sourceType%22:%22PCUBE_CHANNEL%22%7D"));
        // NEW_TASK starts the store app in its own task rather than on this activity's stack.
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            startActivity(i);
        } catch (ActivityNotFoundException e) {
            // No installed app handles this link.
        }
    }
}
