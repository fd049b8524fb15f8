/*
 * Shows a member-benefits screen with a title from the vip_quanyi string and an image loaded by
 * Glide into imageView. The image URL comes from the launching intent: initViews stores it in
 * picUrl and initListeners loads it, so the image depends on initViews having run first.
 */
package com.zalsafen.mirror.mvp.ui.personal.ui.member;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.lib.baseui.ui.activity.BaseActivity;
import com.zalsafen.mirror.R;
import com.zalsafen.mirror.mvp.ui.personal.ui.member.adapter.EdqiutAdapter;

public class MenmberEquityActivity extends BaseActivity {

    @BindView(R.id.rec_one)
    RecyclerView recOne;
    @BindView(R.id.rec_tow)
    RecyclerView recTow;
    @BindView(R.id.image_view)
    ImageView imageView;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    /**
     * Set only in initViews from the 'picUrl' extra; getStringExtra gives null when the extra is
     * absent.
     */
    String picUrl;

    EdqiutAdapter equityAdapterOne;
    EdqiutAdapter equityAdapterTwo;


    @Override public void initListeners() {
        createNavigationView(false).setTitle(this,R.string.vip_quanyi);
        Glide.with(context).load(picUrl).into(imageView);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding runs after super.onCreate, so it fails if a layout with these ids is not on
        // screen by then.
        ButterKnife.bind(this);
    }


    @Override public void init() {
        equityAdapterOne = new EdqiutAdapter(R.layout.item_vip_equity1);
        equityAdapterTwo = new EdqiutAdapter(R.layout.item_vip_equity2);
    }

    @Override public int getContentViewRsId() {
        return R.layout.activity_equity;
    }

    @Override public void initViews() {
        picUrl=getIntent().getStringExtra("picUrl");
    }

    @Override public void initData() {

    }

    @Override public void onClickDispatch(View view) {

    }

}
