/*
 * Lets the user pick training days per week (1 to 7) and a session duration from a server-supplied
 * list, starting from values passed in the launching Intent. initViews reads the PlanBasicResp and
 * SaveBasicReq extras and builds both option lists. It then sets up two three-column grids and
 * preselects the items matching the incoming week_day and duration_id. Taps come back through
 * onItemClick, and selectOption keeps one choice per list while updating selectedDay or
 * selectedDuration. The complete button checks both values, posts a PublicEvbus event on the
 * default EventBus and finishes; nothing is saved from this screen.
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

import com.lib.baseui.ui.activity.BaseActivity;
import com.lib.common.log.LogUtils;
import com.lib.utils.toast.UiToast;
import com.zalsafen.mirror.R;
import com.zalsafen.mirror.data.req.menmber.PublicEvbus;
import com.zalsafen.mirror.data.req.plan.SaveBasicReq;
import com.zalsafen.mirror.data.resp.plan.PlanBasicResp;
import com.zalsafen.mirror.mvp.ui.login.listener.ItemClickListener;
import com.zalsafen.mirror.mvp.ui.person.bean.Option;
import com.zalsafen.mirror.mvp.ui.personal.ui.member.adapter.PlanPersonTimeAdapter;
import com.lib.baseui.activity.StatusBarUtil;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class PlanDayTypeActivity extends BaseActivity implements ItemClickListener {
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
     * Day choices with ids "1" to "7"; dayAdapter draws this same list, so the select flags set on
     * it are what the grid shows.
     */
    private ArrayList<Option> dayOptions;
    /**
     * Built from planBasic's duration list in the same order, index for index, which the
     * preselection loop in initViews relies on.
     */
    private ArrayList<Option> minuteOptions;
    private PlanPersonTimeAdapter dayAdapter;
    private PlanPersonTimeAdapter minuteAdapter;
    /**
     * Read from the "purposeListBean" extra in initViews; supplies the duration entries.
     */
    PlanBasicResp planBasic;
    /**
     * Chosen day id as text; "0" or "" counts as nothing chosen in onViewClicked.
     */
    String selectedDay;
    String selectedDuration;
    String dayLabel;
    String minuteLabel;
    /**
     * Read from the "saveBasicReq" extra; used here only for the starting week_day and
     * duration_id.
     */
    SaveBasicReq saveReq;
    @Override
    public int getContentViewRsId() {
        return R.layout.activity_person_times;
    }

    @Override
    public void initData() {

    }

    /**
     * Each id is the day count as text, and each label is that count followed by 天.
     */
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
     * Walks every option, flags only the one at position and clears the others, so each grid shows
     * a single choice. Type 1 copies the id into selectedDay and type 2 into selectedDuration.
     * Example: position 2 in dayOptions selects "3天" and sets selectedDay to "3". A position
     * outside the list clears every flag and leaves the stored value unchanged. The whole grid is
     * redrawn because several flags may change.
     */
    private void selectOption(PlanPersonTimeAdapter adapter,int position, ArrayList<Option> options,int type) {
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
     * Each id is turned into text with + "" so it can be compared with selectedDuration; resp and
     * its duration list must not be null.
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
     * Extras must be read and both lists built before the adapters exist, and the adapters must
     * exist before the preselection loops, because selectOption redraws through them.
     */
    @Override
    public void initViews() {
        //获取plan页面传来的参数
        planBasic = (PlanBasicResp) getIntent().getSerializableExtra("purposeListBean");
        saveReq = (SaveBasicReq) getIntent().getSerializableExtra("saveBasicReq");
        initDayOptions();
        initMinuteOptions(planBasic);

        // Concatenation turns the stored values into text such as "3"; a stored 0 becomes "0",
        // which onViewClicked rejects as not chosen.
        selectedDay=saveReq.getWeek_day()+"";
        selectedDuration=saveReq.getDuration_id()+"";

        // Vertical scrolling is disabled so the grid lays out all its items inside the page rather
        // than scrolling by itself.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        mPersonTimeDayRv.setLayoutManager(gridLayoutManager);
        // The 1 passed here matches the adapterType that onItemClick routes to the day list.
        dayAdapter = new PlanPersonTimeAdapter(this, dayOptions,1);
        mPersonTimeDayRv.setAdapter(dayAdapter);
        dayAdapter.setMyItemClickListener(this);


        GridLayoutManager gridLayoutManager2 = new GridLayoutManager(this, 3) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        mPersonTimeMinuteRv.setLayoutManager(gridLayoutManager2);
        minuteAdapter = new PlanPersonTimeAdapter(this, minuteOptions,2);
        mPersonTimeMinuteRv.setAdapter(minuteAdapter);
        minuteAdapter.setMyItemClickListener(this);

        LogUtils.d(selectedDuration + "");

        // Example: a saved day of "4" matches at j = 3 and selects "4天". If nothing matches, for
        // example "0", every item stays unselected and selectedDay keeps its value.
        for (int j = 0; j <  dayOptions.size(); j++) {
            if (selectedDay.equals(dayOptions.get(j).getId()+"")) {//如果选中的id等于遍历list拼接的id,则该item为选中状态
                selectOption(dayAdapter,j,dayOptions,1);
            }
        }

        // Loops over the response list rather than minuteOptions; the indexes agree because
        // minuteOptions was built from it in order.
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
     * The day is checked before the duration, so only the first missing value is reported. On
     * success the event carries "1", the day id and the duration id, and the activity closes.
     */
    @OnClick(R.id.person_info_complete_btn)
    public void onViewClicked() {
        if (selectedDay.equals("0") || selectedDay.equals("")) {
            UiToast.showMessage(getResources().getText(R.string.plan_subMit_day)+"");
        } else if (selectedDuration.equals("0") || selectedDuration.equals("")) {
            UiToast.showMessage(getResources().getText(R.string.plan_subMit_min)+"");
        } else {
            EventBus.getDefault().post(new PublicEvbus("1",selectedDay,selectedDuration,"",""));
            finish();
        }

    }

    /**
     * adapterType chooses which list and field change; any value other than 1 or 2 is ignored.
     */
    @Override
    public void onItemClick(int adapterType, View view, int position) {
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

}
