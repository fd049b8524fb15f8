/*
 * Shows a paged, refreshable list of live courses and keeps each course's start or end countdown
 * ticking. init() builds the adapter, item clicks and refresh/load-more listeners, then asks the
 * presenter for page 1. The presenter answers through showList or showError, which read the shared
 * page counter to choose between replacing the data, appending to it or rolling the counter back.
 * On every TimeSecondEvent each course in the adapter loses one second, and one that reaches zero
 * moves from status 1 to 2 or from 2 to 3 and is pushed to the adapter.
 */
package com.zalsafen.mirror.mvp.ui.live;

import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.BindView;

import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.lib.baseui.mvp.RequiresPresenter;
import com.lib.baseui.ui.activity.BaseActivity;
import com.zalsafen.mirror.R;
import com.zalsafen.mirror.data.event.live.LiveSubscribeEvent;
import com.zalsafen.mirror.data.event.time.TimeSecondEvent;
import com.zalsafen.mirror.data.resp.course.LiveCourseResp;
import com.zalsafen.mirror.mvp.ui.course.CourseDetailsActivity;
import com.zalsafen.mirror.mvp.ui.live.logic.LiveContract;
import com.zalsafen.mirror.mvp.ui.live.logic.LiveListPresenter;
import com.zalsafen.mirror.mvp.ui.main.fragment.home.adapter.HomeLiveCourseAdapter;
import com.zalsafen.mirror.widget.divider.GridItemDecoration;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.Collection;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@RequiresPresenter(LiveListPresenter.class)
public class LiveCourseListActivity extends BaseActivity<LiveContract.ListPresenter> implements OnLoadMoreListener, OnRefreshListener, LiveContract.ListView2 {

    @BindView(R.id.smart_refresh)
    SmartRefreshLayout smartRefresh;
    @BindView(R.id.rv_course)
    RecyclerView rvCourse;
    private HomeLiveCourseAdapter courseAdapter;

    private View emptyView;
    /**
     * 1-based number of the last requested page; onRefresh resets it to 1, onLoadMore raises it
     * before the request, and showError lowers it again when a later page fails.
     */
    private int page;

    private int liveStatus;//直播状态
    private int remainStart;//距离开始
    private int remainEnd;//距离结束

    /**
     * Scratch state set by the loop in onSecondTimePassEvent for the countdown helpers; it only
     * means something during that loop.
     */
    private LiveCourseResp currentCourse;
    private List<LiveCourseResp> liveCourses;

    @Override
    public int getContentViewRsId() {
        return R.layout.activity_live_list;
    }

    @Override
    public void initViews() {
    }

    @Override
    public void initData() {

    }


    @Override
    public void onClickDispatch(View view) {

    }

    @Override
    public void initListeners() {
    }

    @Override
    public void init() {
        createNavigationView().setTitleWithBack(this, getString(R.string.home_live_list_title));
        page = 1;
        courseAdapter = new HomeLiveCourseAdapter(LiveCourseListActivity.this, false);
        rvCourse.setPadding(SizeUtils.dp2px(12), 0, 0, 0);
        rvCourse.setLayoutManager(new LinearLayoutManager(this));
        rvCourse.addItemDecoration(new GridItemDecoration.Builder(context)
                .setColor(Color.TRANSPARENT)
                .setHorizontalSpan(R.dimen.dp_6).setVerticalSpan(R.dimen.dp_6)
                .setShowLastLine(true)
                .build());
        // A course with status 3 has finished its end countdown, so tapping it only shows a toast;
        // any other status opens the course details by id.
        courseAdapter.setOnItemClickListener((adapter, view, position) -> {
            LiveCourseResp courseResp = courseAdapter.getData().get(position);
            if (courseResp.getLive_status() == 3) {
                ToastUtils.showShort(getString(R.string.live_has_ended));
                return;
            }
            CourseDetailsActivity.start(context, courseResp.getId(), true);
        });
        // Binding the adapter to the list lets showError's setEmptyView(R.layout.view_empty)
        // inflate that layout against this RecyclerView.
        courseAdapter.bindToRecyclerView(rvCourse);
        rvCourse.setAdapter(courseAdapter);
        smartRefresh.setOnLoadMoreListener((OnLoadMoreListener) this);
        smartRefresh.setOnRefreshListener((OnRefreshListener) this);
        // Inflated once with no parent and reused by showList for every first-page result.
        emptyView = LayoutInflater.from(this).inflate(R.layout.view_empty, null);
        getPresenter().loadList(page);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLiveSubscribeStateEvent(LiveSubscribeEvent event) {
        // An event can arrive before init() has created the adapter, and it is dropped in that
        // case.
        if (courseAdapter == null) {
            return;
        }
        courseAdapter.onSubscribeChanged(event);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSecondTimePassEvent(TimeSecondEvent event) {
        liveCourses = courseAdapter.getData();
        // With no courses loaded there is nothing to count down.
        if (liveCourses.size() == 0) return;
        for (int i = 0; i < liveCourses.size(); i++) {
            currentCourse = liveCourses.get(i);
            liveStatus = currentCourse.getLive_status();
            // Status 1 counts down to the start and status 2 to the end; any other status is left
            // unchanged.
            if (liveStatus == 1) {
                countdownToStart(i);
            } else if (liveStatus == 2) {
                countdownToEnd(i);
            }


        }
    }

    /**
     * Takes one second off remain_time_start and stores it back on the course. Example: 2 becomes
     * 1 on one tick; on the next tick it becomes 0, the status is set to 2 and the adapter is
     * told, so from the following tick countdownToEnd runs instead. A value already at 0 or below
     * switches on the first tick.
     */
    private void countdownToStart(int i) {
        remainStart = currentCourse.getRemain_time_start();
        remainStart--;
        currentCourse.setRemain_time_start(remainStart);
        // Logs the remaining seconds and the course's 1-based position in the list.
        Log.e("LiveC==========>", "还剩==" + currentCourse.getRemain_time_start() + "直播" + (i + 1) + "开始");
        if (remainStart <= 0) {
            currentCourse.setLive_status(2);
            courseAdapter.onLiveStateChanged(currentCourse);
        }
    }

    /**
     * Same rule for the end: when remain_time_end drops to 0 or below, the status becomes 3 and
     * onLiveStateChanged() is called with the course.
     */
    private void countdownToEnd(int i) {
        remainEnd = currentCourse.getRemain_time_end();
        remainEnd--;
        currentCourse.setRemain_time_end(remainEnd);
        Log.e("LiveC==========>", "还剩==" + currentCourse.getRemain_time_end() + "直播" + (i + 1) + "结束");
        if (remainEnd <= 0) {
            currentCourse.setLive_status(3);
            courseAdapter.onLiveStateChanged(currentCourse);
        }
    }


    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Refresh always restarts at page 1, so the answer replaces the list instead of appending
        // to it.
        page = 1;
        getPresenter().loadList(page);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Raised before the request; if it fails, showError lowers it again, so the next load-more
        // asks for the same page.
        page++;
        getPresenter().loadList(page);
    }

    @Override
    public void showList(List<LiveCourseResp> list) {
        // The refresh or load-more indicator is stopped before either branch runs.
        stopRefresh(smartRefresh);
        // The first page replaces the adapter data with the list as received, and the shared empty
        // view is attached so an empty first page shows the placeholder.
        if (page == 1) {
            courseAdapter.setNewData(list);
            if (emptyView != null) {
                courseAdapter.setEmptyView(emptyView);
            }
        } else {
            // A null later page adds nothing and leaves the raised page number in place.
            if (list == null) {
                return;
            }
            courseAdapter.addData((Collection) list);
        }
    }

    @Override
    public void showError(Throwable e) {
        stopRefresh(smartRefresh);
        // A failed first page shows the empty layout; a failed later page rolls the counter back
        // so it can be asked for again.
        if (page == 1) {
            courseAdapter.setEmptyView(R.layout.view_empty);
        } else {
            page--;
        }
    }
}
