/*
 * A fragment that inflates the home banner item layout and leaves every lifecycle hook empty. Its
 * nested ViewHolder binds the seven views of that layout through ButterKnife.
 */
package com.zalsafen.mirror.mvp.ui.main.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lib.baseui.ui.fragment.BaseFragment;
import com.zalsafen.mirror.R;

public class Test extends BaseFragment {

  @Override
  public int getContentViewRsId() {
    return R.layout.item_home_banner_layout;
  }

  @Override
  public void handleClick(View view) {

  }

  @Override
  public void initViews() {

  }

  @Override
  public void initListeners() {

  }

  @Override
  public void init() {

  }



  /**
   * Holds the banner item's views. Its fields are filled by ButterKnife and must stay non-private
   * so the binding class can assign them.
   */
  static class ViewHolder {

    @BindView(R.id.item_banner_bg_iv)
    ImageView mItemBannerBgIv;
    @BindView(R.id.item_title_tv)
    TextView mItemTitleTv;
    @BindView(R.id.item_info_tv)
    TextView mItemInfoTv;
    @BindView(R.id.item_coach_tv)
    TextView mItemCoachTv;
    @BindView(R.id.item_tag_tv)
    TextView mItemTagTv;
    @BindView(R.id.item_tag_iv)
    ImageView mItemTagIv;
    @BindView(R.id.item_banner_tag_rv)
    RecyclerView mItemBannerTagRv;

    ViewHolder(View view) {
      // Resolves the matching Test$ViewHolder_ViewBinding. That constructor throws if any of the
      // seven ids is missing from the given view.
      ButterKnife.bind(this, view);
    }

  }

  @Override
  public void loadData() {

  }

  @Override
  public void initData() {

  }

}
