/*
 * Connects a list presenter's data callbacks to an XRecyclerView reached through an XRecyclerHost.
 * Each callback checks that the host has an activity and runs its adapter changes on the UI
 * thread. After a change, resetFooter ends the list's refresh and load-more states. After a paged
 * setItems, a delayed message to a main-looper Handler checks whether the last visible row is
 * within the list's load-more threshold of the end and, if so, calls loadMore. That way a page too
 * short to be scrolled still pulls the next page.
 */
package com.lib.baseui.ui.listwrap;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;

import base.http.api.ApiError;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.lib.baseui.mvp.list.ListContract;
import com.lib.baseui.mvp.list.ListDataView;
import com.lib.baseui.ui.adapter.recycler.BaseRecyclerViewAdapter;

import java.util.List;

/**
 * 需要实现该接口 才可渲染数据
 */

public class XRecyclerViewLoadingWrap<B extends ApiError> implements
        ListDataView<B>, SwipeRefreshLayout.OnRefreshListener {

    /**
     * The load-more check runs this many milliseconds after the append, giving the list time to
     * lay out the new rows before its last visible position is read.
     */
    private final long loadDelayMillis = 200;
    /**
     * The handler ignores every message that does not carry this what value.
     */
    private final int loadMoreMessageWhat = 0x1389;

    private Handler handler;

    public XRecyclerViewLoadingWrap(XRecyclerHost host) {
        this.host = host;
        // Bound to the main looper, so loadMore always runs on the UI thread whatever thread built
        // the wrap.
        handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message message) {
                if (message.what != loadMoreMessageWhat) {
                    return;
                }
                boolean should = shouldLoadMore();
                if (should) {
                    // shouldLoadMore has already checked that the host and its list are non-null.
                    XRecyclerViewLoadingWrap.this.host.
                            getListView().loadMore();
                }
            }
        };
    }

    private XRecyclerHost host;

    @Override
    public void showEmpty() {
        if (!isReady()) {
            return;
        }
        host.getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {

                if (host.getAdapter() != null) {
                    host.getAdapter().clearItems();
                }
                resetFooter();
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
                resetFooter();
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
                // Marks the list as having no more pages and stops the load-more spinner, so the
                // footer shows its no-more hint.
                if (host.getListView() != null) {
                    host.getListView().setNoMore(true);
                    host.getListView().loadMoreComplete();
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
     * Example: with getItemCount 20 and getLimitNumberToCallLoadMore 1, the result is true once
     * the last visible position is 19 or more and false at 10.
     */
    private boolean shouldLoadMore() {
        if (host == null || host.getListView() == null) {
            return false;
        }
        return host.getListView().getLastVisibleItemPosition() >=
                host.getListView().getItemCount() -
                        host.getListView().getLimitNumberToCallLoadMore();
    }

    /**
     * Both completions are called, so the indicator stops whichever gesture started the request.
     */
    private void resetFooter() {
        if (!isReady()) {
            return;
        }
        if (host.getListView() != null) {
            host.getListView().refreshComplete();
            host.getListView().loadMoreComplete();
        }
    }

    private boolean isReady() {

        if (host == null || host.getActivity() == null) {
            return false;
        }
        return true;
    }

    /**
     * hasNextPage is not read. Items are appended, not put first as in the ListView wrap. Each
     * call queues another delayed check, and every queued message runs its own check.
     */
    @Override
    public void setItems(final List<B> items, final boolean hasNextPage) {
        if (!isReady()) {
            return;
        }
        host.getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (host.getAdapter() != null) {

                    host.getAdapter().appendItems(items);
                }
                resetFooter();
                handler.sendEmptyMessageDelayed(loadMoreMessageWhat, loadDelayMillis);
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
                    host.getAdapter().appendItem(item);
                }
                resetFooter();
            }
        });
    }

    /**
     * Same append and footer reset as the paged overload, but no load-more check is scheduled.
     */
    @Override
    public void setItems(final List<B> items) {
        if (!isReady()) {
            return;
        }
        host.getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (host.getAdapter() != null) {

                    host.getAdapter().appendItems(items);
                }
                resetFooter();
            }
        });

    }

    /**
     * The wrap asks the host for these values again on every call, so the host may return null
     * until its views exist.
     */
    public interface XRecyclerHost {

        BaseRecyclerViewAdapter getAdapter();

        Activity getActivity();

        ListContract.ListPresenter getPresenter();

        XRecyclerView getListView();
    }
}
