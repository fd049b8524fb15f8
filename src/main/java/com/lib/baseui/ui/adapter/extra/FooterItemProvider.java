/*
 * Supplies one extra list row that the host adapter shows at position 0 only while the host has
 * zero items and reports its data as not yet loaded. The row is inflated from a layout id.
 * attachHost must come first, because createHolder and getView return null until the host has both
 * a list view and a context. getView also returns null until createHolder has inflated the view.
 * Once it has, getView stretches the row to the list's full height so it fills the empty list.
 */
package com.lib.baseui.ui.adapter.extra;

import android.support.annotation.LayoutRes;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;

import com.lib.baseui.ui.adapter.AdapterHost;
import com.lib.baseui.ui.adapter.AdapterViewHolder;
import com.lib.baseui.ui.adapter.ExtraView;
import com.lib.baseui.ui.view.ItemView;

/**
 * 可设置footer
 */

public class FooterItemProvider implements ExtraView {

    private AdapterHost adapter = null;
    private View footerView = null;
    private ItemView viewHolder = null;

    /**
     * As soon as any load marks the host as loaded, this row stops qualifying, even if the list is
     * still empty.
     */
    @Override
    public boolean isVisible(int position) {
        return adapter != null && !adapter.isDataLoaded() && footerView != null &&  adapter.getDataCount() == 0 && position == 0;
    }

    @Override
    public ItemView createHolder(@LayoutRes int rsId) {
        if (rsId == 0 || !isAdapterReady()) return null;

        footerView = View.inflate(adapter.getContext(), rsId, null);
        viewHolder = new AdapterViewHolder(footerView);

        return viewHolder;
    }

    @Override
    public View getView() {
        if (footerView == null || !isAdapterReady()) return null;

        // When the view has no params yet, new ones filling both dimensions are made; the height
        // is then overwritten below if a list view exists.
        AbsListView.LayoutParams layoutParams = (AbsListView.LayoutParams)footerView.getLayoutParams();

        if (layoutParams == null) {
            layoutParams = new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }

        View listView = adapter.getListView();

        if (listView != null) {
            //调整footer 高度，
            int listHeight = listView.getHeight();

            // A list that has not been laid out yet reports a height of 0, so it is measured
            // unconstrained and its measured height is used instead.
            if (listHeight == 0) {
                listView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
                listHeight = listView.getMeasuredHeight();
            }

            // Only the height follows the list; the width keeps whatever the params already hold.
            layoutParams.height = listHeight;

            footerView.setLayoutParams(layoutParams);
        }

        return footerView;
    }

    @Override
    public ItemView getHolder() {
        return viewHolder;
    }

    @Override
    public ExtraView attachHost(AdapterHost host) {
        this.adapter = host;
        return this;
    }

    public boolean isAdapterReady() {
        return adapter != null && adapter.getListView() != null && adapter.getContext() != null;
    }
}
