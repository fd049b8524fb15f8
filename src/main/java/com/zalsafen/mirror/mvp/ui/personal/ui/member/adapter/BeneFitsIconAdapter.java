/*
 * Binds benefit entries into quick-adapter rows by putting each item's name in the title text and
 * loading its icon into the image view with Glide, using the adapter's context.
 */
package com.zalsafen.mirror.mvp.ui.personal.ui.member.adapter;

import android.support.annotation.NonNull;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalsafen.mirror.R;
import com.zalsafen.mirror.data.resp.mine.BenefitsResp;

public class BeneFitsIconAdapter extends BaseQuickAdapter<BenefitsResp.ListBean, BaseViewHolder> {
    /**
     * The caller chooses the row layout, which must contain tv_title and img_icon, or the lookups
     * in convert find no view.
     */
    public BeneFitsIconAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, BenefitsResp.ListBean item) {

        holder.setText(R.id.tv_title, item.getName());
        ImageView imgIcon = holder.getView(R.id.img_icon);

        //加载icon
        Glide.with(mContext)
                .load(item.getIcon())
                .into(imgIcon);
    }
}
