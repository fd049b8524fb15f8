/*
 * Base RecyclerView adapter that keeps a list of items and adds up to two extra rows, a header and
 * a footer, served by an AdapterExtraViews built with this adapter as its host. View types 1 and 3
 * mark the extra rows, which reuse the views those providers inflated. Every other position is
 * inflated from the layout the subclass names and wrapped in the holder the subclass creates. Each
 * mutation refreshes the whole list with notifyDataSetChanged. The append and prepend methods also
 * set the loaded flag that the extra providers read, and setRecyclerView must be called before the
 * providers can size their rows.
 */
package com.lib.baseui.ui.adapter.recycler;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.lib.baseui.ui.adapter.AdapterExtraViews;
import com.lib.baseui.ui.adapter.AdapterHost;
import com.lib.baseui.ui.adapter.AdapterViewHolder;
import com.lib.baseui.ui.adapter.ViewTypes;
import com.lib.baseui.ui.view.ItemView;

import java.util.ArrayList;
import java.util.List;

/**
 * 所有recycler相关的adapter可全部使用这个封装
 */

public abstract class BaseRecyclerViewAdapter<T> extends RecyclerView.Adapter<AbsViewHolder<T>> implements ViewTypes, AdapterHost {

    protected List<T> data = new ArrayList<>();
    protected Context context;
    protected XRecyclerView recyclerView;
    /**
     * Set by any append or prepend, even with null input, and never reset here, not even by
     * clearItems.
     */
    private boolean loaded = false;

    public BaseRecyclerViewAdapter(Context context) {
        this.context = context;
        // Field initializers, including extraViews = null below, run before this constructor body,
        // so this assignment is the value that stays.
        extraViews = new AdapterExtraViews(this);
    }

    private AdapterExtraViews extraViews = null;
    public OnItemClickListener<T> onItemClickListener;

    @Override
    public int getItemViewType(int position) {
        // header 类型为 1，footer 类型为 3
        if (isHeaderAt(position)) return 1;
        if (isFooterAt(position)) return 3;

        // Every other position gets RecyclerView's default type 0, which is then passed to
        // getLayoutId.
        return super.getItemViewType(position);
    }

    private boolean isHeaderAt(int position){
        if (extraViews == null) return false;
        return extraViews.isHeaderVisible(position);
    }

    private boolean isFooterAt(int position){
        if (extraViews == null) return false;
        return extraViews.isFooterVisible(position);
    }

    @Override
    public void onBindViewHolder(final AbsViewHolder<T> holder, @SuppressLint("RecyclerView") final int position) {
        // The listener is set on each bind and captures the position bound now. The bounds check
        // ignores taps on rows that have no data item, such as an extra row in an empty list.
        if (onItemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (position < getData().size()) {
                        onItemClickListener.onItemClick(getData().get(position), position);
                    }
                }
            });
        }

        // getItem yields null for positions without data, so an extra row's holder receives a null
        // item.
        holder.bindItem(getItem(position), position);
    }

    @Override
    public void onBindViewHolder(AbsViewHolder<T> holder, int position, List<Object> payloads) {
        super.onBindViewHolder(holder, position, payloads);
    }

    @Override
    public AbsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Extra rows wrap the single view their provider already inflated instead of inflating a
        // new one for each holder.
        if (viewType == 1) {
            return new AdapterViewHolder(getHeaderView());
        }

        if (viewType == 3) {
            return new AdapterViewHolder(getFooterView());
        }
        // Inflated against the parent so it gets matching layout params, but not attached, because
        // RecyclerView attaches it itself.
        return createViewHolder(LayoutInflater.from(context).inflate(getLayoutId(viewType), parent, false), viewType);
    }

    public List<T> getData() {
        return data;
    }

    public void setOnItemClickListener(OnItemClickListener<T> listener) {
        onItemClickListener = listener;
    }

    /**
     * Returns null rather than throwing for any index outside the list.
     */
    public T getItem(int index) {
        return index >= 0 && index < data.size() ? data.get(index) : null;
    }

    /**
     * Removes the first element equal to item; a null item is ignored and no refresh happens.
     */
    public void removeItem(T item) {
        if (item != null) {
            data.remove(item);
            notifyDataSetChanged();
        }
    }

    public View getFooterView() {
        if (extraViews == null) return null;
        return extraViews.getFooterView();
    }

    public ItemView getFooterHolder() {
        if (extraViews == null) return null;
        return extraViews.getFooterHolder();
    }

    /**
     * 获取footer holder
     */
    public ItemView getFooterHolderAt(final int pos) {
        if (extraViews == null) return null;
        return extraViews.getFooterViewHolder(pos);
    }



    /**
     * 获取header view
     */
    public View getHeaderView() {
        if(extraViews == null) return null;
        return extraViews.getHeaderView();
    }

    public ItemView getHeaderHolderAt(final int pos) {
        if (extraViews == null) return null;
        return extraViews.getHeaderViewHolder(pos);
    }

    public ItemView getHeaderHolder() {
        if (extraViews == null) return null;
        return extraViews.getHeaderHolder();
    }


    @Override
    public Context getContext() {
        return context;
    }

    @Override
    public View getListView() {
        return recyclerView;
    }

    public BaseRecyclerViewAdapter setRecyclerView(XRecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        return this;
    }

    @Override
    public boolean isDataLoaded() {
        return this.loaded;
    }

    @Override
    public int getDataCount() {
        return data.size();
    }

    /**
     * 获取条目数（数据条数加上显示中的header、footer）
     */
    @Override
    public int getItemCount() {
        // Extra rows are counted by asking about their visibility at position 0, so each one adds
        // at most one row to the data size.
        return data.size() + (isFooterAt(0) ? 1 : 0) + (isHeaderAt(0) ? 1 : 0);
    }

    /**
     * Refreshes and marks the data loaded even when the argument is null, so an empty load still
     * counts as loaded.
     */
    public void appendItem(T data) {
        if (data != null) {
            this.data.add(data);
        }
        notifyDataSetChanged();
        loaded = true;
    }

    public void prependItem(T data) {
        if (data != null) {
            this.data.add(0, data);

            notifyDataSetChanged();
        }
        notifyDataSetChanged();
        loaded = true;
    }

    public void appendItems(List<T> datas) {
        if (datas != null) {
            this.data.addAll(datas);
        }
        notifyDataSetChanged();
        loaded = true;
    }

    public void prependItems(List<T> datas) {
        if (datas != null) {
            this.data.addAll(0, datas);
            notifyDataSetChanged();
        }
        notifyDataSetChanged();
        loaded = true;
    }

    /**
     * Out-of-range indexes are ignored, and no refresh happens.
     */
    public void removeItemAt(int index) {
        if (index >= 0 && index < data.size()) {
            data.remove(index);
            notifyDataSetChanged();
        }
    }

    /**
     * Leaves the loaded flag set, so the list keeps its loaded state after clearing.
     */
    public void clearItems() {
        data.clear();
        notifyDataSetChanged();
    }


    public abstract int getLayoutId(int viewType);

    public abstract AbsViewHolder createViewHolder(View converView, int viewType);


    public interface OnItemClickListener<T> {
        void onItemClick(T item, int position);
    }
}
