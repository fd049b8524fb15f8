/*
 * Binds InstrumentBean items into rows that show an icon loaded from the item's icon value, next
 * to the item's name.
 */
package com.zalsafen.mirror.mvp.ui.course.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.zalsafen.mirror.R;
import com.zalsafen.mirror.data.resp.course.InstrumentBean;
import com.zalsafen.mirror.mvp.ui.base.BaseCustomAdapter;
import com.zalsafen.mirror.utils.glide.GlideImageLoader;

public class CourseInstrumentAdapter extends BaseCustomAdapter<InstrumentBean>{
    public CourseInstrumentAdapter() {
        super(R.layout.item_course_instrument);
    }

    @Override
    protected void convert(BaseViewHolder holder, InstrumentBean item) {
        // mContext is the context held by the base adapter, and the cast needs iv_icon in the row
        // layout to be an ImageView, or it throws ClassCastException.
        GlideImageLoader.loadImage(mContext, (ImageView) holder.getView(R.id.iv_icon), item.getIcon());
        holder.setText(R.id.tv_name,item.getName());
    }
}
