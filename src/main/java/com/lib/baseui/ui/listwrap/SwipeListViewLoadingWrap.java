/*
 * Connects a list presenter's data callbacks to a ListView with pull-to-refresh, reached through a
 * SwipeListHost. Each callback first checks that the host has an activity and then posts its
 * changes with runOnUiThread. Inside the posted work it reads the adapter and refresh layout from
 * the host again and null-checks them. Paged results are put before the existing items, while
 * single items and unpaged lists go through addItem and addAll. A refresh gesture only asks the
 * presenter to refresh.
 */
package com.lib.baseui.ui.listwrap;

import android.app.Activity;
import android.support.v4.widget.SwipeRefreshLayout;
import android.widget.ListView;

import base.http.api.ApiError;

import com.lib.baseui.mvp.list.ListContract;
import com.lib.baseui.mvp.list.ListDataView;
import com.lib.baseui.ui.adapter.list.FooterListAdapter;

import java.util.List;

/**
 * 封装实现下拉刷新的加载逻辑
 */

public class SwipeListViewLoadingWrap<B extends ApiError> implements
        ListDataView<B>, SwipeRefreshLayout.OnRefreshListener {

    private SwipeListHost host;

    public SwipeListViewLoadingWrap(SwipeListHost host) {

        this.host = host;
    }

    @Override
    public void showEmpty() {
        if (!isReady()) {
            return;
        }
        // Only the adapter's items are cleared; the refresh indicator and the loading-more state
        // stay as they were.
        host.getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {

                if (host.getAdapter() != null) {
                    host.getAdapter().clearItems();
                }
            }
        });
    }

    @Override
    public void hideEmpty() {
        if (!isReady()) {
            return;
        }
        host.getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (host.getAdapter() != null) {
                    host.getAdapter().setLoadingMore(false);
                }

                if (host.getSwipeRefreshLayout() != null) {
                    host.getSwipeRefreshLayout().setRefreshing(false);
                }
            }
        });
    }

    @Override
    public void showError() {
        if (!isReady()) {
            return;
        }

        host.getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (host.getAdapter() != null) {
                    host.getAdapter().setLoadingMore(false);
                }
            }
        });
    }

    @Override
    public void onRefresh() {
        if (!isReady()) {
            return;
        }
        if (host.getPresenter() != null) {

            host.getPresenter().setRefreshing(false);
        }
    }


    /**
     * Only the host and its activity are checked here. The adapter and layout are checked inside
     * each posted runnable, because they are read only when it runs.
     */
    private boolean isReady() {
        if (host == null || host.getActivity() == null) {
            return false;
        }
        return true;
    }


    @Override
    public void setItems(final List<B> items, final boolean hasNextPage) {
        if (!isReady()) {
            return;
        }
        host.getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (host.getAdapter() != null) {

                    host.getAdapter().prependItems(items);
                    if (items != null && items.size() > 0) {
                        host.getAdapter().setLoadingMore(true);
                    }
                }
                if (host.getSwipeRefreshLayout() != null) {

                    host.getSwipeRefreshLayout().setRefreshing(false);
                }

            }
        });
    }

    @Override
    public void addItem(final B item) {
        if (!isReady()) {
            return;
        }
        host.getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (host.getAdapter() != null) {

                    host.getAdapter().addItem(item);
                }
            }
        });
    }

    @Override
    public void setItems(final List<B> items) {
        if (!isReady()) {
            return;
        }
        host.getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (host.getAdapter() != null) {

                    // Unlike the paged overload, this uses addAll and does not touch the
                    // loading-more state or the refresh indicator.
                    host.getAdapter().addAll(items);
                }
            }
        });

    }

    /**
     * Implemented by the screen that owns the list. When getActivity returns null, every wrap
     * method does nothing.
     */
    public interface SwipeListHost {

        FooterListAdapter getAdapter();

        Activity getActivity();

        ListContract.ListPresenter getPresenter();

        SwipeRefreshLayout getSwipeRefreshLayout();

        ListView getListView();
    }
}
