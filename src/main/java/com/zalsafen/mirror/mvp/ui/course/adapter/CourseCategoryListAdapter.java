/*
 * Supplies rows for a category list through the base recycler adapter: getLayoutId picks the row
 * layout, and createViewHolder wraps each inflated row in a CategoryViewHolder, which fills the
 * icon when bound.
 */
package com.zalsafen.mirror.mvp.ui.course.adapter;

import android.content.Context;
import android.view.View;

import com.lib.baseui.ui.adapter.recycler.AbsViewHolder;
import com.lib.baseui.ui.adapter.recycler.BaseRecyclerViewAdapter;
import com.zalsafen.mirror.R;

public class CourseCategoryListAdapter extends BaseRecyclerViewAdapter {

    public CourseCategoryListAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId(int i) {
        // The same layout is returned for every view type i.
        return R.layout.item_course_category_list;
    }

    @Override
    public AbsViewHolder createViewHolder(View view, int i) {
        return new CategoryViewHolder(view);
    }

    class CategoryViewHolder extends AbsViewHolder {

        public CategoryViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void bindItem(Object o, int i, Object... payloads) {
            // The icon image comes from one fixed address, and the bound item o, the position i
            // and any payloads are not read.
            setImageUrl(R.id.item_icon_iv, "https://ss3.bdstatic.com/70cFv8Sh_Q1YnxGkpoWK1HF6hhy/it/u=2757668697,1943932102&fm=26&gp=0.jpg");
        }
    }
}
