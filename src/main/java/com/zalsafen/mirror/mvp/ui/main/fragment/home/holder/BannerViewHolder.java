/*
 * Wraps one banner item view. Binding fills the public view fields from the layout. The
 * constructor then sets up the nested tag list as a vertical linear list, with transparent 6 dp
 * dividers between its items.
 */
package com.zalsafen.mirror.mvp.ui.main.fragment.home.holder;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.SizeUtils;
import com.lib.utils.res.ResUtils;
import com.zalsafen.mirror.R;
import com.zalsafen.mirror.widget.divider.RecycleViewDivider;

public class BannerViewHolder {

    @BindView(R.id.item_banner_bg_iv)
    public ImageView                mItemBannerBgIv;
    @BindView(R.id.item_title_tv)
    public TextView                 mItemTitleTv;
    @BindView(R.id.item_info_tv)
    public TextView                 mItemInfoTv;
    @BindView(R.id.item_coach_tv)
    public TextView                 mItemCoachTv;
    @BindView(R.id.item_tag_tv)
    public TextView                 mItemTagTv;
    @BindView(R.id.item_tag_iv)
    public ImageView                mItemTagIv;
    @BindView(R.id.item_banner_tag_rv)
    public RecyclerView             mItemBannerTagRv;

    public BannerViewHolder(View view){
        // Binding must run first: until it does, every annotated field is null and the two calls
        // below would fail.
        ButterKnife.bind(this, view);

        mItemBannerTagRv.setLayoutManager(new LinearLayoutManager(view.getContext()));
        // dp2px converts 6 dp to pixels for the current screen, e.g. 12 px at a density of 2.0;
        // with a transparent color the divider shows as empty space.
        mItemBannerTagRv.addItemDecoration(new RecycleViewDivider(view.getContext(), LinearLayoutManager.VERTICAL, SizeUtils.dp2px(6), ResUtils.getInstance().getColor(R.color.transparent)));
    }
}
