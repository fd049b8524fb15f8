/*
 * Binds a list of strings to rows built from item_course_category_tag, and hands each string to
 * ImageLoader.load to fill that row's item_tag_iv image.
 */
package com.zalsafen.mirror.mvp.ui.main.fragment.home.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.lib.utils.image.ImageLoader;
import com.zalsafen.mirror.R;
import com.zalsafen.mirror.mvp.ui.base.BaseCustomAdapter;

public class HomeBannerTagAdapter extends BaseCustomAdapter<String> {

    public HomeBannerTagAdapter() {
        super(R.layout.item_course_category_tag);
    }

    @Override
    protected void convert(BaseViewHolder holder, String coverTag) {
        ImageView iv = holder.getView(R.id.item_tag_iv);
        ImageLoader.load(iv, coverTag);
    }
}
