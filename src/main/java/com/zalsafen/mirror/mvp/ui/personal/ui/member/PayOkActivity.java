/*
 * Confirmation screen shown after a successful payment. It puts the vip_payok text into tv_ok,
 * gives the navigation bar a back button with a close icon, and closes itself when button is
 * tapped.
 */
package com.zalsafen.mirror.mvp.ui.personal.ui.member;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lib.baseui.ui.activity.BaseActivity;
import com.zalsafen.mirror.R;

/** 支付成功 */
public class PayOkActivity extends BaseActivity {

    @BindView(R.id.button)
    Button button;
    @BindView(R.id.tv_ok)
    TextView tv_ok;

    @Override public void initViews() {

    }

    @Override public void initData() {

    }

    @Override public void initListeners() {
        createNavigationView().setBackButton(this).setImageRes(R.id.navigation_back_btn, R.mipmap.ic_close_black);
        // getResources().getText returns a CharSequence, so any styling in the string resource is
        // kept.
        tv_ok.setText(getResources().getText(R.string.vip_payok));
    }

    /**
     * Taps on both tv_ok and button arrive here, but only button has a case. A tap on tv_ok
     * matches nothing in the switch and does nothing.
     */
    @Override @OnClick({R.id.tv_ok, R.id.button}) public void onClick(View view) {
        switch (view.getId()) {
            case R.id.button:
                finish();
                break;
        }
    }

    @Override public void onClickDispatch(View view) {

    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override public int getContentViewRsId() {
        return R.layout.activity_vipcodesucc;
    }



    @Override public void init() {

    }
}
