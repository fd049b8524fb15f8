/*
 * Base fragment that shows a list in an XRecyclerView and passes the presenter's list-data
 * callbacks on to an XRecyclerViewLoadingWrap. initView looks up the list and creates the adapter,
 * attaches the pull-to-refresh and load-more listener, and then creates the wrap. The wrap's host
 * callback reads this fragment's adapter, attached activity, presenter and list each time it is
 * asked. The activity comes only from onAttach, so every wrap update is dropped until an Activity
 * context has been attached. Subclasses supply the list id and the adapter, and the adapter is put
 * on the list only when bindAdapter is called.
 */
package com.lib.baseui.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;

import base.http.api.ApiError;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.lib.baseui.R;
import com.lib.baseui.mvp.list.ListContract;
import com.lib.baseui.ui.adapter.recycler.BaseRecyclerViewAdapter;
import com.lib.baseui.ui.listwrap.XRecyclerViewLoadingWrap;

import java.util.List;

public abstract class BaseRecyclerViewFragment<P extends ListContract.ListPresenter> extends
        BaseFragment<ListContract.ListPresenter>
        implements ListContract.ListView2<ApiError>, SwipeRefreshLayout.OnRefreshListener {
    protected XRecyclerView recyclerView;
    protected BaseRecyclerViewAdapter adapter;
    /**
     * Set only in onAttach and never cleared here. The wrap uses it as its activity and ignores
     * every call while it is null.
     */
    private Activity activity2 = null;
    /**
     * Created in initView. The ListView2 callbacks below use it without a null check, so they must
     * not be called before initView.
     */
    private XRecyclerViewLoadingWrap loadingWrap = null;

    /**
     * The list is looked up and configured only when getRecyclerViewId returns a positive id.
     * Otherwise recyclerView stays null and the null checks elsewhere skip list work. The adapter
     * is created either way.
     */
    private void initRecyclerView() {
        if (getRecyclerViewId() > 0) {
            // getRecyclerViewId is called a second time here, so it must return the same id on every
            // call.
            recyclerView = (XRecyclerView) findViewById(getRecyclerViewId());
            LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(getContext());
            mLinearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            recyclerView.setLayoutManager(mLinearLayoutManager);
            recyclerView.setRefreshProgressStyle(2);
            recyclerView.setLoadingMoreProgressStyle(2);
            recyclerView.getDefaultFootView().setLoadingHint(getString(R.string.recycler_view_loading_tip));
            recyclerView.getDefaultFootView().setNoMoreHint(getString(R.string.recycler_view_loading_complete_tip));
        }

        adapter = createAdapter();
    }

    /**
     * 返回列表控件的id
     */
    public abstract int getRecyclerViewId();

    /**
     * The anonymous host reads the fields when it is called instead of capturing them, so the wrap
     * sees later changes to adapter, recyclerView or activity2.
     */
    private void initLoadingWrap() {
        loadingWrap = new XRecyclerViewLoadingWrap(new XRecyclerViewLoadingWrap.
                XRecyclerHost() {
            @Override
            public BaseRecyclerViewAdapter getAdapter() {
                return adapter;
            }

            @Override
            public Activity getActivity() {
                return activity2;
            }

            @Override
            public ListContract.ListPresenter getPresenter() {
                return BaseRecyclerViewFragment.this.getPresenter();
            }

            @Override
            public XRecyclerView getListView() {
                return recyclerView;
            }
        });
    }

    /**
     * 创建适配器
     */
    public abstract BaseRecyclerViewAdapter createAdapter();

    protected XRecyclerView getRecyclerView() {
        return recyclerView;
    }

    /**
     * Each callback reaches the presenter only when that gesture is enabled on the list.
     * Pull-to-refresh calls setRefreshing(false) and load-more calls refresh().
     */
    protected void initLoadingListener() {
        if (recyclerView != null) {
            recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
                @Override
                public void onRefresh() {
                    if (getPresenter() != null && recyclerView.isPullRefreshEnabled()) {
                        getPresenter().setRefreshing(false);
                    }
                }

                @Override
                public void onLoadMore() {
                    if (getPresenter() != null && recyclerView.isLoadingMoreEnabled()) {
                        getPresenter().refresh();
                    }
                }
            });
        }
    }

    /**
     * 设置适配器
     */
    protected void bindAdapter() {
        // Nothing happens when no list id was given or when createAdapter returned null.
        if (recyclerView != null && adapter != null)

            recyclerView.setAdapter(adapter);
    }

    /**
     * Passes the flag straight to the presenter and does nothing when there is no presenter.
     */
    protected void refresh(boolean refresh) {
        if (getPresenter() != null) {
            getPresenter().setRefreshing(refresh);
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
    public void addItem(ApiError itemsData) {
        loadingWrap.addItem(itemsData);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Only an Activity context is kept; any other context leaves activity2 null.
        if (context instanceof Activity) {
            activity2 = (Activity) context;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Only a list that initRecyclerView actually found is destroyed.
        if (recyclerView != null) {
            recyclerView.destroy();
        }
    }

    @Override
    public void onRefresh() {
        loadingWrap.onRefresh();
    }

    /**
     * initRecyclerView must run before initLoadingListener, because the loading listener is attached
     * only when recyclerView is already non-null.
     */
    @Override
    protected void initView() {
        super.initView();
        initRecyclerView();
        initLoadingListener();
        initLoadingWrap();
    }

    /**
     * Unchecked cast to the subclass's presenter type. Because of erasure it is not checked here,
     * only where the caller uses the result as P.
     */
    @Override
    public P getPresenter() {
        return (P) super.getPresenter();
    }

    /**
     * Both overloads hand the items to the wrap, which appends them on the UI thread and resets
     * the footer.
     */
    @Override
    public void setItems(List<ApiError> itemsData, boolean isMore) {
        loadingWrap.setItems(itemsData, isMore);

    }

    @Override
    public void setItems(List<ApiError> itemsData) {
        loadingWrap.setItems(itemsData);
    }


}
