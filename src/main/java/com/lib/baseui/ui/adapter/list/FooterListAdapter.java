/*
 * Backs a ListView with a list of items plus optional header, footer and load-more rows. The
 * header and footer come from an AdapterExtraViews that receives this adapter as its AdapterHost.
 * The load-more row is a separately inflated view with a progress spinner and a text label.
 * Loading, error and confirm prompts are passed to a DialogHelper. Adding methods notify the list
 * and set dataLoaded. Prepending with restorePosition keeps the visible rows in place and needs
 * setListView to have been called first.
 */
package com.lib.baseui.ui.adapter.list;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.lib.baseui.R;
import com.lib.baseui.dialog2.DialogHelper;
import com.lib.baseui.ui.adapter.AdapterExtraViews;
import com.lib.baseui.ui.adapter.AdapterHost;
import com.lib.baseui.ui.adapter.ViewTypes;
import com.lib.baseui.ui.view.ItemView;
import com.lib.baseui.ui.view.StateView;
import com.lib.widget.progress.CircularProgressView;

import java.util.ArrayList;
import java.util.List;

public abstract class FooterListAdapter<T> extends BaseAdapter
        implements StateView, ViewTypes, AdapterHost {
    protected Context context;
    protected List<T> items = new ArrayList<T>();
    /**
     * While true, getCount adds one row at the end, and that last position renders
     * getLoadMoreView.
     */
    protected boolean loadingMore = false;
    /**
     * Inflated once by updateFooter and reused as the load-more row; separate from the footer that
     * getFooterView returns.
     */
    private View footerView = null;
    private ListView listView;
    /**
     * First visible position and the top offset of its row, saved before items are prepended with
     * restorePosition.
     */
    private int scrollIndex, scrollOffset;
    private StateView loader;
    private AdapterExtraViews extraHelper = null;
    /**
     * Set by every add or insert call, even with null input, and never cleared, not even by
     * clearItems.
     */
    private boolean dataLoaded = false;

    public FooterListAdapter(Context context) {
        this.context = context;
        this.loader = new DialogHelper(context);
        extraHelper = new AdapterExtraViews(this);
    }

    @Override
    public Context getContext() {
        return context;
    }

    private boolean hasHeaderAt(int position) {
        if (extraHelper == null)
            return false;
        return extraHelper.isHeaderVisible(position);
    }

    private boolean hasFooterAt(int position) {
        if (extraHelper == null)
            return false;
        return extraHelper.isFooterVisible(position);
    }

    @Override
    public int getCount() {
        // Header and footer visibility are checked at position 0 only, and the load-more row counts
        // while loadingMore is set. For example, 10 items with both visible give 12.
        return items.size() + (hasFooterAt(0) ? 1 : 0) + (hasHeaderAt(0) ? 1 : 0) + (loadingMore ? 1 : 0);
    }

    @Override
    public T getItem(int position) {
        // Positions outside the item list give null, so getView binds nothing for them.
        return position >= 0 && position < items.size() ?
                items.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0.
        return 0;
    }

    @Override
    public int getItemViewType(int position) {
        // Checked in the order header, load-more, footer; other rows get BaseAdapter's default
        // type 0, which matches none of the three ViewTypes codes.
        if (hasHeaderAt(position))
            return TYPE_HEADER;
        if (isLoadMoreItem(position))
            return TYPE_LOAD_MORE;
        if (hasFooterAt(position))
            return TYPE_FOOTER;
        return super.getItemViewType(position);
    }

    @SuppressWarnings("unchecked")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ItemView holder;
        // Header, load-more and footer rows return their own views at once and never use
        // convertView.
        if (getItemViewType(position) == TYPE_HEADER) {
            return getHeaderView();
        } else if (getItemViewType(position) == TYPE_LOAD_MORE) {
            return getLoadMoreView();
        } else if (getItemViewType(position) == TYPE_FOOTER) {
            return getFooterView();
        } else if (needsNewView(convertView)) {
            convertView = View.inflate(context,
                    getItemLayoutRes(getItemViewType(position)),
                    null);
            holder = createViewHolder(convertView, getItemViewType(position));
            if (holder != null) {
                // Hands the new row view to the holder before it is stored for reuse.
                holder.onItemClick(convertView);
                convertView.setTag(holder);
            }
        } else {
            holder = (ItemView) convertView.getTag();
        }
        // Runs for new and recycled rows alike; binding is skipped when there is no item at the
        // position or createViewHolder returned null.
        T item = getItem(position);
        if (item != null && holder != null) {
            holder.bindItem(item, position);
        }
        return convertView;
    }

    public abstract int getItemLayoutRes(int viewType);

    public abstract ItemView createViewHolder(View convertView, int viewType);

    /**
     * Protected, so a subclass can change when a recycled row is rebuilt.
     */
    protected boolean needsNewView(View convertView) {
        return convertView == null || convertView.getTag() == null ||
                !(convertView.getTag() instanceof ItemView);
    }

    protected boolean isLoadMoreItem(int position) {
        // The row getCount adds while loadingMore is set: the last counted position.
        return loadingMore && position == getCount() - 1;
    }

    private void restoreScrollPosition(int position) {
        if (listView != null) {
            // Example: with position 3 first visible at top -20, prepending 5 items selects
            // position 8 at -20, so the same rows stay on screen.
            listView.setSelectionFromTop(scrollIndex + position, scrollOffset);
        }
    }

    private void saveScrollPosition() {
        // Reads listView without a null check, so callers passing restorePosition must have called
        // setListView.
        scrollIndex = listView.getFirstVisiblePosition();
        View v = listView.getChildAt(0);
        // An empty list has no child row, so the offset falls back to 0.
        scrollOffset = (v == null) ? 0 : v.getTop();
    }

    @Override
    public void showLoading() {
        loader.showLoading();
    }

    @Override
    public void hideLoading() {
        loader.hideLoading();
    }

    @Override
    public void hideContent() {
        loader.hideContent();
    }

    @Override
    public void showError(String message, boolean canRetry) {
        loader.showError(message, canRetry);
    }

    @Override
    public void showConfirm(String title, String message, ActionCallback callback) {
        loader.showConfirm(title, message, callback);
    }

    @Override
    public View getListView() {
        return listView;
    }

    public FooterListAdapter<T> setListView(ListView listView) {
        this.listView = listView;
        return this;
    }

    /*****************************************
     *****************************************
     *****************************************
     * 加载更多
     */
    public void setLoadingMore(boolean value) {
        // Changes getCount by one, so the list is notified at once.
        loadingMore = value;
        notifyDataSetChanged();
    }

    public View getLoadMoreView() {
        // Shows the spinner and keeps the current text.
        return prepareFooter(View.VISIBLE);
    }

    /**
     * The AdapterExtraViews footer, not the load-more view; null until getFooterViewHolder has
     * created the provider.
     */
    public View getFooterView() {
        if (extraHelper == null)
            return null;
        return extraHelper.getFooterView();
    }

    public ItemView getFooterHolder() {
        if (extraHelper == null)
            return null;
        return extraHelper.getFooterHolder();
    }

    public void setFooterText(String text) {
        // Also makes the spinner visible, whereas setFooterTextAt changes only the text.
        updateFooter(View.VISIBLE, text);
        notifyDataSetChanged();
    }

    public View getFooterViewWithText(String text) {
        return updateFooter(View.VISIBLE, text);
    }

    public View prepareFooter(int visibility) {
        return updateFooter(visibility, null);
    }

    public void setFooterBackground(int colorRes) {
        // Passing -1 keeps the spinner's visibility; this setter does not notify the list.
        updateFooter(-1, null).setBackgroundColor(
                ContextCompat.getColor(context, colorRes));
    }

    public void setFooterVisibility(int visibility) {
        updateFooter(visibility, null);
        notifyDataSetChanged();
    }

    public void setFooterTextAt(int position, String text) {
        updateFooter(-1, text);
        notifyDataSetChanged();
    }

    /**
     * Visibility -1 keeps the spinner's current state, and null or empty text keeps the current
     * label. Example: updateFooter(View.GONE, null) hides the spinner and leaves the text.
     */
    public View updateFooter(int visibility, String text) {
        if (footerView == null) {
            footerView = View.inflate(context, R.layout.view_listview_footer, null);
            // Stored under its own key, so the plain tag that needsNewView checks is a different
            // slot.
            footerView.setTag(R.id.view_listview_footer_type, true);
        }

        CircularProgressView progress = (CircularProgressView) footerView.findViewById(R.id.listview_foot_progress);
        TextView moreText = (TextView) footerView.findViewById(R.id.listview_foot_more);

        if (visibility != -1) {
            progress.setVisibility(visibility);
        }

        if (!TextUtils.isEmpty(text)) {
            moreText.setText(text);
        }

        return footerView;
    }


    /*****************************************
     * 加载更多
     *****************************************
     *****************************************
     */

    /*****************************************
     *****************************************
     *****************************************
     * 头部管理
     */
    public View getHeaderView() {
        if (extraHelper == null)
            return null;
        return extraHelper.getHeaderView();
    }

    public ItemView getHeaderHolder() {
        if (extraHelper == null)
            return null;
        return extraHelper.getHeaderHolder();
    }

    public ItemView getHeaderViewHolder(int type) {
        if (extraHelper == null)
            return null;
        return extraHelper.getHeaderViewHolder(type);
    }

    public ItemView getFooterViewHolder(int type) {
        if (extraHelper == null)
            return null;
        return extraHelper.getFooterViewHolder(type);
    }
    /*****************************************
     *****************************************
     *****************************************
     * 头部管理
     */

    /*****************************************
     *****************************************
     *****************************************
     * 数据管理
     */
    public void addAll(List<T> items) {
        // A null list adds nothing but still marks data as loaded and notifies.
        if (items != null) {
            this.items.addAll(items);
        }
        dataLoaded = true;
        notifyDataSetChanged();
    }

    public void prependItems(List<T> items) {
        addItems(items, false);
    }

    /**
     * 从头部添加指定数据
     *
     * @param items
     */
    public void addItems(List<T> items, boolean restorePosition) {
        if (items != null) {
            // Saving and restoring run only with restorePosition set and a non-empty list;
            // prependItems passes false and skips both.
            if (restorePosition && items.size() > 0)
                saveScrollPosition();

            // The new items go in front of the existing ones, in their given order.
            this.items.addAll(0, items);
            notifyDataSetChanged();

            // Shifts by the number of prepended items, as in the restoreScrollPosition example.
            if (restorePosition && items.size() > 0)
                restoreScrollPosition(items.size());
        }
        notifyDataSetChanged();
        dataLoaded = true;
    }


    public void addItem(T item) {
        if (item != null) {
            items.add(item);
        }
        notifyDataSetChanged();
        dataLoaded = true;
    }

    public void prependItem(T item) {
        insertItem(item, false);
    }

    /**
     * Single-item form of addItems: a null item leaves the list as it is but still notifies and
     * sets dataLoaded, and restorePosition shifts the saved position by one.
     */
    public void insertItem(T item, boolean restorePosition) {
        if (item != null) {
            if (restorePosition)
                saveScrollPosition();

            items.add(0, item);
            notifyDataSetChanged();


            if (restorePosition) {
                restoreScrollPosition(1);
            }
        }
        notifyDataSetChanged();
        dataLoaded = true;
    }

    public void clearItems() {
        // Leaves dataLoaded and loadingMore unchanged.
        items.clear();
        notifyDataSetChanged();
    }

    public void removeItem(T item) {
        if (item != null) {
            // Removes only the first element equal to item.
            items.remove(item);
            notifyDataSetChanged();
        }
    }

    /**
     * Returns the backing list itself, so outside changes show only after notifyDataSetChanged.
     */
    public List<T> getItems() {
        return items;
    }

    public void removeItemAt(int position) {
        // Out-of-range positions are ignored without a notification.
        if (position >= 0 && position < items.size()) {
            items.remove(position);
            notifyDataSetChanged();
        }
    }

    @Override
    public int getDataCount() {
        // Counts only items, as getDataSize does, not the extra rows.
        return items.size();
    }

    @Override
    public boolean isDataLoaded() {
        return dataLoaded;
    }

    public int getDataSize() {
        return items.size();
    }

    /*****************************************
     * 数据管理
     *****************************************
     *****************************************
     */
}
