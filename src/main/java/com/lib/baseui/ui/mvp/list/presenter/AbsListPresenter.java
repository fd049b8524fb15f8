/*
 * Keeps paging state for a list screen and turns load results into view calls. Subclasses
 * implement loadData, and user actions reach it through setRefreshing (first page) or refresh
 * (next page). Results come back through onDataLoaded or onDataError, which route to a reset, an
 * append, or one of two error handlers. The fields page, hasMore and loaded are shared by all
 * these paths, and canLoadMore reads hasMore and loaded together.
 */
package com.lib.baseui.ui.mvp.list.presenter;

import com.lib.baseui.mvp.base.BasePresenter;
import com.lib.baseui.mvp.list.ListContract;

import java.util.List;

/**
 * @description A base list presenter for loading list data.
 *              列表presenter，实现了加载列表的常用事件方法。
 */
public abstract class AbsListPresenter<V extends ListContract.ListView2> extends BasePresenter implements ListContract.ListPresenter{
    /**
     * Next page to request; setRefreshing sets it to 1 and each non-empty result adds one, so
     * after a 10-item first page it holds 2.
     */
    protected int page = 1;
    /**
     * Cleared before each load and set true again only by a non-empty result, so it also blocks a
     * second load while one is pending.
     */
    protected Boolean hasMore = true;

    /**
     * Set by setRefreshing, by a non-empty result and by a load-more failure; canLoadMore stays
     * false until one of these has run.
     */
    protected boolean loaded = false;

    /**
     * @description load data 加载数据
     * @params loadMore 是否加载更多的标志位
     * */
    public abstract void loadData(boolean loadMore);

    /**
     * @description reset the list
     *              在页面首次加载、下拉刷新的情况下设置data；
     * */
    private <B> void resetList(List<B> dataList) {
        // A reset passes hasEmptyView true and append false, so the view replaces its items and is
        // asked to show the empty layout.
        renderList(dataList, true, false);
    }

    /**
     * @description append to the list
     *              在底部加载更多的情况下追加数据；
     * */
    private <B> void appendList(List<B> dataList) {
        // On a non-empty page it restores hasMore and advances the page, then uses the
        // single-argument setItems overload; a null or empty page shows the argument-less error
        // instead.
        if(dataList != null && dataList.size() > 0) {
            hasMore = true;
            page++;
            if (getView() != null) getView().setItems(dataList);
        } else {
            if (getView() != null) getView().showError();
        }
    }


    /**
     * @description on load more data failed  加载更多失败
     * */
    private void showMoreError(String message) {
        // A load-more failure ends paging (hasMore false) and clears the list by passing a null
        // list to the view.
        loaded = true;
        hasMore = false;
        if (getView() != null) {
            getView().showError(message, true);
            getView().hideEmpty();
            getView().setItems((List)null);
            getView().hideContent();
        }
    }

    /**
     * @description on refresh list of data failed   刷新失败
     * */
    private void showRefreshError(String message) {
        // A refresh failure leaves page and loaded as they were and only ends paging.
        hasMore = false;
        if (getView() != null) {
            getView().showError(message, true);
            getView().hideEmpty();
        }
    }

    /**
     * @description start refresh the list  开始下拉刷新页面
     * @params showLoading
     * */
    @Override
    public void setRefreshing(boolean showLoading) {
        // State is reset before loadData so a callback that arrives synchronously already sees
        // page 1.
        loaded = true;
        hasMore = false;
        page = 1;
        if (showLoading && getView() != null) getView().showLoading();
        loadData(false);
    }

    @Override
    public boolean canLoadMore() {
        // Both flags must be true: a result has arrived since the last refresh, and the last
        // result was non-empty.
        return hasMore && loaded;
    }
    @Override
    public void refresh() {
        // hasMore is cleared before loadData(true), so repeated calls during a pending load start
        // nothing more until a non-empty result sets it back.
        if(hasMore) {
            hasMore = false;
            loadData(true);
        }
    }

    @Override
    public V getView() {
        // Unchecked cast of the base view to the presenter's view type V.
        return (V) super.getView();
    }

    /**
    * @description 获取数据后回调
    * @param dataList 列表数据
    * @param hasEmptyView  允许为空的情况下填充默认为空的布局。
    * */
    private <B> void showList(List<B> dataList, boolean hasEmptyView) {
        renderList(dataList, hasEmptyView, false);
    }

    private <B> void renderList(List<B> dataList, boolean hasEmptyView, boolean append) {
        // Example: a first page of 10 items moves page from 1 to 2 and sets hasMore and loaded; an
        // empty first page asks the view to hide its empty layout.
        if(dataList != null && dataList.size() > 0) {
            page++;
            hasMore = true;
            loaded = true;
        } else {
            if (page == 1 && getView() != null) getView().hideEmpty(); //根据加载第一页时的数据量判断是否设置emptyview
        }
        // Runs whether or not data arrived, so a reset always reaches showEmpty after the branch
        // above.
        if (hasEmptyView && getView() != null) getView().showEmpty();
        if (getView() != null) {
            getView().setItems(dataList, append);
            getView().hideContent();
        }
    }

    /**
     * @description 获取数据回调
     * @param loadMore 为true时追加数据，为false时重置列表。
     * */
    protected <B> void onDataLoaded(boolean loadMore, List<B> data) {
        if (loadMore) {
            appendList(data);
        } else {
            resetList(data);
        }
    }

    /**
     * @description 获取数据失败回调
     * @param reload 为true时按刷新失败处理。
     * */
    protected void onDataError(boolean reload, Throwable throwable) {
        // The message stays empty when no throwable is given; getMessage itself may return null.
        String message = "";
        if(throwable != null) message = throwable.getMessage();
        if (reload) {
            showRefreshError(message);
        } else {
            showMoreError(message);
        }
    }
}
