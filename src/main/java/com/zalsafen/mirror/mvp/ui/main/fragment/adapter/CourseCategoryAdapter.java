/*
 * Shows course categories, one row each, with an icon loaded through GlideImageLoader and the
 * category name as the tag text.
 */
package com.zalsafen.mirror.mvp.ui.main.fragment.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalsafen.mirror.R;
import com.zalsafen.mirror.data.resp.course.CourseCategoryResp;
import com.zalsafen.mirror.utils.glide.GlideImageLoader;

public class CourseCategoryAdapter extends BaseQuickAdapter<CourseCategoryResp.CategoryBean, BaseViewHolder> {

  public CourseCategoryAdapter(Context context) {
    super(R.layout.item_home_tab_course_list);
  }

  @Override
  protected void convert(BaseViewHolder helper, CourseCategoryResp.CategoryBean item) {
    // The icon view is fetched on every bind and reloaded from the item's icon URL.
    ImageView mItemIconIv = helper.itemView.findViewById(R.id.item_icon_iv);
    GlideImageLoader.loadImage(mItemIconIv, item.getIcon());
    helper.setText(R.id.item_tag_tv, item.getName());
  }

}
