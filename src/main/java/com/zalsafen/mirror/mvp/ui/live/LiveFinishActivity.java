/*
 * Shows the result of a finished session for one course id: cover, title, date, accuracy,
 * duration, heart rate, calories, steps, heart-rate zones and a heart-rate line chart. init()
 * reads the id and flag that start() put in the intent, prepares the step list and fonts, then
 * asks the presenter to load the result. The presenter calls showFinishResult, which fills the
 * views and asks the presenter to compute zone progress; that answer comes back through
 * showHeartRates. Deleting goes through a confirm dialog to the presenter, and onDeleteSuccess or
 * showError close the screen.
 */
package com.zalsafen.mirror.mvp.ui.live;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.TimeUtils;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.lib.baseui.activity.StatusBarUtil;
import com.lib.baseui.mvp.RequiresPresenter;
import com.lib.baseui.ui.activity.BaseActivity;
import com.lib.utils.toast.UiToast;
import com.zalsafen.mirror.LookupTables;
import com.zalsafen.mirror.R;
import com.zalsafen.mirror.mvp.ui.live.adapter.CourseFinishListAdapter;
import com.zalsafen.mirror.mvp.ui.live.adapter.LiveFinishRateSectionAdapter;
import com.zalsafen.mirror.mvp.ui.live.bean.CourseFinishBean;
import com.zalsafen.mirror.mvp.ui.live.logic.LiveContract;
import com.zalsafen.mirror.mvp.ui.live.logic.LiveFinishPresenter;
import com.zalsafen.mirror.mvp.ui.share.ShareActivity;
import com.zalsafen.mirror.utils.StringConvertCentre;
import com.zalsafen.mirror.utils.TimeUtil;
import com.zalsafen.mirror.utils.glide.GlideImageLoader;
import com.zalsafen.mirror.widget.CustomCircularProgressView;
import com.zalsafen.mirror.widget.CustomDividerItemDecoration;
import com.zalsafen.mirror.widget.dialog.ConfirmCancelSubscribeDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

@RequiresPresenter(LiveFinishPresenter.class)
public class LiveFinishActivity extends BaseActivity<LiveContract.FinishPresenter> implements LiveContract.FinishView {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_del)
    TextView tvDel;
    @BindView(R.id.iv_cover)
    ImageView ivCover;
    @BindView(R.id.tv_course_name)
    TextView tvCourseName;
    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.iv_share)
    ImageView ivShare;
    @BindView(R.id.cprogress)
    CustomCircularProgressView cProgress;
    @BindView(R.id.rlist_rate_section)
    RecyclerView rListRateSection;
    @BindView(R.id.tv_time_course)
    TextView tvTimeCourse;
    @BindView(R.id.tv_bmp)
    TextView tvBmp;
    @BindView(R.id.tv_kcal)
    TextView tvKcal;
    @BindView(R.id.tv_tip_kcal)
    TextView tvTipKcal;
    @BindView(R.id.rv_course_list)
    RecyclerView rvCourseList;
    @BindView(R.id.iv_course_content)
    TextView ivCourseContent;
    @BindView(R.id.line_chat)
    LineChart lineChat;
    @BindView(R.id.tv_show_message)
    TextView tvShowMessage;
    @BindView(R.id.tv_finish_tip)
    TextView tvFinishTip;
    @BindView(R.id.ll_progress)
    FrameLayout llProgress;

    private LiveFinishRateSectionAdapter rateSectionAdapter;
    private CourseFinishListAdapter stepAdapter;
    private CustomDividerItemDecoration itemDecoration;

    /**
     * Read from the "key_int" extra, 0 when it is absent; used both to load the result and to
     * delete it.
     */
    private int courseId;
    /**
     * Null until showFinishResult runs, which is why a share click before the result arrives is
     * ignored.
     */
    private CourseFinishBean courseFinish;
    private boolean fromHistory;

    @Override
    public int getContentViewRsId() {
        return R.layout.activity_live_finish;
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
        setImmersiveStatusBar(false);
        StatusBarUtil.setDarkStatusBarMode(this, true, true);
        // These keys must match the ones written by start(); a missing id falls back to 0 and is
        // still sent to loadFinish.
        courseId = getIntent().getIntExtra("key_int", 0);
        fromHistory = getIntent().getBooleanExtra("key_boolean", false);
        stepAdapter = new CourseFinishListAdapter();
        rvCourseList.setNestedScrollingEnabled(false);
        rvCourseList.setLayoutManager(new LinearLayoutManager(this));
        itemDecoration = new CustomDividerItemDecoration(LiveFinishActivity.this, LinearLayout.VERTICAL, false);
        rvCourseList.addItemDecoration(itemDecoration);
        rvCourseList.setAdapter(stepAdapter);
        tvTimeCourse.setTypeface(LookupTables.FontFaces.dinCondBold);
        tvKcal.setTypeface(LookupTables.FontFaces.dinCondBold);
        tvBmp.setTypeface(LookupTables.FontFaces.dinCondBold);
        getPresenter().loadFinish(courseId);
    }

    /**
     * isFinish is stored under "key_boolean", the key init() reads into fromHistory.
     */
    public static void start(Context context, int courseId, boolean isFinish) {
        Intent intent = new Intent(context, LiveFinishActivity.class);
        intent.putExtra("key_int", courseId);
        intent.putExtra("key_boolean", isFinish);
        context.startActivity(intent);
    }

    @Override
    public void showFinishResult(CourseFinishBean obj) {
        courseFinish = obj;
        GlideImageLoader.loadImage(ivCover, obj.getCoach_image());
        tvCourseName.setText(obj.getTitle());
        // created_at is in seconds; multiplying by 1000L makes the product a long, since 3,000,000
        // s gives 3,000,000,000 ms, which is past the int limit of 2,147,483,647.
        tvDate.setText(TimeUtils.millis2String(obj.getCreated_at() * 1000L,
                new SimpleDateFormat("yyyy/MM/dd/HH:mm")));
        cProgress.setProgress(obj.getAccuracy());
        tvTimeCourse.setText(TimeUtil.formalHMSChinese(Integer.valueOf(obj.getTotal_duration()), true));
        tvBmp.setText("" + obj.getHeart_rate_avg());
        showStepList(obj);
        // Element 0 of the converted pair goes to the calorie number view and element 1 to the tip
        // view.
        String[] kcalArray = StringConvertCentre.coverKcalArray(obj.getCalorie());
        tvTipKcal.setText(kcalArray[1]);
        tvKcal.setText(kcalArray[0]);
        // Only starts the zone computation; the zone list is shown later, when the presenter calls
        // showHeartRates.
        requestHeartRateSection(obj);
        showHeartRateChart(obj);
        tvShowMessage.setText("平均：" + obj.getHeart_rate_avg() + "\n" + "最高：" + obj.getHeart_rate_max());
        // The accuracy progress frame is shown only when is_ai equals 1 and hidden otherwise.
        llProgress.setVisibility(obj.getIs_ai() == 1 ? View.VISIBLE : View.GONE);
    }

    /**
     * Plots one entry per sample with x as its index and y as its heart rate, and labels each x
     * with that sample's duration. Example: three samples with durations 10, 20 and 30 give points
     * at x 0, 1 and 2 labelled "10", "20" and "30". A null list, or one left empty, leaves the
     * chart untouched.
     */
    private void showHeartRateChart(CourseFinishBean obj) {
        List<CourseFinishBean.HeartRateListBean> HeartRates = obj.getHeart_rate_list();
        if (HeartRates == null) return;
        // a single sample cannot form a line, so it is treated as no data
        if (HeartRates.size() == 1) {
            HeartRates.clear();
        }
        if (HeartRates.size() == 0) {
            return;
        }
        // Touch is off, so the chart stays fixed and cannot be panned, zoomed or highlighted.
        lineChat.setTouchEnabled(false);
        List<Entry> entriesMax = new ArrayList<>();
        for (int i = 0; i < HeartRates.size(); i++) {
            entriesMax.add(new Entry(i, HeartRates.get(i).getHeart_rate()));

        }
        LineDataSet lineDataSet = new LineDataSet(entriesMax, "Label");
        lineDataSet.setColor(Color.parseColor("#FF4B4B"));
        lineDataSet.setHighlightEnabled(false);
        lineDataSet.setDrawCircleHole(false);
        lineDataSet.setCircleColor(Color.parseColor("#FF4B4B"));
        lineDataSet.setCircleSize(1f);
        lineDataSet.setHighLightColor(Color.parseColor("#FF4B4B"));
        lineDataSet.setLineWidth(2f);
        lineDataSet.setDrawFilled(true);
        Drawable drawable = ContextCompat.getDrawable(this, R.drawable.shape_line_chat_fill);
        lineDataSet.setFillDrawable(drawable);
        YAxis axisRight = lineChat.getAxisRight();
        axisRight.setEnabled(true);
        axisRight.setDrawAxisLine(false);
        // The right axis stays enabled but with colour 0, which is fully transparent, so its
        // labels take space yet are not seen.
        axisRight.setTextColor(0);
        YAxis axisLeft = lineChat.getAxisLeft();
        axisLeft.setEnabled(true);
        axisLeft.setDrawAxisLine(false);
        axisLeft.setTextColor(Color.parseColor("#969696"));
        axisLeft.setTextSize(10f);
        XAxis xAxis = lineChat.getXAxis();
        xAxis.setTextColor(Color.parseColor("#969696"));
        xAxis.setTextSize(9f);
        xAxis.setAxisLineColor(Color.parseColor("#d4d4d4"));
        xAxis.setGridColor(Color.parseColor("#d4d4d4"));
        // The axis starts at 0, the first sample's index, and granularity 1 keeps labels on whole
        // indexes, each of which maps to one entry of the label array.
        xAxis.setAxisMinimum(0f);
        xAxis.setDrawAxisLine(false);
        xAxis.setDrawGridLines(false);
        xAxis.setDrawGridLinesBehindData(true);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setGranularity(1f);
        final String[] years = new String[HeartRates.size()];
        for (int i = 0; i < HeartRates.size(); i++) {
            years[i] = "" + HeartRates.get(i).getDuration();
        }
        // The float axis value is cast to an int and used as an index into the labels built above.
        xAxis.setValueFormatter((value, axis) -> years[(int) value]);

        Legend legend = lineChat.getLegend();
        legend.setForm(Legend.LegendForm.NONE);
        legend.setTextColor(-1);
        Description description = new Description();
        // Disabling the description keeps the chart from drawing its default description text.
        description.setEnabled(false);
        lineChat.setDescription(description);
        LineData lineData = new LineData(lineDataSet);
        lineChat.setData(lineData);
        // Forces a redraw so the newly set data appears.
        lineChat.invalidate();

    }


    private void requestHeartRateSection(CourseFinishBean obj) {
        getPresenter().computeHeartRateProgress(obj.getHeart_rate_section());
    }

    private void showStepList(CourseFinishBean obj) {
        List<CourseFinishBean.StepBean> list = obj.getStep();
        // A null or empty step list leaves the step adapter as it was.
        if (list == null || list.size() == 0) return;
        stepAdapter.setNewData(list);
    }

    @Override
    public void showError(Throwable e) {
        // Any error the presenter reports shows a failure toast and closes the screen.
        UiToast.showMessage("数据生成失败");
        finish();
    }

    @Override
    public void showHeartRates(List<CourseFinishBean.HeartRateSectionBean> HeartRateSectionBean) {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        rListRateSection.setLayoutManager(layoutManager);
        rateSectionAdapter = new LiveFinishRateSectionAdapter(this);
        rListRateSection.setAdapter(rateSectionAdapter);
        rListRateSection.setNestedScrollingEnabled(false);
        rateSectionAdapter.setNewData(HeartRateSectionBean);
    }

    @Override
    @OnClick({R.id.iv_back, R.id.iv_share})
    public void onClick(View v) {
        // Back closes the screen; share does nothing until a result has been loaded.
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_share:
                if (courseFinish == null) return;
                ShareActivity.start(this, courseFinish);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The decoration made in init() is taken off the step list when the screen is destroyed.
        if (itemDecoration != null) {
            rvCourseList.removeItemDecoration(itemDecoration);
        }
    }

    private ConfirmCancelSubscribeDialog deleteDialog;

    /**
     * Confirming the dialog asks the presenter to delete the record for the same courseId; success
     * comes back through onDeleteSuccess.
     */
    private void showDeleteDialog() {
        deleteDialog = new ConfirmCancelSubscribeDialog(this);
        deleteDialog.setTipMessage("确认删除该条记录吗？");
        deleteDialog.show();
        deleteDialog.setOnConfirmListener(() -> getPresenter().deleteSports(courseId));
    }

    @OnClick(R.id.tv_del)
    public void onViewClicked() {
        showDeleteDialog();
    }

    @Override
    public void onDeleteSuccess() {
        UiToast.showMessage("删除成功");
        finish();
    }
}
