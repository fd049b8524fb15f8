/*
 * A screen with one button that opens ShopInfoActivity.
 */
package com.zalsafen.mirror.mvp.ui.personal.ui.personaldata;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lib.baseui.ui.activity.BaseActivity;
import com.zalsafen.mirror.R;

public class ShopActivity extends BaseActivity {
    @BindView(R.id.button)
    Button button;

    @Override
    public int getContentViewRsId() {
        return R.layout.activity_shop_sku;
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

    }

    @Override
    public void onClickDispatch(View v) {

    }

    @OnClick(R.id.button)
    @Override
    public void onClick(View view) {
        // Only R.id.button is bound to this handler, so the switch has a single case.
        switch (view.getId()) {
            case R.id.button:
                startActivity(new Intent(ShopActivity.this,ShopInfoActivity.class));
                break;
        }
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the button field and routes its click to onClick; the button does nothing until
        // this runs.
        ButterKnife.bind(this);
    }

}
