/*
 * Shows a result screen with its text set from vip_codeok and a close icon in place of the back
 * arrow; the button finishes the screen. BuyVipActivity opens it after a presenter error.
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

public class CodeVipendActivity extends BaseActivity {
    @BindView(R.id.button)
    Button button;
    @BindView(R.id.tv_ok)
    TextView tv_ok;

    @Override
    public int getContentViewRsId() {
        return R.layout.activity_vipcodesucc;
    }

    @Override
    public void initViews() {

    }

    @Override
    public void init() {

    }

    @Override
    public void initListeners() {
        // setBackButton wires the navigation back button, and setImageRes swaps its icon for
        // ic_close_black.
        createNavigationView().setBackButton(this).setImageRes(R.id.navigation_back_btn, R.mipmap.ic_close_black);
        tv_ok.setText(getResources().getText(R.string.vip_codeok));
    }

    @Override
    public void initData() {
    }



    @Override
    @OnClick({R.id.button, R.id.tv_ok})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.button:
               finish();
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

    }
}
