/*
 * Shows a paged, refreshable list of courses for a CourseListReq passed in through start, with an
 * optional filter button. init reads the request, title and filter flag from the intent. initViews
 * sets up the list and asks the presenter for page 1. The presenter answers through showCourses or
 * showListError. The page field tracks the last requested page, so refresh, load-more, filter
 * results and errors each adjust it around a load. Collect-state events are forwarded to the
 * adapter.
 */
package com.zalsafen.mirror.mvp.ui.course;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.SizeUtils;
import com.lib.baseui.mvp.RequiresPresenter;
import com.lib.baseui.ui.activity.BaseActivity;
import com.lib.utils.navigation.IntentUtils2;
import com.lib.utils.res.ResUtils;
import com.zalsafen.mirror.LookupTables;
import com.zalsafen.mirror.R;
import com.zalsafen.mirror.data.event.collect.CourseCollectStateChange;
import com.zalsafen.mirror.data.req.course.CourseListReq;
import com.zalsafen.mirror.data.resp.course.CourseResp;
import com.zalsafen.mirror.data.transmit.CourseAssembleModel;
import com.zalsafen.mirror.mvp.ui.course.bean.CourseOption;
import com.zalsafen.mirror.mvp.ui.course.logic.CourseContract;
import com.zalsafen.mirror.mvp.ui.course.logic.CourseListPresenter;
import com.zalsafen.mirror.mvp.ui.main.fragment.adapter.CourseAdapter;
import com.zalsafen.mirror.widget.divider.GridItemDecoration;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 课程列表
 */
@RequiresPresenter(CourseListPresenter.class)
public class CourseListActivity extends BaseActivity<CourseContract.ListPresenter>
                                implements CourseContract.ListView2,
                                            OnLoadMoreListener, OnRefreshListener {

    @BindView(R.id.smart_refresh)
    SmartRefreshLayout smartRefresh;
    @BindView(R.id.rv_course)
    RecyclerView rvCourse;
    @BindView(R.id.filter_btn)
    Button filterBtn;

    private String title;
    private View emptyView;
    /**
     * One-based number of the page last requested. onLoadMore raises it, refresh and filter
     * results reset it to 1, and a failed later page lowers it again.
     */
    private int page;
    private CourseListReq request;
    private CourseAdapter adapter;
    private boolean showFilter;

    /**
     * These keys must match the ones readIntent reads; readIntent also reads them from the filter
     * screen's result data.
     */
    public static void start(Context context, CourseListReq request, String title, boolean showFilter) {
        Intent intent = new Intent(context, CourseListActivity.class);
        intent.putExtra("key_beans", request);
        intent.putExtra("key_string", title);
        intent.putExtra("key_boolean", showFilter);
        IntentUtils2.launch(context, intent);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Example: after pages 1 and 2 have loaded, page becomes 3 and the request asks for page
        // 3.
        page = page + 1;
        request.setPage(page);
        getPresenter().loadCourses(request);
    }

    @Override
    public void showCourses(List<CourseResp> courses) {
        stopRefresh(smartRefresh);

        // Page 1 replaces all items, as after a refresh or a new filter. The empty view is
        // attached only once initViews has inflated it.
        if (page == 1) {
            adapter.setNewData(courses);
            if(emptyView != null ){
                adapter.setEmptyView(emptyView);
            }
        } else {
            // A null result for a later page leaves the items already loaded untouched.
            if (courses == null) {
                return;
            }
            adapter.addData(courses);
        }
    }

    @Override
    public void initViews() {
        createNavigationView().setTitle(this, title);
        filterBtn.setVisibility(showFilter ?
                View.VISIBLE : View.GONE);

        page = 1;
        request.setPage(page);

        adapter = new CourseAdapter(this);
        // Adds 12dp of left padding, converted to pixels for the screen density.
        rvCourse.setPadding(SizeUtils.dp2px(12), 0, 0, 0);

        rvCourse.setLayoutManager(new LinearLayoutManager(this));
        RecyclerView.ItemDecoration itemDecoration = new GridItemDecoration.Builder(context)
                .setColor(0).setHorizontalSpan(R.dimen.dp_6).setVerticalSpan(R.dimen.dp_6).setShowLastLine(true).build();
        rvCourse.addItemDecoration(itemDecoration);

        adapter.setOnItemClickListener((quickAdapter, view, position) -> {
            // The click position indexes straight into the adapter's data list, whose items are
            // cast to CourseResp.
            CourseResp courseResp = (CourseResp) this.adapter.getData().get(position);
            //判断跳转
            CourseDetailsActivity.start(context, courseResp.getId(), false);
        });
        adapter.bindToRecyclerView(rvCourse);

        smartRefresh.setOnLoadMoreListener((OnLoadMoreListener) this);
        smartRefresh.setOnRefreshListener((OnRefreshListener) this);

        // Inflated without a parent; showCourses attaches it to the adapter when page 1 arrives.
        emptyView = LayoutInflater.from(this).inflate(R.layout.view_empty, null);

        getPresenter().loadCourses(request);
    }

    @Override
    public void init() {
        readIntent(getIntent());
        // Without a request no course query can be made, so the activity finishes.
        if (request == null) {
            finish();
        }
    }

    private void readIntent(Intent intent) {
        request = (CourseListReq) intent.getSerializableExtra("key_beans");
        String titleStr  = intent.getStringExtra("key_string");
        showFilter = intent.getBooleanExtra("key_boolean", false);
        // Starts from the resource title and is replaced only when the intent supplies a non-empty
        // one.
        title = ResUtils.getInstance().getString(R.string.course_list_title);
        if(!TextUtils.isEmpty(titleStr)){
            title = titleStr;
        }
        createNavigationView().setTitle(this, title);
    }

    @Override
    public void initListeners() {

    }

    @Override
    public void initData() {

    }

    @Override
    public void onClickDispatch(View v) {

    }

    @Override
    public int getContentViewRsId() {
        return R.layout.activity_recyclerview;
    }

    @Override
    public void showListError(Throwable error) {
        stopRefresh(smartRefresh);
        // A failed first page shows the empty layout. A failed later page steps page back, so the
        // next load-more asks for the same page again. Example: page 3 fails, page returns to 2,
        // and the next load-more requests 3 again.
        if (page == 1) {
            adapter.setEmptyView(R.layout.view_empty);
        } else {
            page = page - 1;
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        page = 1;
        request.setPage(page);
        getPresenter().loadCourses(request);
    }

    @OnClick(R.id.filter_btn)
    public void onViewClicked() {
        // Filtering needs the stored course option model; when none is stored, the click does
        // nothing.
        CourseAssembleModel model = LookupTables.currentCourse;
        if (model == null) {
            return;
        }

        try {
            // Selections are marked on the lists of the object returned by clone(), starting from
            // the values the current request holds.
            CourseAssembleModel optionModel = model.clone();
            //选定
            selectOption(optionModel.getAIList(), request.getIs_ai());
            selectOption(optionModel.getCategoryList(), request.getCategory());
            selectOption(optionModel.getDurationList(), request.getDuration());
            selectOption(optionModel.getLevelList(), request.getLevel());
            selectOption(optionModel.getPayList(), request.getAuth_type());

            CourseSelectionActivity.launch(this, optionModel, true);
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
    }

    /**
     * Marks only the first option whose id equals the given id. An empty id or an empty list
     * changes nothing, and options already selected are not cleared.
     */
    private void selectOption(List<CourseOption> optionList, String id) {
        if(TextUtils.isEmpty(id)){
            return;
        }

        if(optionList.isEmpty()){
            return;
        }

        for(int i  = 0; i < optionList.size(); i ++){
            if(optionList.get(i).getId().equals(id)){
                optionList.get(i).setSelect(true);
                break;
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1 with RESULT_OK is handled. The result data is read with the starting
        // intent's keys, so it replaces the request, title and filter flag before page 1 is
        // reloaded.
        if(requestCode == 1 && resultCode == Activity.RESULT_OK){
            //状态改变
            readIntent(data);
            page = 1;
            request.setPage(page);
            getPresenter().loadCourses(request);
        }
    }

    /**
     * Delivered on the main thread. The adapter is null until initViews creates it, so an earlier
     * event is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCourseCollectStateChangeEvent(CourseCollectStateChange event) {
        if(adapter == null){
            return;
        }
        adapter.onCollectStateChanged(event);
    }
}
