/*
 * Connects a banner holder to its layout. It looks up each view by id, checks its type and stores
 * it in the holder's public fields, and unbind undoes that. The holder is kept in target between
 * the two calls, and unbind may run only once.
 */
package com.zalsafen.mirror.mvp.ui.main.fragment.home.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalsafen.mirror.R;

public class BannerViewHolder_ViewBinding<T extends BannerViewHolder> implements Unbinder {

    protected T target;

    @UiThread
    public BannerViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or the view has another type; the quoted field
        // name is used in that error message.
        target.mItemBannerBgIv = Utils.findRequiredViewAsType(source, R.id.item_banner_bg_iv, "field 'mItemBannerBgIv'", ImageView.class);
        target.mItemTitleTv = Utils.findRequiredViewAsType(source, R.id.item_title_tv, "field 'mItemTitleTv'", TextView.class);
        target.mItemInfoTv = Utils.findRequiredViewAsType(source, R.id.item_info_tv, "field 'mItemInfoTv'", TextView.class);
        target.mItemCoachTv = Utils.findRequiredViewAsType(source, R.id.item_coach_tv, "field 'mItemCoachTv'", TextView.class);
        target.mItemTagTv = Utils.findRequiredViewAsType(source, R.id.item_tag_tv, "field 'mItemTagTv'", TextView.class);
        target.mItemTagIv = Utils.findRequiredViewAsType(source, R.id.item_tag_iv, "field 'mItemTagIv'", ImageView.class);
        target.mItemBannerTagRv = Utils.findRequiredViewAsType(source, R.id.item_banner_tag_rv, "field 'mItemBannerTagRv'", RecyclerView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // A null target means unbind already ran, so a second call fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");


        target.mItemBannerBgIv = null;
        target.mItemTitleTv = null;
        target.mItemInfoTv = null;
        target.mItemCoachTv = null;
        target.mItemTagTv = null;
        target.mItemTagIv = null;
        target.mItemBannerTagRv = null;

        // Drops the reference to the holder and marks the binding as cleared for the check above.
        this.target = null;
    }
}
