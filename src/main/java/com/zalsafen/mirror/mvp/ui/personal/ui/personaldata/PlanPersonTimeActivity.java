/*
 * Same day and duration picker as the event-posting variant, but it saves the choice itself
 * through a PlanBasicSavePresenter. initViews reads the "purposeListBean" and "saveBasicReq"
 * extras, builds the seven-day list and the server duration list, and preselects the saved values.
 * On confirm, valid choices are written into saveReq and sent as a week_day and duration_id map to
 * the presenter's savePlan. The screen closes in showSaveResult, after the presenter calls back.
 */
package com.zalsafen.mirror.mvp.ui.personal.ui.personaldata;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lib.baseui.mvp.RequiresPresenter;
import com.lib.baseui.ui.activity.BaseActivity;
import com.lib.common.log.LogUtils;
import com.lib.utils.toast.UiToast;
import com.zalsafen.mirror.R;
import com.zalsafen.mirror.data.req.plan.SaveBasicReq;
import com.zalsafen.mirror.data.resp.plan.PlanBasicResp;
import com.zalsafen.mirror.mvp.ui.login.listener.ItemClickListener;
import com.zalsafen.mirror.mvp.ui.main.fragment.logic.PlanBasicSaveContract;
import com.zalsafen.mirror.mvp.ui.main.fragment.logic.PlanBasicSavePresenter;
import com.zalsafen.mirror.mvp.ui.person.adapter.PersonTimeAdapter;
import com.zalsafen.mirror.mvp.ui.person.bean.Option;
import com.lib.baseui.activity.StatusBarUtil;

import base.http.api.ApiError;

import java.util.ArrayList;
import java.util.HashMap;

@RequiresPresenter(PlanBasicSavePresenter.class)
public class PlanPersonTimeActivity extends BaseActivity<PlanBasicSaveContract.Presenter> implements ItemClickListener, PlanBasicSaveContract.View2 {
    @BindView(R.id.person_time_day_tv)
    TextView mPersonTimeDayTv;
    @BindView(R.id.person_time_day_rv)
    RecyclerView mPersonTimeDayRv;
    @BindView(R.id.person_time_minute_tv)
    TextView mPersonTimeMinuteTv;
    @BindView(R.id.person_time_minute_rv)
    RecyclerView mPersonTimeMinuteRv;
    @BindView(R.id.person_info_complete_btn)
    Button mPersonInfoCompleteBtn;
    /**
     * Day options "1" to "7"; the adapter shows this list, so flags set here drive the grid.
     */
    private ArrayList<Option> dayOptions;
    /**
     * Mirrors planBasic's duration list in order, so the two can be matched by index.
     */
    private ArrayList<Option> minuteOptions;
    private PersonTimeAdapter dayAdapter;
    private PersonTimeAdapter minuteAdapter;
    PlanBasicResp planBasic;
    /**
     * Day id as text; "0" or "" means not chosen.
     */
    String selectedDay;
    String selectedDuration;
    String dayLabel;
    String minuteLabel;
    /**
     * Request from the Intent; it supplies the start values and is updated on confirm.
     */
    SaveBasicReq saveReq;
    @Override
    public int getContentViewRsId() {
        return R.layout.activity_person_time;
    }

    @Override
    public void initData() {

    }

    private void initDayOptions() {
        dayOptions = new ArrayList<Option>();
        Option option = new Option("1", "1天");
        Option option2 = new Option("2", "2天");
        Option option3 = new Option("3", "3天");
        Option option4 = new Option("4", "4天");
        Option option5 = new Option("5", "5天");
        Option option6 = new Option("6", "6天");
        Option option7 = new Option("7", "7天");
        dayOptions.add(option);
        dayOptions.add(option2);
        dayOptions.add(option3);
        dayOptions.add(option4);
        dayOptions.add(option5);
        dayOptions.add(option6);
        dayOptions.add(option7);


    }

    /**
     * Flags only the item at position and clears the rest, then stores its id in selectedDay (type
     * 1) or selectedDuration (type 2). Example: position 0 of dayOptions gives selectedDay "1". An
     * out-of-range position clears all flags and keeps the old value.
     */
    private void selectOption(PersonTimeAdapter adapter,int position, ArrayList<Option> options,int type) {
        for (int i = 0; i < options.size(); i++) {
            Option option = options.get(i);
            if (i == position) {
                option.setSelect(true);
                if (type == 1) {//选中了天数
                    selectedDay = option.getId();
                } else if (type == 2) {//选中了时长
                    selectedDuration = option.getId();
                }
            } else {
                option.setSelect(false);
            }
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Ids become text with + "" so they can be compared with selectedDuration; resp and its list
     * must not be null.
     */
    private void initMinuteOptions(PlanBasicResp resp) {
        minuteOptions = new ArrayList<Option>();
        for (int i = 0; i < resp.getDuration_list().size(); i++) {

            Option option = new Option(resp.getDuration_list().get(i).getId() + "", resp.getDuration_list().get(i).getName());
            minuteOptions.add(option);

        }
    }

    @Override
    public void init() {

    }

    /**
     * The lists and adapters have to exist before the preselection loops, which redraw through the
     * adapters.
     */
    @Override
    public void initViews() {
        //获取plan页面传来的参数
        planBasic = (PlanBasicResp) getIntent().getSerializableExtra("purposeListBean");
        saveReq = (SaveBasicReq) getIntent().getSerializableExtra("saveBasicReq");
        initDayOptions();
        initMinuteOptions(planBasic);

        // A stored 0 turns into "0", which onViewClicked treats as missing.
        selectedDay=saveReq.getWeek_day()+"";
        selectedDuration=saveReq.getDuration_id()+"";

        // Scrolling is turned off so all items show inside the page.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        mPersonTimeDayRv.setLayoutManager(gridLayoutManager);
        dayAdapter = new PersonTimeAdapter(this, dayOptions,1);
        mPersonTimeDayRv.setAdapter(dayAdapter);
        dayAdapter.setMyItemClickListener(this);


        GridLayoutManager gridLayoutManager2 = new GridLayoutManager(this, 3) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        mPersonTimeMinuteRv.setLayoutManager(gridLayoutManager2);
        minuteAdapter = new PersonTimeAdapter(this, minuteOptions,2);
        mPersonTimeMinuteRv.setAdapter(minuteAdapter);
        minuteAdapter.setMyItemClickListener(this);

        LogUtils.d(selectedDuration + "");

        // Example: a saved week_day of 5 matches at j = 4. When nothing matches, no item is
        // flagged.
        for (int j = 0; j <  dayOptions.size(); j++) {
            if (selectedDay.equals(dayOptions.get(j).getId()+"")) {//如果选中的id等于遍历list拼接的id,则该item为选中状态
                selectOption(dayAdapter,j,dayOptions,1);
            }
        }

        // Index i also addresses minuteOptions because that list was built from this one in order.
        for (int i = 0; i <  planBasic.getDuration_list().size(); i++) {
            if (selectedDuration.equals(planBasic.getDuration_list().get(i).getId()+"")) {//如果选中的id等于遍历list拼接的id,则该item为选中状态
                selectOption(minuteAdapter,i,minuteOptions,2);
            }
        }

    }

    @Override
    public void initListeners() {
        createNavigationView(false).setTitle(this, getString(R.string.plan_asses_item_one)).setBackgroundRes(R.id.navigation_bar, R.color.color_health_bg).setTextColor(R.id.navigation_title_tv, R.color.white).setImageRes(R.id.navigation_back_btn, R.mipmap.ic_back_white);
        StatusBarUtil.setDarkStatusBar(this, false);
        StatusBarUtil.setStatusBarColorRes(this, R.color.color_health_bg);
    }

    @Override
    public void onClickDispatch(View v) {

    }


    /**
     * The day is checked before the duration, so only the first gap is reported. Only a valid pair
     * reaches the presenter.
     */
    @OnClick(R.id.person_info_complete_btn)
    public void onViewClicked() {
        if (selectedDay.equals("0") || selectedDay.equals("")) {
            UiToast.showMessage(getResources().getText(R.string.plan_subMit_day)+"");
        } else if (selectedDuration.equals("0") || selectedDuration.equals("")) {
            UiToast.showMessage(getResources().getText(R.string.plan_subMit_min)+"");
        } else {
            // saveReq is kept in step with the choice, while the presenter is given the separate
            // two-key map.
            saveReq.setWeek_day(selectedDay);
            saveReq.setDuration_id(selectedDuration);
            HashMap<String, Object> map = new HashMap<>();
            map.put("week_day", selectedDay);
            map.put("duration_id", selectedDuration);
            getPresenter().savePlan(map);
        }

    }

    @Override
    public void onItemClick(int adapterType, View view, int position) {
        // 1 means the day grid, 2 the duration grid; other values do nothing.
        switch (adapterType) {
            case 1:
                selectOption(dayAdapter,position, dayOptions,1);

                break;
            case 2:
                selectOption(minuteAdapter,position, minuteOptions,2);

                break;
            default:
                break;
        }
    }

    @Override
    public void onItemLongClick(View view, int position) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * 保存计划回调。
     */
    @Override
    public void showSaveResult(ApiError error) {
        // Only this callback closes the screen, so pressing confirm alone leaves it open until the
        // presenter replies.
        UiToast.showMessage("保存成功");
        finish();
    }

    /**
     * Required by the View2 contract; this screen takes its plan data from the Intent, so the body
     * is empty.
     */
    @Override
    public void showPlanBasic(PlanBasicResp planBasic) {

    }
}
