/*
 * Shows a paged list of one coach's courses and loads further pages through the refresh layout's
 * load-more. The coach id must be set through setCoachId before initViews runs, because initViews
 * builds the request there and asks the presenter for page 1. onInitialized sends page 1 again
 * with the current id. Results and failures come back through showCourses and showListError, which
 * use the page counter to choose between replacing the list, appending to it or rolling back.
 * Tapping a row opens that course's details, and collect-state events are passed to the adapter.
 */
package com.zalsafen.mirror.mvp.ui.coach.fragment;

import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.BindView;

import com.blankj.utilcode.util.SizeUtils;
import com.lib.baseui.mvp.RequiresPresenter;
import com.lib.baseui.ui.fragment.BaseFragment;
import com.zalsafen.mirror.R;
import com.zalsafen.mirror.data.event.collect.CourseCollectStateChange;
import com.zalsafen.mirror.data.req.course.CourseListReq;
import com.zalsafen.mirror.data.resp.course.CourseResp;
import com.zalsafen.mirror.mvp.ui.course.CourseDetailsActivity;
import com.zalsafen.mirror.mvp.ui.course.logic.CourseContract;
import com.zalsafen.mirror.mvp.ui.course.logic.CourseListPresenter;
import com.zalsafen.mirror.mvp.ui.main.fragment.home.adapter.HomeCourseAdapter;
import com.zalsafen.mirror.widget.divider.GridItemDecoration;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import java.util.Collection;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@RequiresPresenter(CourseListPresenter.class)
public class CoachPastFragment extends BaseFragment<CourseContract.ListPresenter>
        implements CourseContract.ListView2, OnLoadMoreListener {

    @BindView(R.id.past_rv)
    RecyclerView mPastRv;
    @BindView(R.id.smart_refresh)
    SmartRefreshLayout mSmartRefresh;

    private HomeCourseAdapter courseAdapter;
    /**
     * 1-based page of the latest request; it goes up before each load-more and steps back when a
     * later page fails.
     */
    private int page = 1;
    private CourseListReq listRequest;
    private int coachId;
    /**
     * Inflated in initViews and attached only after a first page arrives, so an empty first result
     * shows it.
     */
    private View emptyView;


    @Override
    public int getContentViewRsId() {
        return R.layout.fragment_coach_past;
    }


    @Override
    public void initData() {

    }

    @Override
    public void showCourses(List<CourseResp> courseResp) {
        finishRefresh(mSmartRefresh);
        // A null list only stops the load-more spinner and leaves the data and page counter as
        // they are.
        if (courseResp == null)
            return;
        // Page 1 replaces the rows; later pages append. For example, after two load-mores page is
        // 3 and the third page's courses go to the end of the list.
        if (page == 1) {
            courseAdapter.setNewData(courseResp);
            if (emptyView != null) {
                courseAdapter.setEmptyView(emptyView);
            }
        } else {
            courseAdapter.addData((Collection) courseResp);
        }
    }

    /**
     * 设置课程教练id
     *
     * @param coachId 教练
     */
    public void setCoachId(int coachId) {
        this.coachId = coachId;
    }


    @Override
    public void initViews() {
        page = 1;
        courseAdapter = new HomeCourseAdapter(context, false);
        mPastRv.setPadding(SizeUtils.dp2px(12), 0, 0, 0);
        mPastRv.setLayoutManager(new LinearLayoutManager(context));
        // Colour 0 is fully transparent, so the decoration only adds dp_6 spacing between rows,
        // including after the last one.
        mPastRv.addItemDecoration(new GridItemDecoration.Builder(context).setColor(0).setHorizontalSpan(R.dimen.dp_6).setVerticalSpan(R.dimen.dp_6).setShowLastLine(true).build());
        mPastRv.setAdapter(courseAdapter);
        // Pull-to-refresh is turned off; only load-more is active, with this fragment as its
        // listener.
        mSmartRefresh.setEnableRefresh(false);
        mSmartRefresh.setOnLoadMoreListener(this);
        emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.view_empty, null);

        // Uses whatever coachId holds at this point; if setCoachId was not called first, the
        // request carries 0.
        listRequest = new CourseListReq(String.valueOf(coachId), page);
        getPresenter().loadCourses(listRequest);
    }

    @Override
    public void initListeners() {
        // i is the row's position in the adapter's data list.
        courseAdapter.setOnItemClickListener((adapter, view, i) -> {
            CourseResp resp = courseAdapter.getData().get(i);
            CourseDetailsActivity.start(context, resp.getId(), false);
        });
    }

    @Override
    public void handleClick(View v) {

    }

    @Override
    protected void loadData() {

    }

    @Override
    public void init() {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCourseCollectStateChangeEvent(CourseCollectStateChange auditListChangeEvent) {
        // Events that arrive before initViews has built the adapter are dropped.
        if (courseAdapter == null)
            return;
        courseAdapter.onCollectStateChanged(auditListChangeEvent);
    }

    @Override
    public void onInitialized() {
        super.onInitialized();
        page = 1;
        // Reuses the request object built in initViews, so that must have run first; resetting
        // page to 1 makes showCourses replace the list rather than append.
        listRequest.setPage(page);
        listRequest.setCoach_id(coachId + "");
        getPresenter().loadCourses(listRequest);
    }

    public int getCoachId() {
        return coachId;
    }

    @Override
    public void showListError(Throwable throwable) {
        finishRefresh(mSmartRefresh);
        // A failed first page shows the empty layout. A failed later page steps the counter back,
        // so the next load-more asks for the same page again.
        if (page == 1) {
            courseAdapter.setEmptyView(R.layout.view_empty);
        } else {
            page = page - 1;
        }
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // The page advances before the request, so the response is appended by showCourses.
        page = page + 1;
        listRequest.setPage(page);
        getPresenter().loadCourses(listRequest);
    }

    /**
     * 关闭刷新
     */
    private void finishRefresh(SmartRefreshLayout mSmartRefresh) {
        // The bound view is null when views are not bound, for example after unbind clears them.
        if (mSmartRefresh == null) {
            return;
        }
        mSmartRefresh.finishLoadMore();
    }
}
