/*
 * Shows course categories in a two-column grid fed by pull-to-refresh. initListeners builds the
 * adapter and calls autoRefresh, which reaches onRefresh, which asks the presenter for categories.
 * The presenter answers with showCourseTypes or showLoadError, and both end the refresh spinner.
 * On success the fragment also takes the assembled filter model from the presenter, keeps it for
 * the filter button and publishes it in LookupTables.currentCourse. Tapping a category opens the
 * course list filtered by that category's id.
 */
package com.zalsafen.mirror.mvp.ui.main.fragment;

import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lib.baseui.mvp.RequiresPresenter;
import com.lib.baseui.ui.fragment.BaseFragment;
import com.lib.utils.device.DeviceUtils;
import com.zalsafen.mirror.LookupTables;
import com.zalsafen.mirror.R;
import com.zalsafen.mirror.data.req.course.CourseListReq;
import com.zalsafen.mirror.data.resp.course.CourseCategoryResp;
import com.zalsafen.mirror.data.transmit.CourseAssembleModel;
import com.zalsafen.mirror.mvp.ui.course.CourseListActivity;
import com.zalsafen.mirror.mvp.ui.course.CourseSelectionActivity;
import com.zalsafen.mirror.mvp.ui.main.fragment.adapter.CourseCategoryAdapter;
import com.zalsafen.mirror.mvp.ui.main.logic.CourseListContract;
import com.zalsafen.mirror.mvp.ui.main.logic.TabCourseListPresenter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

@RequiresPresenter(TabCourseListPresenter.class)
public class CourseFragment extends BaseFragment<CourseListContract.Presenter> implements
		CourseListContract.View2, OnRefreshListener {

	@BindView(R.id.status_bar_view)
	View mStatusBarView;
	@BindView(R.id.title_tv)
	TextView mTitleTv;
	@BindView(R.id.filter_btn)
	Button mFilterBtn;
	@BindView(R.id.smart_refresh)
	SmartRefreshLayout smartRefresh;
	@BindView(R.id.rv_course)
	RecyclerView rvCourse;
	/**
	 * Null until the first successful category load; the filter button ignores taps while it is
	 * null.
	 */
	private CourseAssembleModel assembleModel;


	@Override
	public void showCourseTypes(CourseCategoryResp resp) {
		// The view binding sets smartRefresh to null on unbind, so a presenter reply that arrives
		// after the views are gone skips the spinner.
		if (smartRefresh != null) {
			smartRefresh.finishRefresh();
		}
		// The cast holds because @RequiresPresenter names TabCourseListPresenter as this
		// fragment's presenter.
		assembleModel = ((TabCourseListPresenter) getPresenter()).disposeAll();

		// shared so that other screens can reuse the assembled course filters
		LookupTables.currentCourse = assembleModel;
		categoryAdapter.setNewData(resp.getCategory());

		// The listener reads the adapter's data at click time, so after a reload a position
		// resolves against the newest list.
		categoryAdapter.setOnItemClickListener((adapter, view, position) -> {
			CourseCategoryResp.CategoryBean categoryBean = categoryAdapter.getData().get(position);
			// The numeric category id goes into the request as a string, e.g. id 7 becomes "7".
			CourseListReq filter = new CourseListReq(1, String.valueOf(categoryBean.getId()));
			CourseListActivity.start(context, filter, categoryBean.getName(), true);
		});
	}

	private CourseCategoryAdapter categoryAdapter;

	@Override
	public int getContentViewRsId() {
		return R.layout.fragment_tab_course;
	}

	@Override
	protected void loadData() {

	}

	@Override
	public void initData() {

	}

	@Override
	public void initViews() {
		fitStatusBarView();
	}


	private void fitStatusBarView() {
		ViewGroup.LayoutParams params = mStatusBarView.getLayoutParams();
		// Sizes the placeholder view to the device status bar height so the title row starts below
		// the status bar.
		params.height = DeviceUtils.getStatusBarHeight(getActivity());
		mStatusBarView.setLayoutParams(params);
	}

	@Override
	public void initListeners() {
		rvCourse.setLayoutManager(new GridLayoutManager(context, 2));
		categoryAdapter = new CourseCategoryAdapter(context);
		categoryAdapter.bindToRecyclerView(rvCourse);
		smartRefresh.setOnRefreshListener(this);
		// Only pull-down refresh is used; pulling up does nothing.
		smartRefresh.setEnableLoadMore(false);
		// The adapter and the refresh listener must exist before autoRefresh, because the refresh
		// ends in showCourseTypes, which fills categoryAdapter.
		smartRefresh.autoRefresh();
	}

	@Override
	public void handleClick(View v) {

	}


	@Override
	public void showLoadError() {
		if (smartRefresh != null) {
			smartRefresh.finishRefresh();
		}
	}

	@Override
	public void onRefresh(@NonNull RefreshLayout refreshLayout) {
		getPresenter().loadCourseCategories();
	}

	@Override
	public void init() {

	}

	@OnClick({R.id.filter_btn})
	public void onViewClicked(View view) {
		switch (view.getId()) {
			case R.id.filter_btn:
				if (assembleModel == null) {
					return;
				}
				// getActivity is null once the fragment is detached, and launch needs an activity.
				if (getActivity() == null) {
					return;
				}
				CourseSelectionActivity.launch(getActivity(), assembleModel, false);
				break;
			default:
				break;
		}
	}

}
