/*
 * Shows a coach's live courses in a paged list and keeps their countdowns running locally.
 * initViews builds the adapter and the request from the id set through setCoachId, then asks the
 * presenter for page 1. showLiveCourses and showError use the page counter to replace the list,
 * append to it or roll back. Each TimeSecondEvent decrements the remaining seconds of every course
 * in status 1 or 2, moves the course to the next status when it reaches zero, and tells the
 * adapter to redraw it. Tapping a course opens its details, except for status 3 courses, which
 * show a toast instead.
 */
package com.zalsafen.mirror.mvp.ui.coach.fragment;

import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.BindView;

import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.lib.baseui.mvp.RequiresPresenter;
import com.lib.baseui.ui.fragment.BaseFragment;
import com.zalsafen.mirror.R;
import com.zalsafen.mirror.data.event.live.LiveSubscribeEvent;
import com.zalsafen.mirror.data.event.time.TimeSecondEvent;
import com.zalsafen.mirror.data.req.live.LiveListReq;
import com.zalsafen.mirror.data.resp.course.LiveCourseResp;
import com.zalsafen.mirror.mvp.ui.coach.logic.CoachLivePresenter;
import com.zalsafen.mirror.mvp.ui.coach.logic.LiveCoachContract;
import com.zalsafen.mirror.mvp.ui.course.CourseDetailsActivity;
import com.zalsafen.mirror.mvp.ui.main.fragment.home.adapter.HomeLiveCourseAdapter;
import com.zalsafen.mirror.widget.divider.GridItemDecoration;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import java.util.Collection;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@RequiresPresenter(CoachLivePresenter.class)
public class CoachRecentFragment extends BaseFragment<LiveCoachContract.Presenter> implements LiveCoachContract.View2, OnLoadMoreListener {


    @BindView(R.id.recent_rv)
    RecyclerView mRecentRv;
    @BindView(R.id.smart_refresh)
    SmartRefreshLayout mSmartRefresh;

    private HomeLiveCourseAdapter liveAdapter;
    /**
     * 1-based page of the latest request; load-more raises it first and a failed later page lowers
     * it again.
     */
    private int page = 1;
    private LiveListReq listRequest;
    private int coachId = 0;
    /**
     * Scratch fields for the per-second loop: they hold the course currently being examined and
     * its values, and every tick overwrites them.
     */
    private List<LiveCourseResp> liveCourses;
    private LiveCourseResp currentCourse;
    private int startCountdown;
    private int endCountdown;
    private int liveStatus;

    private View emptyView;

    @Override
    public int getContentViewRsId() {
        return R.layout.fragment_coach_recent;
    }

    @Override
    public void init() {
    }

    @Override
    public void initData() {

    }

    @Override
    public void showLiveCourses(List<LiveCourseResp> courseResp) {
        finishRefresh(mSmartRefresh);
        // A null result only stops the load-more spinner and keeps the current rows and page.
        if (courseResp == null) return;
        // Page 1 replaces the list and attaches the empty view; later pages are appended to the
        // end.
        if (page == 1) {
            liveAdapter.setNewData(courseResp);
            if (emptyView != null) {
                liveAdapter.setEmptyView(emptyView);
            }
        } else {
            liveAdapter.addData((Collection) courseResp);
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
        // Left padding of 12dp and top padding of 20dp; SizeUtils converts these to pixels for the
        // screen density.
        mRecentRv.setPadding(SizeUtils.dp2px(12), SizeUtils.dp2px(20), 0, 0);
        mRecentRv.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecentRv.addItemDecoration(new GridItemDecoration.Builder(context).setColor(0).setHorizontalSpan(R.dimen.dp_0).setVerticalSpan(R.dimen.dp_6).setShowLastLine(false).build());
        liveAdapter = new HomeLiveCourseAdapter(getActivity(), false);
        // Attaches the adapter to the RecyclerView, which also sets it as the list's adapter.
        liveAdapter.bindToRecyclerView(mRecentRv);
        liveAdapter.setOnItemClickListener((adapter, view, i) -> {
            LiveCourseResp resp = liveAdapter.getData().get(i);
            // Courses in status 3 only show the ended message. Others open details with true as
            // the third argument, where the past list passes false.
            if (resp.getLive_status() == 3) {
                ToastUtils.showShort(getString(R.string.live_has_ended));
                return;
            }
            CourseDetailsActivity.start(context, resp.getId(), true);
        });
        mSmartRefresh.setEnableRefresh(false);
        mSmartRefresh.setOnLoadMoreListener(this);
        // Inflated without a parent; showLiveCourses attaches it only once a first page arrives.
        emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.view_empty, null);

        // The coach id must already be set here, because the request keeps this value and later
        // loads only change its page.
        listRequest = new LiveListReq(page, coachId);
        getPresenter().loadLiveList(listRequest);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLiveSubscribeStateEvent(LiveSubscribeEvent auditListChangeEvent) {
        // Events that arrive before initViews has created the adapter are ignored.
        if (liveAdapter == null)
            return;
        liveAdapter.onSubscribeChanged(auditListChangeEvent);
    }

    /**
     * 倒计时返回
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSecondTimePassEvent(TimeSecondEvent secondTimePassEvent1) {
        if (liveAdapter == null)
            return;
        // Works on the adapter's own course objects, so the changed times and statuses are what
        // the rows show when they are next bound.
        liveCourses = liveAdapter.getData();
        if (liveCourses.size() == 0)
            return;
        for (int i = 0; i < liveCourses.size(); i++) {
            currentCourse = liveCourses.get(i);
            liveStatus = currentCourse.getLive_status();
            // Status 1 counts down the start time and status 2 counts down the end time; any other
            // status is left untouched.
            if (liveStatus == 1) {
                tickStartCountdown(i);
            } else if (liveStatus == 2) {
                tickEndCountdown(i);
            }

        }

    }

    /**
     * 开始 倒计时结束
     */
    private void tickStartCountdown(int i) {
        // Example: a remaining start time of 1 becomes 0 on this tick, so the course switches to
        // status 2 and the adapter redraws it. From the next tick, the end countdown runs instead.
        startCountdown = currentCourse.getRemain_time_start();
        startCountdown = startCountdown - 1;
        currentCourse.setRemain_time_start(startCountdown);
        // Using <= also catches courses that arrive with a start time that is already zero or
        // negative; they switch on the first tick.
        if (startCountdown <= 0) {
            currentCourse.setLive_status(2);
            liveAdapter.onLiveStateChanged(currentCourse);

        }
    }

    /***
     * 直播中
     */
    private void tickEndCountdown(int i) {
        endCountdown = currentCourse.getRemain_time_end();
        endCountdown = endCountdown - 1;
        currentCourse.setRemain_time_end(endCountdown);
        // At zero the course moves to status 3. After that, ticks skip it and a tap shows the
        // ended toast.
        if (endCountdown <= 0) {
            currentCourse.setLive_status(3);
            liveAdapter.onLiveStateChanged(currentCourse);

        }
    }

    @Override
    public void onInitialized() {
        super.onInitialized();
        page = 1;
        // Only the page is reset. The coach id stays as it was when initViews built the request,
        // so initViews must have run first.
        listRequest.setPage(page);
        getPresenter().loadLiveList(listRequest);
    }

    public int getCoachId() {
        return coachId;
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Advancing before the request makes showLiveCourses append the response.
        page = page + 1;
        listRequest.setPage(page);
        getPresenter().loadLiveList(listRequest);
    }

    @Override
    public void showError(Throwable throwable) {
        finishRefresh(mSmartRefresh);
        // A failed first page shows the empty layout. A failed later page rolls the counter back
        // so the same page is asked for again.
        if (page == 1) {
            liveAdapter.setEmptyView(R.layout.view_empty);
        } else {
            page = page - 1;
        }
    }

    @Override
    public void handleClick(View v) {


    }

    /**
     * 关闭刷新
     */
    private void finishRefresh(SmartRefreshLayout mSmartRefresh) {
        // The bound view is null when views are not bound, for example after unbind has cleared
        // them.
        if (mSmartRefresh == null) {
            return;
        }
        mSmartRefresh.finishLoadMore();
    }

    @Override
    protected void loadData() {

    }

    @Override
    public void initListeners() {

    }

}
