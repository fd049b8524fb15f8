/*
 * Base fragment for a pull-to-refresh ListView screen. In initView it finds the list and the
 * refresh layout by their ids, creates the adapter and sets the refresh and scroll listeners. It
 * then builds a SwipeListViewLoadingWrap whose host reads this fragment's fields and presenter
 * when asked. The contract's list methods forward to that wrap, while showLoading and hideContent
 * drive the refresh layout's spinner instead of BaseFragment's dialog. Scrolling near the end asks
 * the presenter to refresh whenever it reports it can load more.
 */
package com.lib.baseui.ui.fragment;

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
 * 带加载列表view的基类
 */
public abstract class BaseListFragment<B extends ApiError, P extends ListContract.ListPresenter> extends BaseFragment<ListContract.ListPresenter> implements ListContract.ListView2<B>, SwipeRefreshLayout.OnRefreshListener {
    //contentView wrapper
    private SwipeListViewLoadingWrap<B> loadingWrap = null;
    //listview
    protected ListView listView;
    //adapter
    protected FooterListAdapter<B> adapter;
    //SwipeRefreshLayout
    protected SwipeRefreshLayout refreshLayout;

    /**
     * An id of 0 or less skips the lookup and leaves the field null; the adapter is still created
     * either way.
     */
    private void bindViews() {
        if (getListViewId() > 0)
            listView = findViewById(getListViewId());
        if (getRefreshLayoutId() > 0) {
            refreshLayout = findViewById(getRefreshLayoutId());
            if (refreshLayout != null) {
                refreshLayout.setColorSchemeColors(ContextCompat.getColor(context, R.color.red));}
        }
        adapter = createAdapter();
    }

    protected void setListeners() {
        if (refreshLayout != null) {
            refreshLayout.setOnRefreshListener(this);
        }
        if (listView != null) {
            listView.setOnScrollListener(new AbsListView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(AbsListView view, int scrollState) {
                }

                @Override
                public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                    // Fires when the last visible row is within two of the end: with first 10,
                    // visible 8 and total 19, 18 > 17 holds. An empty list also passes, since 0 >
                    // -2, so whether a request goes out depends on canLoadMore, which is checked
                    // on every scroll callback.
                    if (firstVisibleItem + visibleItemCount > totalItemCount - 2) {
                        if (getPresenter() != null && getPresenter().canLoadMore()) {
                            if (getPresenter() != null) {
                                getPresenter().refresh();
                            }
                        }
                    }
                }
            });
        }
    }

    private void initLoadingWrap() {
        // The host returns the fields at call time, so the wrap sees later changes to the adapter
        // or the list view.
        loadingWrap = new SwipeListViewLoadingWrap<>(new SwipeListViewLoadingWrap.SwipeListHost() {
            @Override
            public FooterListAdapter getAdapter() {
                return adapter;
            }

            @Override
            public Activity getActivity() {
                return BaseListFragment.this.getActivity();
            }

            @Override
            public ListContract.ListPresenter getPresenter() {
                return BaseListFragment.this.getPresenter();
            }

            @Override
            public SwipeRefreshLayout getSwipeRefreshLayout() {
                return refreshLayout;
            }

            @Override
            public ListView getListView() {
                return listView;
            }
        });
    }


    /**
     * Sets the adapter only when both the list and the adapter exist.
     */
    protected void attachAdapter() {
        if (listView != null && adapter != null)
            listView.setAdapter(adapter);
    }

    protected void setRefreshEnabled(boolean enabled) {
        if (getPresenter() != null) {getPresenter().setRefreshing(enabled);}
    }

    @Override
    protected void initView() {
        super.initView();
        // Order matters: bindViews finds the views and creates the adapter that the listeners and
        // the wrap rely on.
        bindViews();
        setListeners();
        initLoadingWrap();
    }

    public abstract int getListViewId();

    /**
     * Shows the refresh spinner instead of BaseFragment's dialog; nothing shows when no refresh
     * layout was found.
     */
    @Override
    public void showLoading() {
        if (refreshLayout != null)
            refreshLayout.setRefreshing(true);
    }

    /**
     * These forward to the wrap, which exists only after initView, so they must not be called
     * before onCreateView has run.
     */
    @Override
    public void setItems(List<B> items) {loadingWrap.setItems(items);}

    @Override
    public void addItem(B item) { loadingWrap.addItem(item); }

    @Override
    public void setItems(List<B> items, boolean isCleanData) {loadingWrap.setItems(items, isCleanData);}

    @Override
    public void showEmpty() {loadingWrap.showEmpty();}

    @Override
    public void hideEmpty() {loadingWrap.hideEmpty();}

    @Override
    public void showError() { loadingWrap.showError(); }

    @Override
    public void hideContent() {
        if (refreshLayout != null)
            refreshLayout.setRefreshing(false);
    }

    /**
     * Narrows the presenter to P with an unchecked cast.
     */
    @Override
    public P getPresenter() {return (P) super.getPresenter();}

    @Override
    public void onRefresh() { loadingWrap.onRefresh(); }

    public abstract int getRefreshLayoutId();

    public abstract FooterListAdapter createAdapter();
}
