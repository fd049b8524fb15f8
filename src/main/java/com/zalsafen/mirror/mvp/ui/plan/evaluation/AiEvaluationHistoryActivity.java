/*
 * Shows a paged list of past evaluations with pull-to-refresh and load-more, and opens a result
 * screen when a row is tapped. pageIndex is the shared state. Refresh sets it to 1 and load-more
 * increments it before each loadHistory call. showHistory and showHistoryError read it to choose
 * between replacing and appending, and between showing the empty view and stepping the page back.
 * A main-thread EventBus handler removes a deleted record from the list by id.
 */
package com.zalsafen.mirror.mvp.ui.plan.evaluation;

import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.BindView;

import com.lib.baseui.mvp.RequiresPresenter;
import com.lib.baseui.ui.activity.BaseActivity;
import com.zalsafen.mirror.R;
import com.zalsafen.mirror.data.event.evaluation.DelEvaluationSuccessEvent;
import com.zalsafen.mirror.data.resp.evaluation.EvaluationListRsp;
import com.zalsafen.mirror.mvp.ui.plan.evaluation.adapter.AiEvaluationRecordAdapter;
import com.zalsafen.mirror.mvp.ui.plan.evaluation.logic.AiEvaluationHistoryPresenter;
import com.zalsafen.mirror.mvp.ui.plan.evaluation.logic.EvaluationContract;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@RequiresPresenter(AiEvaluationHistoryPresenter.class)
public class AiEvaluationHistoryActivity extends BaseActivity<EvaluationContract.HistoryPresenter> implements EvaluationContract.HistoryView, OnRefreshListener, OnLoadMoreListener {


    @BindView(R.id.rv_course)
    RecyclerView rvCourse;
    @BindView(R.id.smart_refresh)
    SmartRefreshLayout smartRefresh;


    /**
     * The 1-based page that was last requested; it stays valid only if results and errors arrive
     * for that request.
     */
    private int pageIndex;
    private AiEvaluationRecordAdapter recordAdapter;
    private View emptyView;

    @Override
    public int getContentViewRsId() {
        return R.layout.activity_recyclerview;
    }

    @Override
    public void initViews() {
    }

    @Override
    public void init() {

    }

    @Override
    public void initData() {

    }

    @Override
    public void initListeners() {
        createNavigationView().setTitle(this, getString(R.string.ai_evaluation_history_title));
        // Set before the first load so that the first result replaces the adapter data.
        pageIndex = 1;
        rvCourse.setLayoutManager(new LinearLayoutManager(this));
        recordAdapter = new AiEvaluationRecordAdapter();
        recordAdapter.bindToRecyclerView(rvCourse);
        // Inflated once here and reused each time the list needs a placeholder.
        emptyView = LayoutInflater.from(this).inflate(R.layout.view_empty, null);
        getPresenter().loadHistory(pageIndex);
        smartRefresh.setOnRefreshListener(this);
        smartRefresh.setOnLoadMoreListener(this);
        recordAdapter.setOnItemClickListener((adapter, view, position) -> {
            EvaluationListRsp rsp = (EvaluationListRsp) recordAdapter.getData().get(position);
            AiEvaluationResultActivity.start(context, rsp.getId(), true);
        });
    }

    @Override
    public void onClickDispatch(View view) {

    }

    @Override
    public void showHistory(List<EvaluationListRsp> rsp) {
        stopRefresh(smartRefresh);
        // Page 1 replaces the data, as on first load or refresh; later pages are appended.
        if (pageIndex == 1) {
            recordAdapter.setNewData(rsp);
        } else {
            recordAdapter.addData(rsp);
        }

        // Only an empty first page shows the placeholder; an empty later page appends nothing.
        if (pageIndex == 1 && rsp.size() == 0) {
            recordAdapter.setEmptyView(emptyView);
        }
    }

    @Override
    public void showHistoryError(Throwable e) {
        stopRefresh(smartRefresh);
        // A failed later page steps the index back so the next load-more asks for the same page
        // again; e.g. page 3 fails, pageIndex becomes 2, and the next load-more requests 3.
        if (pageIndex == 1) {
            recordAdapter.setEmptyView(emptyView);
        } else {
            pageIndex = pageIndex - 1;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDelEvaluationSuccessEvent(DelEvaluationSuccessEvent event) {
        // The event can arrive before initListeners has created the adapter.
        if (recordAdapter == null) {
            return;
        }

        List<EvaluationListRsp> data = recordAdapter.getData();
        if (data.size() == 0) {
            return;
        }
        
        // Removes only the first record whose id matches the event id, then stops.
        for (int i=0; i<data.size(); i++) {
            if (data.get(i).getId() != event.id) {
                continue;
            }

            recordAdapter.remove(i);
            // Set after the removal so that a list emptied by it shows the placeholder.
            if (emptyView != null) {
                recordAdapter.setEmptyView(emptyView);
            }
            break;
        }
        
    }
    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Restarting at page 1 makes showHistory replace the list instead of appending.
        pageIndex = 1;
        getPresenter().loadHistory(pageIndex);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        pageIndex = pageIndex + 1;
        getPresenter().loadHistory(pageIndex);
    }
}
