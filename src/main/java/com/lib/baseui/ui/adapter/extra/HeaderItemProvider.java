/*
 * Supplies one extra list row that the host shows at position 0 once it has finished loading and
 * still has zero items. The row is sized to fill whatever height the list's own header views
 * leave. The host must be attached, and createHolder must be called with a nonzero layout id,
 * before getView returns anything. getView sums the heights of an XRecyclerView's header views,
 * caches the sum and subtracts it from the list height. For any other list type the sum is 0, so
 * the row takes the whole list height.
 */
package com.lib.baseui.ui.adapter.extra;

import android.support.annotation.LayoutRes;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.lib.baseui.ui.adapter.AdapterHost;
import com.lib.baseui.ui.adapter.AdapterViewHolder;
import com.lib.baseui.ui.adapter.ExtraView;
import com.lib.baseui.ui.view.ItemView;

/**
 * 可设置header，（header不计占手机高度）
 * header：复写isVisible方法按需显示；getHolder()对头部进行操作
 */

public class HeaderItemProvider implements ExtraView {

    private AdapterHost adapter = null;
    /**
     * Cached sum of the XRecyclerView header heights, where 0 means not measured yet. A list whose
     * headers really total 0 is therefore measured again on every getView call.
     */
    private int headerHeight = 0;
    private View headerView = null;
    private ItemView viewHolder = null;

    @Override
    public boolean isVisible(int position) {
        return adapter != null && adapter.isDataLoaded() && adapter.getDataCount() == 0 && headerView != null && position == 0;
    }

    @Override
    public ItemView createHolder(@LayoutRes int rsId) {
        if (rsId == 0 || !isAdapterReady()) return null;

        headerView = View.inflate(adapter.getContext(), rsId, null);
        viewHolder = new AdapterViewHolder(headerView);

        return viewHolder;
    }

    @Override
    public View getView() {
        if (headerView == null || !isAdapterReady()) return null;

        AbsListView.LayoutParams layoutParams = (AbsListView.LayoutParams)headerView.getLayoutParams();

        if (layoutParams == null) {
            layoutParams = new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }

        View listView = adapter.getListView();

        if (listView != null) {
            //调整header 高度，，，计数头部高度
            if (headerHeight == 0) headerHeight = measureHeaders();

            int listHeight = listView.getHeight();
            int listWidth = listView.getWidth();

            // A list not laid out yet reports 0, so it is measured unconstrained and both its
            // measured height and width replace the current ones.
            if (listHeight == 0) {
                listView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
                listHeight = listView.getMeasuredHeight();
                listWidth = listView.getMeasuredWidth();
            }

            // For example, a list 1200 pixels tall with headers totalling 200 gives this row 1000
            // pixels, and the width matches the list's width.
            layoutParams.height = listHeight - headerHeight;
            layoutParams.width = listWidth;

            headerView.setLayoutParams(layoutParams);
        }

        return headerView;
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

    /**
     * Adds each header's laid-out height, or its measured height when it has not been laid out
     * yet. Returns 0 when the host's list is not an XRecyclerView.
     */
    private int measureHeaders() {
        if (!(adapter.getListView() instanceof XRecyclerView)) return 0;

        XRecyclerView listView = (XRecyclerView)adapter.getListView();
        int result = 0;

        for (int i = 0; i < listView.getHeadersSize(); i++) {
            View view = listView.getHeaderView(i);
            result += view.getHeight() == 0 ? view.getMeasuredHeight() : view.getHeight();
        }

        return result;
    }
}
