/*
 * Shows one Monday-to-Sunday week of workout records plus overall totals. loadWeek works out the
 * week that contains a date, builds the seven day cells, turns the range into epoch seconds on the
 * shared request and asks the presenter for page 1. The presenter answers through showMotionList,
 * which marks days that have records and replaces or appends the record list depending on the
 * page. It also calls showMotionDetail, which fills the four total fields. The two date labels
 * step a week back or forward, and reaching the end of the list requests the next page of the same
 * week; init must create weekAdapter and recordAdapter before initViews and initListeners use
 * them.
 */
package com.zalsafen.mirror.mvp.ui.personal.ui.personaldata;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lib.baseui.mvp.RequiresPresenter;
import com.lib.baseui.ui.activity.BaseActivity;
import com.lib.utils.date.DateUtils;
import com.lib.utils.toast.UiToast;
import com.zalsafen.mirror.LookupTables;
import com.zalsafen.mirror.R;
import com.zalsafen.mirror.data.req.mine.MotionListReq;
import com.zalsafen.mirror.mvp.ui.login.listener.ItemClickListener;
import com.zalsafen.mirror.mvp.ui.person.bean.Option;
import com.zalsafen.mirror.mvp.ui.personal.ui.member.adapter.DayAdapter;
import com.zalsafen.mirror.mvp.ui.personal.ui.member.adapter.NewDayAdapter;
import com.zalsafen.mirror.mvp.ui.personal.ui.member.adapter.SonRulAdapter;
import com.zalsafen.mirror.mvp.ui.personal.ui.member.adapter.SportRecordAdapter;
import com.zalsafen.mirror.mvp.ui.personal.ui.personaldata.bean.MotionDetail;
import com.zalsafen.mirror.mvp.ui.personal.ui.personaldata.bean.MotionList;
import com.zalsafen.mirror.mvp.ui.personal.ui.personaldata.logic.MotionListContract;
import com.zalsafen.mirror.mvp.ui.personal.ui.personaldata.logic.MotionListPresenter;
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersDecoration;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.Locale;

@RequiresPresenter(MotionListPresenter.class)
public class MotionListActivity extends BaseActivity<MotionListContract.Presenter> implements MotionListContract.View2, ItemClickListener, BaseQuickAdapter.RequestLoadMoreListener {
    public static final int LAYOUT_RES = R.layout.activity_motion_record;
    @BindView(R.id.mon_left)
    LinearLayout monLeft;
    @BindView(R.id.mon_right)
    LinearLayout monRight;
    SonRulAdapter weekAdapter;
    NewDayAdapter dayAdapter;
    SportRecordAdapter recordAdapter;
    @BindView(R.id.re_all)
    RecyclerView reAll;
    @BindView(R.id.re_day)
    RecyclerView reDay;
    @BindView(R.id.re_week)
    RecyclerView reWeek;
    /**
     * Set by every loadWeek to the shown week's Monday and Sunday as yyyy-MM-dd strings; onClick
     * parses them to step to a neighbouring week.
     */
    private String startDate;
    private String endDate;
    @BindView(R.id.tv_all)
    TextView tvAll;
    @BindView(R.id.tv_allday)
    TextView tvAllday;
    @BindView(R.id.tv_allka)
    TextView tvAllka;
    @BindView(R.id.tv_conday)
    TextView tvConday;
    @BindView(R.id.tv_left)
    TextView tvLeft;
    @BindView(R.id.tv_right)
    TextView tvRight;
    private MotionList motionList;
    /**
     * Produces the same yyyy-MM-dd text that each Option stores as its date, and showMotionList
     * compares against that text.
     */
    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
    /**
     * Reset to 1 by loadWeek and incremented by onLoadMoreRequested; showMotionList replaces the
     * record list on page 1 and appends on any later page.
     */
    private int page = 1;
    /**
     * One request object is reused: loadWeek writes the time range and page 1, and load-more only
     * changes page, so every later page stays within the same week.
     */
    MotionListReq request = new MotionListReq();
    /**
     * The seven day cells of the shown week, rebuilt by each loadWeek; showMotionList sets select
     * on days that have records.
     */
    private ArrayList<Option> options = new ArrayList<>();
    /**
     * Starts at the moment the activity is created and moves with week navigation; onResume
     * reloads the week of this date, so coming back keeps the chosen week.
     */
    Date currentDate = Calendar.getInstance().getTime();

    private void setStatsTypeface() {
        this.tvConday.setTypeface(LookupTables.FontFaces.dinCondBold);
        this.tvAllday.setTypeface(LookupTables.FontFaces.dinCondBold);
        this.tvAllka.setTypeface(LookupTables.FontFaces.dinCondBold);
        this.tvAll.setTypeface(LookupTables.FontFaces.dinCondBold);
    }

    private int selectedCount = 0;

    /**
     * Allows at most one selected option: from 0 a tap selects and counts 1, a tap on another
     * option while at 1 is ignored, and a tap on the selected one deselects and returns to 0.
     */
    private void toggleOption(final DayAdapter adapter, final int pos, final ArrayList<Option> options) {
        final Option option = options.get(pos);
        if (option.isSelect()) {
            option.setSelect(false);
            this.selectedCount--;
        } else if (this.selectedCount != 1) {
            option.setSelect(true);
            this.selectedCount++;
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Parses a yyyy-MM-dd HH:mm:ss string in the default time zone and returns whole seconds since
     * the epoch; an unparseable string logs the error and yields 0.
     */
    public long toSeconds(String date) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
        long times;
        try {
            times = format.parse(date).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
            times = 0;
        }
        return times / 1000;
    }

    @Override
    public void onClickDispatch(View v) {
    }

    @Override
    public void initViews() {
        this.reDay.setHasFixedSize(true);
        // Seven columns, one per day of the week, matching the seven options loadWeek builds.
        this.reDay.setLayoutManager(new GridLayoutManager(this, 7));
        this.dayAdapter = new NewDayAdapter();
        this.reDay.setAdapter(this.dayAdapter);
        this.reAll.setLayoutManager(new LinearLayoutManager(this.context));
        // The sticky header decoration takes its headers from recordAdapter, so init must already
        // have created that adapter at this point.
        this.reAll.addItemDecoration(new StickyRecyclerHeadersDecoration(this.recordAdapter));
    }

    @Override
    public void initData() {
    }

    @Override
    public void initListeners() {
        doNothing();
        createNavigationView(false).setTitle(this, R.string.mine_motion_record);
        setStatsTypeface();
        List<String> date = new ArrayList<>();
        List<String> dates = new ArrayList<>();
        // Labels run Monday first because loadWeek always starts a week on Monday.
        date.add("周一");
        date.add("周二");
        date.add("周三");
        date.add("周四");
        date.add("周五");
        date.add("周六");
        date.add("周日");
        dates.add("1");
        dates.add("2");
        dates.add("3");
        dates.add("4");
        dates.add("5");
        dates.add("6");
        dates.add("7");
        this.reWeek.setHasFixedSize(true);
        this.reWeek.setLayoutManager(new GridLayoutManager(this, 7));
        this.weekAdapter.addData((Collection) date);
        this.reWeek.setAdapter(this.weekAdapter);
        // Attaches recordAdapter to reAll and makes this activity the load-more listener, so
        // scrolling to the end calls onLoadMoreRequested.
        this.recordAdapter.bindToRecyclerView(this.reAll);
        this.recordAdapter.setOnLoadMoreListener(this, this.reAll);
    }

    private void doNothing() {
    }

    @Override
    @OnClick({2131297230, 2131297275})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_left:
                // Calendar field 5 is the day of month: the Monday in startDate minus one day is
                // the previous Sunday, and loadWeek then snaps that date back to its own Monday.
                Date date = DateUtils.parseDate(this.startDate, DateUtils.DATE_FORMATS[2]);
                Calendar cal = Calendar.getInstance();
                cal.setTime(date);
                cal.add(5, -1);
                this.currentDate = cal.getTime();
                loadWeek(this.currentDate);
                return;
            case R.id.tv_right:
                Date endDate = DateUtils.parseDate(this.endDate, DateUtils.DATE_FORMATS[2]);
                // Only steps forward when the Sunday in endDate, parsed as midnight, is before
                // now; otherwise a toast reports that this is already the latest week.
                if (!endDate.before(Calendar.getInstance().getTime())) {
                    UiToast.showMessage("已经是最新周");
                    return;
                }
                Calendar calendar2 = Calendar.getInstance();
                calendar2.setTime(endDate);
                // Sunday plus one day is the next Monday, which loadWeek keeps as the start of the
                // week.
                calendar2.add(5, 1);
                this.currentDate = calendar2.getTime();
                loadWeek(this.currentDate);
                return;
            default:
                return;
        }
    }

    @Override
    public int getContentViewRsId() {
        return LAYOUT_RES;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields and connects @OnClick, after super.onCreate has run.
        ButterKnife.bind(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each resume refreshes the totals and reloads the current week from page 1.
        getPresenter().requestMotionDetail();
        loadWeek(this.currentDate);
    }

    @Override
    public void init() {
        this.weekAdapter = new SonRulAdapter(R.layout.item_week);
        this.recordAdapter = new SportRecordAdapter();
    }

    @Override // com.chad.library.adapter.base.BaseQuickAdapter.RequestLoadMoreListener
    public void onLoadMoreRequested() {
        this.page++;
        this.request.page = this.page;
        // Sends the request with the new page number and the time range left unchanged from the
        // last loadWeek.
        getPresenter().requestMotionList(this.request);
    }

    @Override
    public void showMotionDetail(MotionDetail data) {
        // The total duration is divided by 60 and shown with two decimals: 150 becomes 2.5 and
        // displays as 2.50.
        float duration = data.getTotal_duration() / 60.0f;
        DecimalFormat df = new DecimalFormat("0.00");
        String time = df.format(duration);
        this.tvAll.setText(time);
        DecimalFormat decimalFormat = new DecimalFormat("0.###");
        // The calorie total is divided by 1000 and shown with up to three decimals and no trailing
        // zeros: 12500 becomes 12.5 and displays as 12.5.
        float kcal = data.getTotal_calorie().intValue() / 1000.0f;
        this.tvAllka.setText(decimalFormat.format(kcal));
        this.tvAllday.setText(data.getTotal_day());
        this.tvConday.setText(data.getCombo_day());
    }

    @Override
    public void showMotionList(MotionList data) {
        this.motionList = data;

        // With an empty day_list, no day is marked; a first page also empties the list.
        if (data.day_list.size() == 0) {
            if (page == 1) {
                this.recordAdapter.setNewData(data.list);
            }
            this.recordAdapter.loadMoreEnd();

        } else {
            // mark the days of the shown week that have records
            for (Option option : options) {
                for (String value : data.day_list) {

                    // Each day_list entry is parsed as a long timestamp and formatted to
                    // yyyy-MM-dd so it can be compared with the Option date text.
                    String dataTow = DateUtils.formatDate(Long.parseLong(value), DateUtils.DATE_FORMATS[2]);

                    if (dataTow.equals(option.getDate())) {
                        option.setSelect(true);

                    }
                }
            }
            dayAdapter.setNewData(options);
            if (page == 1) {
                this.recordAdapter.setNewData(data.list);
            } else {
                this.recordAdapter.addData((Collection) data.list);
            }

        }
        // Whichever branch ran, the pending load is marked complete, and an empty or null page
        // ends load-more so no further pages are requested.
        SportRecordAdapter sportRecordAdapter = this.recordAdapter;
        if (sportRecordAdapter != null) {
            sportRecordAdapter.loadMoreComplete();
            if (data.list == null || data.list.size() == 0) {
                this.recordAdapter.loadMoreEnd();
            }
        }

    }

    /**
     * Returns the seven yyyy-MM-dd strings of the week that contains date, and as side effects
     * resets the day cells, the labels, the page and the request.
     */
    public List<String> loadWeek(Date date) {
        options.clear();
        List<String> week = new ArrayList<>();
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        // a Sunday belongs to the week that started on the Monday before it
        if (1 == cal.get(7)) {
            cal.add(5, -1);
        }
        cal.setFirstDayOfWeek(2);
        // Calendar field 7 is the day of week (Sunday 1, Monday 2); after the Sunday shift it lies
        // in 2..7, so adding 2 minus it lands on Monday. For example, Wednesday (4) moves by -2,
        // and Sunday, shifted to Saturday (7), moves by -5.
        cal.add(5, cal.getFirstDayOfWeek() - cal.get(7));
        this.startDate = this.dateFormat.format(cal.getTime());
        // The Option shows the day of month taken from the date text, while setDate keeps the full
        // date for matching in showMotionList.
        Option option = new Option("0", startDate.split("-")[2]);
        option.setDate(startDate);
        options.add(option);
        week.add(this.startDate);
        // Six more single-day steps reach the Sunday, which becomes endDate.
        for (int i = 0; i < 6; i++) {
            cal.add(5, 1);

            String dateTow = this.dateFormat.format(cal.getTime());
            week.add(dateTow);
            Option optionTow = new Option("0", dateTow.split("-")[2]);
            optionTow.setDate(dateTow);
            options.add(optionTow);
        }
        this.endDate = this.dateFormat.format(cal.getTime());
        this.tvLeft.setText(this.startDate);
        this.tvRight.setText(this.endDate);
        dayAdapter.setNewData(options);
        // The bounds cover whole days, from midnight on Monday to the last second of Sunday,
        // before they are converted to epoch seconds.
        String pass_time_min = this.startDate + " 00:00:00";
        String pass_time_max = this.endDate + " 23:59:59";
        int start_time = (int) toSeconds(pass_time_min);
        int end_time = (int) toSeconds(pass_time_max);
        // Page is reset before the request so the answer replaces the list instead of adding to
        // the previous week's records.
        this.page = 1;
        this.request.start_time = "" + start_time;
        this.request.end_time = "" + end_time;
        this.request.page = this.page;
        getPresenter().requestMotionList(this.request);
        return week;
    }

    @Override
    public void onItemClick(int position, View view, int action) {
    }

    @Override
    public void onItemLongClick(View view, int position) {
    }
}
