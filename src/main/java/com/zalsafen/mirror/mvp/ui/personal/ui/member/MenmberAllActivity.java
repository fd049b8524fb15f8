/*
 * Shows the main-account header and member list layout with a navigation title. It has no
 * presenter, and in this class only the navigation title is set; the button tap goes to the
 * no-argument onClick.
 */
package com.zalsafen.mirror.mvp.ui.personal.ui.member;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lib.baseui.ui.activity.BaseActivity;
import com.zalsafen.mirror.R;

public class MenmberAllActivity extends BaseActivity{
    @BindView(R.id.clock)
    ImageView clock;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.all_name)
    TextView allName;
    @BindView(R.id.rl_test)
    RelativeLayout rlTest;
    @BindView(R.id.rec_vip)
    RecyclerView recVip;
    @BindView(R.id.button)
    Button button;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Fields marked BindView stay null until ButterKnife.bind runs after super.onCreate.
        super.onCreate(savedInstanceState);
        //注入views
        ButterKnife.bind(this);
    }

    @Override
    public int getContentViewRsId() {
        return R.layout.activity_home_peo;
    }

    @Override
    public void initViews() {

    }

    @Override
    public void initData() {

    }

    @Override
    public void initListeners() {
        // Uses the same title resource as the member-list screen.
        createNavigationView(false).setTitle(this,R.string.vip_mjmenmberall);
    }

    @OnClick(R.id.button)
    public void onClick() {

    }

    @Override
    public void onClickDispatch(View view) {

    }

    @Override
    public void init() {

    }
}
