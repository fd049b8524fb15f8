/*
 * Collects how many days a week and how many minutes per session the user trains, then submits the
 * profile request. init takes the request passed from the previous screen, or starts a new one,
 * and pre-fills the week day and duration from any profile details passed in; it then builds seven
 * day options. initViews shows the day grid at once, but the minute grid is built only when the
 * presenter's duration list reaches showDurations. Taps in both grids come through onItemClick and
 * are written into the shared perfectReq, which the complete button submits before showPerfect
 * opens MainActivity.
 */
package com.zalsafen.mirror.mvp.ui.person;

import android.content.Intent;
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
import com.zalsafen.mirror.R;
import com.zalsafen.mirror.data.req.person.PersonPefectReq;
import com.zalsafen.mirror.data.resp.person.Duration;
import com.zalsafen.mirror.data.resp.person.DurationListResp;
import com.zalsafen.mirror.data.resp.person.PersonDetailResp;
import com.zalsafen.mirror.data.resp.person.PersonPerfectResp;
import com.zalsafen.mirror.mvp.ui.login.listener.ItemClickListener;
import com.zalsafen.mirror.mvp.ui.main.MainActivity;
import com.zalsafen.mirror.mvp.ui.person.adapter.DurationAdapter;
import com.zalsafen.mirror.mvp.ui.person.adapter.PersonTimeAdapter;
import com.zalsafen.mirror.mvp.ui.person.bean.Option;
import com.zalsafen.mirror.mvp.ui.person.logic.PersonPerfectPresenter;
import com.zalsafen.mirror.mvp.ui.person.logic.PersonPerfectContract;
import com.lib.utils.navigation.IntentUtils2;

import java.util.ArrayList;
import java.util.List;

/**
 * 运动时间、频率、时长
 */
@RequiresPresenter(PersonPerfectPresenter.class)
public class PersonTimeActivity extends BaseActivity<PersonPerfectContract.Presenter> implements ItemClickListener, PersonPerfectContract.View {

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
     * Request built up across the profile screens; each day or duration tap writes straight into
     * it, so it holds the latest choices when onViewClicked submits it.
     */
    private PersonPefectReq perfectReq;
    private PersonTimeAdapter dayAdapter;
    private ArrayList<Option> dayOptions;
    private Duration selectedDuration;
    /**
     * Stays 0 when no profile details arrive, which matches none of the day options 1 to 7, so no
     * day starts selected.
     */
    private int selectedWeekDay;
    private PersonDetailResp detailResp;
    private DurationAdapter minuteAdapter;
    /**
     * Null until showDurations receives a non-empty list; minuteAdapter is also unset until then,
     * so type-2 taps can only follow that call.
     */
    private List<Duration> durations;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getContentViewRsId() {
        return R.layout.activity_person_time;
    }

    @Override
    public void init() {
        Intent intent = getIntent();
        // The previous screen passes the partly filled request under this key; if it is missing, a
        // blank request is started so the later setters have an object to fill.
        perfectReq = (PersonPefectReq) intent.getSerializableExtra("personPefectReq");
        if (perfectReq == null) {
            perfectReq = new PersonPefectReq();
        }
        detailResp = (PersonDetailResp) intent.getSerializableExtra("personDetailResp");
        if (detailResp != null) {
            PersonDetailResp.Training_setting training_setting = detailResp.getTraining_setting();
            selectedDuration = training_setting.getDuration();
            selectedWeekDay = training_setting.getWeek_day();
            // Copies the saved values into the request, so submitting without touching either grid
            // keeps the current settings.
            perfectReq.setWeek_day(selectedWeekDay);
            if (selectedDuration != null) {
                perfectReq.setDuration_id(selectedDuration.getId());
            }
        }
        initDayOptions();
    }

    @Override
    public void initViews() {
        // Three columns, with vertical scrolling turned off so the grid does not scroll on its
        // own.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 3) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        mPersonTimeDayRv.setLayoutManager(layoutManager);
        // The 1 passed here is the type that onItemClick switches on to pick the day branch.
        dayAdapter = new PersonTimeAdapter(this, dayOptions, 1);
        mPersonTimeDayRv.setAdapter(dayAdapter);
        dayAdapter.setMyItemClickListener(this);
    }

    @Override
    public void initListeners() {
        createNavigationView()
                .setTitleWithBack(this, getString(R.string.person_edit_info))
                .setImageRes(R.id.navigation_back_btn, R.mipmap.ic_back_black);

        // The duration list comes back later through showDurations, and the minute grid is not
        // built before then.
        getPresenter().loadDurations();
    }

    @Override
    public void initData() {

    }

    /**
     * 刷新
     */
    private void notifyData(PersonTimeAdapter adapter, int position, ArrayList<Option> options, int type) {
        // Single selection: only the tapped option is marked and its id becomes the week day. For
        // example, tapping position 2 selects the option with id "3" and sets week_day to 3.
        for (int i = 0, size = options.size(); i < size; i++) {
            Option option = options.get(i);
            if (i == position) {
                option.setSelect(true);
                perfectReq.setWeek_day(Integer.valueOf(option.getId()));
            } else {
                option.setSelect(false);
            }
        }
        adapter.notifyDataSetChanged();

    }

    /**
     * 初始化每周天数选项
     */
    private void initDayOptions() {
        dayOptions = new ArrayList<>();
        // Ids run from "1" to "7", with labels such as "3天"; notifyData parses the id string back
        // into the week day.
        for (int i = 1; i < 8; i++) {
            Option option = new Option("" + i, i + "天");
            if (selectedWeekDay == i) {
                option.setSelect(true);
            }
            dayOptions.add(option);
        }
    }

    @Override
    public void onItemClick(int type, View view, int position) {
        switch (type) {
            case 1:
                // Type 1 comes from the day adapter and type 2 from the duration adapter created
                // in initDurationList.
                notifyData(dayAdapter, position, dayOptions, type);
                break;
            case 2:
                notifyData(minuteAdapter, position, durations, type);
                break;
        }
    }

    @Override
    public void onItemLongClick(View view, int position) {

    }

    @OnClick(R.id.person_info_complete_btn)
    public void onViewClicked() {
        getPresenter().submitPerfect(perfectReq);
    }

    /**
     * 刷新
     */
    private void notifyData(DurationAdapter adapter, int position, List<Duration> options, int type) {
        for (int i = 0, size = options.size(); i < size; i++) {
            Duration duration = options.get(i);
            if (i == position) {
                duration.setSelect(true);
                // Only the id goes into the request; the select flags on the Duration objects
                // drive what the adapter shows after the refresh.
                perfectReq.setDuration_id(duration.getId());
            } else {
                duration.setSelect(false);
            }
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * 初始化时长列表
     */
    private void initDurationList() {
        GridLayoutManager layoutManager = new GridLayoutManager(this, 3) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        mPersonTimeMinuteRv.setLayoutManager(layoutManager);
        minuteAdapter = new DurationAdapter(this, durations, 2);
        mPersonTimeMinuteRv.setAdapter(minuteAdapter);
        minuteAdapter.setMyItemClickListener(this);
    }

    @Override
    public void onClickDispatch(View view) {

    }

    @Override
    public void showPerfect(PersonPerfectResp data) {
        // Reached once the presenter has submitted the request; the response content is not read.
        IntentUtils2.startActivity(this, MainActivity.class);
    }

    @Override
    public void showDurations(DurationListResp data) {
        durations = data.getList();
        // A null or empty list leaves the minute grid unbuilt, so no duration can be chosen on
        // this screen.
        if (durations != null && durations.size() > 0) {
            if (selectedDuration != null) {
                for (int i = 0; i < durations.size(); i++) {
                    Duration duration = durations.get(i);
                    // Marks the saved duration by id so the grid opens with it selected; the
                    // request already carries this id from init.
                    if (duration.getId() == selectedDuration.getId()) {
                        duration.setSelect(true);
                    }
                }
            }
            initDurationList();
        }
    }
}
