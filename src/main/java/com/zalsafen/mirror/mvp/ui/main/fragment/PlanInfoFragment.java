/*
 * Shows an existing plan: summary figures, one tab per week, a grid of that week's days and a list
 * of the selected day's courses. tryLoadData asks the presenter for the plan, and showPlanning
 * fills the screen from week 0 and day 0, keeping the week list for later. Selecting a tab swaps
 * the day grid to that week, tapping a day swaps the course list, and tapping a course opens its
 * details. The collect icon sends the course id to the presenter and showCollect applies the reply
 * to the remembered course. The reset icon asks for confirmation and gives up the plan, which ends
 * with event 101 being posted.
 */
package com.zalsafen.mirror.mvp.ui.main.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lib.baseui.dialog.BaseDialog;
import com.lib.baseui.dialog.DialogBuilder;
import com.lib.baseui.mvp.RequiresPresenter;
import com.lib.baseui.ui.fragment.BaseFragment;
import com.lib.common.log.LogUtils;
import com.lib.common.util.EventBusUtils;
import com.lib.utils.json.JsonUtils;
import com.zalsafen.mirror.R;
import com.zalsafen.mirror.data.resp.collect.CollectListResp;
import com.zalsafen.mirror.data.resp.collect.CollectModel;
import com.zalsafen.mirror.data.resp.plan.PlanBasicResp;
import com.zalsafen.mirror.data.resp.plan.PlanCreateResp;
import com.zalsafen.mirror.data.resp.plan.PlanIdStatusResp;
import com.zalsafen.mirror.data.resp.plan.PlanningResp;
import com.zalsafen.mirror.mvp.ui.course.CourseDetailsActivity;
import com.zalsafen.mirror.mvp.ui.main.fragment.adapter.PlaneWeekAdapter;
import com.zalsafen.mirror.mvp.ui.main.fragment.adapter.WeekCourseAdapter;
import com.zalsafen.mirror.mvp.ui.main.fragment.logic.PlanBasicContract;
import com.zalsafen.mirror.mvp.ui.main.fragment.logic.PlanBasicPresenter;
import com.zalsafen.mirror.widget.divider.GridItemDecoration;

import base.http.api.ApiError;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

@RequiresPresenter(PlanBasicPresenter.class)
public class PlanInfoFragment extends BaseFragment<PlanBasicContract.Presenter> implements
        PlanBasicContract.View2, TabLayout.OnTabSelectedListener, BaseQuickAdapter.OnItemClickListener {
    @BindView(R.id.tab_layout)
    TabLayout mTabLayout;
    @BindView(R.id.re_day)
    RecyclerView reDay;
    @BindView(R.id.re_week)
    RecyclerView reWeek;
    @BindView(R.id.tv_all_users_guid)
    TextView tvAllUsersGuid;
    @BindView(R.id.tv_all_one)
    TextView tvAllOne;
    @BindView(R.id.tv_all_tow)
    TextView tvAllTow;
    @BindView(R.id.tv_all_three)
    TextView tvAllThree;
    @BindView(R.id.tv_all_four)
    TextView tvAllFour;
    @BindView(R.id.tv_all_users_guide)
    TextView tvAllUsersGuide;
    @BindView(R.id.tv_all_users_guides)
    TextView tvAllUsersGuides;
    @BindView(R.id.tv_all_users_guidfour)
    TextView tvAllUsersGuidfour;
    @BindView(R.id.tv_mzxl)
    TextView tvMzxl;
    @BindView(R.id.tv_zhou)
    TextView tvZhou;
    @BindView(R.id.tv_days)
    TextView tvDays;
    @BindView(R.id.image_reset)
    ImageView imageReset;
    @BindView(R.id.lltop_tow)
    LinearLayout lltopTow;
    @BindView(R.id.rv_collec)
    RecyclerView rvCollec;
    Unbinder unbinder;
    /**
     * Created in initViews and reused for every day shown; its data is replaced, but the adapter
     * itself never is.
     */
    WeekCourseAdapter courseAdapter;
    /**
     * Null until the first plan with a week list arrives; onTabSelected checks this before using
     * it.
     */
    PlaneWeekAdapter weekAdapter;
    /**
     * The plan id as text. showPlanning sets it, and the reset icon passes it to the give-up call;
     * it stays null until a set plan has loaded.
     */
    String planId;

    /**
     * The course whose collect icon was tapped most recently; showCollect applies each reply to
     * whichever course this holds at that moment.
     */
    private CollectListResp clickedItem;
    /**
     * Inflated once in initViews and given to the course adapter whenever the chosen day has no
     * courses.
     */
    private View emptyView;


    @Override
    public int getContentViewRsId() {
        return R.layout.fragment_planinfo;
    }

    /**
     * 计划重制dialog
     */
    private void showResetDialog(final String planId) {
        // The positive button gives up the plan with the id captured when the dialog opened, and
        // the result arrives in showGiveUpResult; context is cast to Activity, so the fragment
        // must be attached to one.
        BaseDialog.create(context, R.layout.dialog_resetplan)
                .setNegativeButton(R.string.cancel, new DialogBuilder.OnDialogClickListener() {
                    @Override
                    public void onDialogClick(Dialog dialog, View view, int dialogButton) {
                        dialog.cancel();
                    }
                })
                .setPositiveButton(R.string.plan_giveup, new DialogBuilder.OnDialogClickListener() {
                    @Override
                    public void onDialogClick(Dialog dialog, View view, int dialogButton) {
                        getPresenter().giveUpPlan(planId);
                        dialog.cancel();
                    }
                }).show((Activity) context);
    }

    @Override
    public void initViews() {
        courseAdapter = new WeekCourseAdapter(getActivity());
        // Only a 12dp left padding is set, converted to pixels; the decoration adds 6dp spans in
        // colour 0, which as an ARGB int is fully transparent.
        rvCollec.setPadding(SizeUtils.dp2px(12), 0, 0, 0);
        rvCollec.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvCollec.addItemDecoration(new GridItemDecoration.Builder(context)
                .setColor(0)
                .setHorizontalSpan(R.dimen.dp_6)
                .setVerticalSpan(R.dimen.dp_6)
                .setShowLastLine(true)
                .build());
        courseAdapter.setOnItemClickListener((adapter, view, position) -> {
            CollectListResp item = (CollectListResp) courseAdapter.getData().get(position);
            // Courses without a plan_list_id are not opened; otherwise the course id and its
            // plan_list_id go to the details screen, with the last flag false.
            if (item != null && item.getPlan_list_id() != null) {
                CourseDetailsActivity.startWithIndex(context, item.getId(), item.getPlan_list_id(), false);
            }
        });
        rvCollec.setAdapter(courseAdapter);
        courseAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.item_collect_iv://收藏
                        clickedItem = (CollectListResp) courseAdapter.getData().get(position);
                        // The id string is parsed as an Integer, so a non-numeric id throws. The
                        // item is kept so showCollect can update the same course.
                        getPresenter().collect(Integer.valueOf(((CollectListResp) courseAdapter.getData().get(position)).getId()));
                        break;
                }

            }
        });
        // Inflated without a parent so it can be attached later as the adapter's empty view.
        emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.empty_plan_info, null);
    }

    @Override
    public void showGiveUpResult(ApiError resp) {
        // Whatever the reply holds, command 101 is posted; PlanFragment listens for it and reloads
        // the plan, which picks its pager page again.
        EventBusUtils.post(new EventBusUtils.Events<>(101));
    }

    @Override
    public void initListeners() {
        // Registers this fragment for tab changes; onTabSelected relies on the weekList and
        // weekAdapter that showPlanning fills.
        mTabLayout.addOnTabSelectedListener(this);

    }

    @Override
    public void init() {
    }

    @OnClick({R.id.click_view, R.id.image_reset})
    @Override
    public void onClick(View view) {
        // image_reset passes the current planId, which is null until showPlanning has stored a set
        // plan; a tap on click_view is taken and does nothing.
        switch (view.getId()) {
            case R.id.image_reset://计划重制
                LogUtils.d("======放弃计划的id" + planId);
                showResetDialog(planId);
                break;
            case R.id.click_view:
                break;
        }
    }

    @Override
    protected void tryLoadData() {
        super.tryLoadData();
        // Loading is skipped when no presenter is attached.
        if (getPresenter() != null) {
            getPresenter().loadPlanning();
        }
    }

    @Override
    protected void loadData() {
    }

    @Override
    public void initData() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View mView = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, mView);
        return mView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private List<PlanningResp.PlanDataBean.WeekListBean> weekList;

    @Override
    public void handleClick(View view) {
    }

    @Override
    public void showPlanBasic(PlanBasicResp resp) {
    }

    @Override
    public void showPlanning(PlanningResp resp) {
        LogUtils.d("---------------------", JsonUtils.toJson(resp));
        // Only an is_set of 1 fills the screen; any other value leaves the earlier content in
        // place.
        if (resp.getIs_set()==1){
            tvZhou.setText(resp.getPlan_data().getWeek_total()+"");
            tvMzxl.setText(resp.getPlan_data().getWeek_times()+"");
            DecimalFormat format=new DecimalFormat("0.##");//0多余0控制用#控制还可以直接0和#混合
            // day_duration is a numeric string, divided by 60 and shown with at most two decimals:
            // "90" gives 1.5, "120" gives 2 and "100" gives 1.67; a non-numeric string throws.
            tvDays.setText(format.format(Double.parseDouble(resp.getPlan_data().getDay_duration())/60));
            planId=resp.getPlan_data().getId()+"";

            // Old tabs are cleared first, so a reload does not add a second set of weeks.
            mTabLayout.removeAllTabs();
            //当前计划不为空时
            if (resp.getPlan_data().getWeek_list()!=null){
                // weekList is stored before the tabs are added, because adding the first tab to an
                // empty TabLayout selects it and calls onTabSelected; on the first load that call
                // returns early, since weekAdapter is still null.
                weekList = resp.getPlan_data().getWeek_list();
                for (PlanningResp.PlanDataBean.WeekListBean td : resp.getPlan_data().getWeek_list()) {
                    mTabLayout.addTab(mTabLayout.newTab().setText(td.getWeek()));
                }
                // The first week's days set up the initial view, so week_list is expected to hold
                // at least one week with at least one day.
                List<PlanningResp.PlanDataBean.WeekListBean.DayListBean> day_list = resp.getPlan_data().getWeek_list().get(0).getDay_list();
                //  星期适配器
                weekAdapter = new PlaneWeekAdapter();
                // The grid has one column per day; a week of 7 days gives 7 columns in a single
                // row.
                GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), day_list.size());
                reWeek.setLayoutManager(layoutManager);
                reWeek.setAdapter(weekAdapter);
                weekAdapter.setNewData(day_list);
                //  条目点击监听
                weekAdapter.setOnItemClickListener(this);
                // Day 0 is shown first. If it has no courses, the empty view is set and the
                // current list is cleared in place; otherwise its courses replace the data.
                if (day_list.get(0).getCourse_list().size() == 0) {
                    courseAdapter.setEmptyView(emptyView);
                    courseAdapter.setEmptyView(emptyView);
                    courseAdapter.getData().clear();
                    courseAdapter.notifyDataSetChanged();
                } else {
                    courseAdapter.setNewData(day_list.get(0).getCourse_list());
                }
            }
        }
    }

    @Override
    public void showPlanCreate(PlanCreateResp resp) {
    }

    @Override
    public void showPlanStatus(PlanIdStatusResp resp) {
    }

    @Override
    public void showCollect(CollectModel resp) {
        // clickedItem is the course last tapped on its collect icon. The reply is applied to
        // that course, and its row is refreshed only if it is still in the shown list.
        CollectListResp item = clickedItem;
        if (item == null) {
            return;
        }
        item.setIs_collect(resp.getIs_collect());
        int position = courseAdapter.getData().indexOf(item);
        if (position >= 0) {
            courseAdapter.notifyItemChanged(position, item);
        }
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        if (weekList == null || weekAdapter == null) {
            return;
        }
        // The tab position indexes weekList directly, so the tabs and weekList must stay in the
        // same order, as showPlanning builds them.
        PlanningResp.PlanDataBean.WeekListBean weekListBean = weekList.get(tab.getPosition());
        // The column count is reset to this week's day count; a week with 5 days gives 5 columns.
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), weekListBean.getDay_list().size());
        reWeek.setLayoutManager(layoutManager);
        // The day selection goes back to the first day, to match the courses loaded below.
        weekAdapter.setSelectedPosition(0);
        weekAdapter.setNewData(weekListBean.getDay_list());
        // If the first day has no courses, the list is emptied and the empty view shows; otherwise
        // that day's courses are loaded.
        if (weekListBean.getDay_list().get(0).getCourse_list().size() == 0) {
            courseAdapter.setEmptyView(emptyView);
            courseAdapter.setNewData(new ArrayList());
        } else {
            courseAdapter.setNewData(weekListBean.getDay_list().get(0).getCourse_list());
        }
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The tapped day becomes selected, and the whole grid is redrawn so the old selection is
        // cleared as well.
        weekAdapter.setSelectedPosition(position);
        weekAdapter.notifyDataSetChanged();
        // The course list follows the tapped day: an empty day shows the empty view, and any other
        // day replaces the list with its courses.
        if (((PlanningResp.PlanDataBean.WeekListBean.DayListBean) weekAdapter.getData().get(position)).getCourse_list().size() == 0) {
            courseAdapter.setEmptyView(emptyView);
            courseAdapter.setNewData(new ArrayList());
            courseAdapter.notifyDataSetChanged();
        } else {
            courseAdapter.setNewData(((PlanningResp.PlanDataBean.WeekListBean.DayListBean) weekAdapter.getData().get(position)).getCourse_list());
        }
    }
}
