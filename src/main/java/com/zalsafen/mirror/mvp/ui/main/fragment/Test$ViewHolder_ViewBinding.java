/*
 * Binds the seven banner-item views of Test.ViewHolder by id and clears them again on unbind. Each
 * lookup goes through findRequiredViewAsType, so a missing id or a view of the wrong type throws
 * in the constructor and leaves the holder only partly bound.
 */
package com.zalsafen.mirror.mvp.ui.main.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalsafen.mirror.R;

public class Test$ViewHolder_ViewBinding<T extends Test.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public Test$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // The description strings are used only to name the field in the exception thrown for a
    // missing or mistyped view.
    target.mItemBannerBgIv = Utils.findRequiredViewAsType(source, R.id.item_banner_bg_iv, "field 'mItemBannerBgIv'", ImageView.class);
    target.mItemTitleTv = Utils.findRequiredViewAsType(source, R.id.item_title_tv, "field 'mItemTitleTv'", TextView.class);
    target.mItemInfoTv = Utils.findRequiredViewAsType(source, R.id.item_info_tv, "field 'mItemInfoTv'", TextView.class);
    target.mItemCoachTv = Utils.findRequiredViewAsType(source, R.id.item_coach_tv, "field 'mItemCoachTv'", TextView.class);
    target.mItemTagTv = Utils.findRequiredViewAsType(source, R.id.item_tag_tv, "field 'mItemTagTv'", TextView.class);
    target.mItemTagIv = Utils.findRequiredViewAsType(source, R.id.item_tag_iv, "field 'mItemTagIv'", ImageView.class);
    target.mItemBannerTagRv = Utils.findRequiredViewAsType(source, R.id.item_banner_tag_rv, "field 'mItemBannerTagRv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Unbinding twice throws, because the first call sets target to null below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mItemBannerBgIv = null;
    target.mItemTitleTv = null;
    target.mItemInfoTv = null;
    target.mItemCoachTv = null;
    target.mItemTagTv = null;
    target.mItemTagIv = null;
    target.mItemBannerTagRv = null;

    // Clearing target last makes any later unbind call fail fast instead of nulling fields a
    // second time.
    this.target = null;
  }
}
