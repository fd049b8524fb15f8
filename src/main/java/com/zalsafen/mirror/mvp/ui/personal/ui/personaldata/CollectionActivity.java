/*
 * Shows a paged, pull-to-refresh list of collected items and lets the user remove one. initViews,
 * onRefresh and onLoadMore all call the presenter's addCollect with the page number and a page
 * size of 20; onRefresh resets the page to 1 and onLoadMore advances it. showCollectList replaces
 * the list for page 1, appends for later pages and ends the refresh or load animation. Tapping an
 * item's collect icon asks the presenter to remove it, and showCollectModel then removes the row
 * remembered in clickedPosition.
 */
package com.zalsafen.mirror.mvp.ui.personal.ui.personaldata;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lib.baseui.mvp.RequiresPresenter;
import com.lib.baseui.ui.activity.BaseActivity;
import com.zalsafen.mirror.R;
import com.zalsafen.mirror.data.resp.collect.CollectListResp;
import com.zalsafen.mirror.data.resp.collect.CollectModel;
import com.zalsafen.mirror.mvp.ui.personal.ui.personaldata.adapter.CollListAdapter;
import com.zalsafen.mirror.mvp.ui.personal.ui.personaldata.logic.CollectContract;
import com.zalsafen.mirror.mvp.ui.personal.ui.personaldata.logic.CollectionListPresenter;
import com.zalsafen.mirror.widget.divider.GridItemDecoration;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.Collection;
import java.util.List;

@RequiresPresenter(CollectionListPresenter.class)
public class CollectionActivity extends BaseActivity<CollectContract.Presenter>
        implements CollectContract.View2, OnLoadMoreListener, OnRefreshListener {


    @BindView(R.id.smart_refresh)
    SmartRefreshLayout smartRefresh;
    @BindView(R.id.rv_collec)
    RecyclerView recyclerViews;

    CollListAdapter adapter;
    /**
     * Row tapped for removal. Only the latest tap is remembered, and showCollectModel removes
     * whatever row sits at this index when the result arrives.
     */
    int clickedPosition;
    /**
     * Page last requested, starting at 1; showCollectList reads it to choose between replacing and
     * appending.
     */
    private int pageNo = 1;
    private String pageSize = "20";
    /**
     * Guards fillList so only one list update runs at a time.
     */
    Object lock = new Object();
    private View emptyView;

    @Override
    public void init() {

    }

    @Override
    public void initViews() {
        getPresenter().addCollect("" + pageNo, pageSize);
    }

    @Override
    public int getContentViewRsId() {
        return R.layout.activity_collection;
    }

    @Override
    public void initData() {

    }

    @Override
    public void onClickDispatch(View v) {

    }

    @Override
    public void initListeners() {
        createNavigationView().setTitleResWithBack(this, R.string.account_coll);
        adapter = new CollListAdapter(this);
        // Only the left edge gets 12 dp of padding.
        recyclerViews.setPadding(SizeUtils.dp2px(12), 0, 0, 0);
        recyclerViews.setLayoutManager(new LinearLayoutManager(this));
        recyclerViews.addItemDecoration(new GridItemDecoration.Builder(context).setColor(0).setHorizontalSpan(R.dimen.dp_6).
                setVerticalSpan(R.dimen.dp_6).setShowLastLine(true).build());
        adapter.setOnItemClickListener((adapter, view, position) -> {

        });
        recyclerViews.setAdapter(adapter);
        smartRefresh.setOnLoadMoreListener((OnLoadMoreListener) this);
        smartRefresh.setOnRefreshListener((OnRefreshListener) this);

        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.item_collect_iv) {
                    clickedPosition = position;
                    // The item's id is read from the adapter's data at the tapped position and
                    // converted with Integer.valueOf before the remove request.
                    getPresenter().removeCollect(Integer.valueOf(((CollectListResp) CollectionActivity.this.adapter.getData().get(position)).getId()));
                }
            }
        });
        emptyView = LayoutInflater.from(this).inflate(R.layout.view_empty, null);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        pageNo = 1;
        getPresenter().addCollect("" + pageNo, pageSize);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // The page number is advanced before the request, so showCollectList sees the new page and
        // appends. For example, a load after page 1 requests page 2.
        pageNo++;
        getPresenter().addCollect("" + pageNo, pageSize);
    }

    @Override
    public void showCollectModel(CollectModel collectModel) {
        adapter.remove(clickedPosition);
    }

    @Override
    public void showCollectList(List<CollectListResp> collectListResps) {
        int size = collectListResps.size();
        // Both branches set the empty view, so it is installed whenever the first page arrives,
        // whether or not it has rows, and never for later pages.
        if (size == 0 && pageNo == 1) {
            if (emptyView != null) {
                adapter.setEmptyView(emptyView);
            }
        } else if (pageNo == 1) {
            if (emptyView != null) {
                adapter.setEmptyView(emptyView);
            }
        }
        // Ends the refresh or load-more state before the rows change.
        stopRefresh(smartRefresh);
        synchronized (lock) {
            fillList(pageNo == 1, collectListResps);
        }
    }

    /**
     * Page 1 replaces all rows with setNewData, while later pages append with addData.
     */
    private void fillList(boolean isFirst, List<CollectListResp> collectListResps) {
        int size;
        if (collectListResps != null)
            size = collectListResps.size();
        else
            size = 0;
        if (isFirst) {
            adapter.setNewData(collectListResps);
        } else {
            adapter.addData((Collection<CollectListResp>) collectListResps);
        }

    }
}
