/*
 * Provides a list screen on XRecyclerView whose rows, empty state and error state are driven by a
 * ListContract presenter. onInitViews runs the setup in a fixed order. First it finds the list
 * view and creates the adapter, then attaches the pull and load-more listener, which needs the
 * list view, and last it builds an XRecyclerViewLoadingWrap. The wrap reaches the adapter, list
 * view and presenter through a host object that reads this activity's fields on every call. The
 * presenter's ListView2 callbacks and the swipe refresh callback are all forwarded to that wrap.
 */
package com.lib.baseui.ui.activity;

import android.app.Activity;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;

import base.http.api.ApiError;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.lib.baseui.R;
import com.lib.baseui.mvp.list.ListContract;
import com.lib.baseui.ui.adapter.recycler.BaseRecyclerViewAdapter;
import com.lib.baseui.ui.listwrap.XRecyclerViewLoadingWrap;

import java.util.List;

public abstract class BaseRecyclerViewActivity<P extends ListContract.ListPresenter> extends BaseActivity<ListContract.ListPresenter>
        implements ListContract.ListView2<ApiError>, SwipeRefreshLayout.OnRefreshListener {
    /**
     * Null when getRecyclerViewId returns 0 or less; initLoadingListener, bindAdapter and
     * onDestroy check for that.
     */
    protected XRecyclerView recyclerView;
    private Activity activity = this;
    /**
     * Created in onInitViews; showEmpty, hideEmpty, showError, addItem, setItems and onRefresh
     * dereference it, so they must not run before then.
     */
    private XRecyclerViewLoadingWrap loadingWrap = null;//加载包装类
    protected BaseRecyclerViewAdapter adapter;

    public abstract int getRecyclerViewId();

    public abstract BaseRecyclerViewAdapter createAdapter();

    protected XRecyclerView getRecyclerView() {
        return recyclerView;
    }

    private void initRecyclerView() {
        // A non-positive id skips all list setup and leaves recyclerView null, but the adapter is
        // still created below.
        if (getRecyclerViewId() > 0) {
            recyclerView = (XRecyclerView) findViewById(getRecyclerViewId());
            LinearLayoutManager manager = new LinearLayoutManager(this);
            manager.setOrientation(LinearLayoutManager.VERTICAL);
            recyclerView.setLayoutManager(manager);
            recyclerView.setRefreshProgressStyle(2);
            recyclerView.setLoadingMoreProgressStyle(2);
            recyclerView.getDefaultFootView().setLoadingHint(getString(R.string.recycler_view_loading_tip));
            recyclerView.getDefaultFootView().setNoMoreHint(getString(R.string.recycler_view_loading_complete_tip));
        }
        adapter = createAdapter();
    }

    /**
     * Does nothing without a list view. Each callback does nothing without a presenter, or while
     * its matching XRecyclerView feature (load more or pull refresh) is disabled.
     */
    protected void initLoadingListener() {
        if (recyclerView != null) {
            recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {

                @Override
                public void onLoadMore() {
                    if (getPresenter() != null && recyclerView.isLoadingMoreEnabled()) {
                        getPresenter().refresh();
                    }
                }

                @Override
                public void onRefresh() {
                    if (getPresenter() != null && recyclerView.isPullRefreshEnabled()) {
                        //下拉刷新的时候
                        getPresenter().setRefreshing(false);
                    }
                }
            });
        }
    }

    private void initLoadingWrap() {
        // The host reads adapter, recyclerView and the presenter on each call instead of capturing
        // them, so the wrap sees later changes.
        loadingWrap = new XRecyclerViewLoadingWrap(new XRecyclerViewLoadingWrap.XRecyclerHost() {
            @Override
            public BaseRecyclerViewAdapter getAdapter() {
                return adapter;
            }

            @Override
            public Activity getActivity() {
                return activity;
            }

            @Override
            public ListContract.ListPresenter getPresenter() {
                return BaseRecyclerViewActivity.this.getPresenter();
            }

            @Override
            public XRecyclerView getListView() {
                return BaseRecyclerViewActivity.this.recyclerView;
            }
        });
    }

    /**
     * onInitViews does not call this; the list gets the adapter only when both exist.
     */
    protected void bindAdapter() {
        if (recyclerView != null && adapter != null)
            recyclerView.setAdapter(adapter);
    }

    /***
     * 设置列表数据后调用，子类按需重写
     */
    protected void onItemsSet() {

    }

    /**
     * Does nothing while no presenter is attached.
     */
    protected void loadData(boolean pullToRefresh) {
        if (getPresenter() != null) {
            getPresenter().setRefreshing(pullToRefresh);
        }
    }

    @Override
    public void showEmpty() {
        loadingWrap.showEmpty();
    }

    @Override
    public void hideEmpty() {
        loadingWrap.hideEmpty();
    }

    @Override
    public void showError() {
        loadingWrap.showError();
    }

    @Override
    public void addItem(ApiError apiError) {
        loadingWrap.addItem(apiError);
    }

    @Override
    protected void onInitViews() {
        super.onInitViews();
        initRecyclerView();
        initLoadingListener();
        initLoadingWrap();
    }

    @SuppressWarnings("unchecked")
    @Override
    public P getPresenter() {
        // The superclass is typed on ListPresenter, so this cast is unchecked and a wrong
        // presenter type fails only where the caller uses it as P.
        return (P) super.getPresenter();
    }

    @SuppressWarnings("unchecked")
    @Override
    public void setItems(List items, boolean isRefreshResult) {
        // onItemsSet runs after the wrap has applied the items. The single-argument setItems
        // never calls it.
        loadingWrap.setItems(items, isRefreshResult);
        onItemsSet();
    }

    @Override
    public void setItems(List items) {
        loadingWrap.setItems(items);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The list view is null when getRecyclerViewId returned 0 or less.
        if (recyclerView != null) {
            recyclerView.destroy();
        }
    }

    @Override
    public void onRefresh() {
        loadingWrap.onRefresh();
    }
}
