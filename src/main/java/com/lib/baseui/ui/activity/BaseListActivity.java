/*
 * Abstract list screen that finds a ListView and a SwipeRefreshLayout by ids the subclass
 * supplies, creates the adapter, and hands list display work to a SwipeListViewLoadingWrap. The
 * wrap reads views, adapter and presenter through a host callback, so it always sees the current
 * field values. Scrolling near the end asks the presenter for more data, and pull-to-refresh goes
 * through the wrap. Loading shows only as the refresh indicator, never as a dialog.
 */
package com.lib.baseui.ui.activity;

import android.app.Activity;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.widget.AbsListView;
import android.widget.ListView;

import base.http.api.ApiError;

import com.lib.baseui.R;
import com.lib.baseui.mvp.list.ListContract;
import com.lib.baseui.ui.adapter.list.FooterListAdapter;
import com.lib.baseui.ui.listwrap.SwipeListViewLoadingWrap;

import java.util.List;

/**
 * 列表基类，默认已实现mvp和列表view支持接口
 */

public abstract class BaseListActivity<P extends ListContract.ListPresenter>
        extends BaseActivity<ListContract.ListPresenter> implements ListContract.ListView2<ApiError>,
        SwipeRefreshLayout.OnRefreshListener {
    protected FooterListAdapter adapter;
    protected ListView listView;
    protected SwipeRefreshLayout swipeRefreshLayout;
    private Activity activity = this;
    private SwipeListViewLoadingWrap listWrap = null;
    /**
     * The number of items from the end of the list at which the next load is triggered.
     */
    private int preloadThreshold = 2;

    @Override
    protected void onInitViews() {
        // Called from BaseActivity.onCreate before initViews. The views are looked up first,
        // because setupListListeners and the wrap host both use them.
        super.onInitViews();
        initListViews();
        setupListListeners();
        initListWrap();
    }

    @SuppressWarnings("unchecked")
    @Override
    public P getPresenter() {
        // Narrows the base presenter to P without any type check.
        return (P) super.getPresenter();
    }

    private void initListViews() {
        // An id of zero or less skips the lookup and leaves the field null; later steps check for
        // null.
        if (getListViewId() > 0) {
            listView = (ListView) findViewById(getListViewId());
        }
        if (getRefreshLayoutId() > 0) {
            swipeRefreshLayout = (SwipeRefreshLayout) findViewById(getRefreshLayoutId());
            if (swipeRefreshLayout != null) {
                swipeRefreshLayout.setColorSchemeColors(ContextCompat.getColor(context, R.color.red));
            }
        }
        // The adapter is created here but not attached; bindAdapter attaches it.
        adapter = createAdapter();
    }

    private void initListWrap() {
        listWrap =
                new SwipeListViewLoadingWrap<ApiError>(new SwipeListViewLoadingWrap.SwipeListHost() {
                    @Override
                    public Activity getActivity() {
                        return activity;
                    }

                    @Override
                    public SwipeRefreshLayout getSwipeRefreshLayout() {
                        return swipeRefreshLayout;
                    }

                    @Override
                    public ListView getListView() {
                        return listView;
                    }

                    @Override
                    public FooterListAdapter getAdapter() {
                        return adapter;
                    }

                    @Override
                    public ListContract.ListPresenter getPresenter() {
                        return BaseListActivity.this.getPresenter();
                    }
                });
    }

    public ListView getListView() {
        return listView;
    }

    protected void setupListListeners() {
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setOnRefreshListener(this);
        }
        if (listView != null) {
            listView.setOnScrollListener(new AbsListView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(AbsListView view, int scrollState) {
                    //nothing
                }

                @Override
                public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
                                     int totalItemCount) {
                    //在滑动到最后两个item的时候，做预加载处理；
                    if ((firstVisibleItem + visibleItemCount) > totalItemCount - preloadThreshold &&
                            getPresenter() != null && getPresenter().canLoadMore()) {
                        if (getPresenter() != null) {
                            getPresenter().refresh();
                        }
                    }
                }
            });
        }
    }

    /**
     * 将adapter与listview进行绑定
     */
    protected void bindAdapter() {
        if (listView != null && adapter != null) {
            listView.setAdapter(adapter);
        }
    }

    protected void setLoadingState(boolean isLoading) {
        if (getPresenter() != null) {
            getPresenter().setRefreshing(isLoading);
        }
    }

    @Override
    public void hideEmpty() {
        // The wrap is created in onInitViews, so these list-state calls need onCreate to have
        // passed that step.
        listWrap.hideEmpty();
    }

    @Override
    public void showEmpty() {
        listWrap.showEmpty();
    }

    @Override
    public void addItem(ApiError item) {
        listWrap.addItem(item);
    }

    @Override
    public void showError() {
        listWrap.showError();
    }

    @Override
    public void onRefresh() {
        listWrap.onRefresh();
    }

    /**
     * 获取ListView的资源id
     */
    public abstract int getListViewId();

    /**
     * 获取用于下拉刷新的SwipeRefreshLayout的资源id
     */
    public abstract int getRefreshLayoutId();

    /**
     * 实例化Adapter
     */
    public abstract FooterListAdapter createAdapter();

    @Override
    public void setItems(List<ApiError> items, boolean refresh) {
        listWrap.setItems(items, refresh);
    }

    @Override
    public void setItems(List<ApiError> items) {
        listWrap.setItems(items);
    }

    @Override
    public void showLoading() {
        // pull refresh状态不需要显示状态框
        if (swipeRefreshLayout != null) {
            // There is no call to super, so no loading dialog is shown; without a refresh layout
            // nothing appears at all. post queues the change on the view's message queue instead
            // of running it at once.
            swipeRefreshLayout.post(new Runnable() {
                @Override
                public void run() {
                    swipeRefreshLayout.setRefreshing(true);
                }
            });
        }
    }
}
