/*
 * Shows the detail page of a recorded course or a live class, and drives the single action button
 * that starts it on a connected mirror. init reads the course id, live flag and optional plan
 * index from the intent, then setUpDetailPage wires the list and the scroll fade and asks the
 * presenter to load. The presenter answers through the DetailView callbacks, which keep the result
 * in liveDetail, fill the views and choose the button from live status, subscription and VIP
 * fields. For live items, each TimeSecondEvent counts down the remaining times in liveDetail and
 * redraws the button.
 */
package com.zalsafen.mirror.mvp.ui.course;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.constraint.ConstraintLayout;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.lib.baseui.activity.StatusBarUtil;
import com.lib.baseui.mvp.RequiresPresenter;
import com.lib.baseui.ui.activity.BaseActivity;
import com.lib.common.util.EventBusUtils;
import com.lib.utils.navigation.IntentUtils2;
import com.lib.utils.toast.UiToast;
import com.zalsafen.mirror.R;
import com.zalsafen.mirror.connect.MirrorSocketController;
import com.zalsafen.mirror.connect.MirrorSocketControllerImpl;
import com.zalsafen.mirror.data.event.collect.CourseCollectStateChange;
import com.zalsafen.mirror.data.event.live.LiveSubscribeEvent;
import com.zalsafen.mirror.data.event.time.TimeSecondEvent;
import com.zalsafen.mirror.data.resp.course.InstrumentBean;
import com.zalsafen.mirror.data.resp.course.LiveDetailReap;
import com.zalsafen.mirror.data.resp.course.SubscribeLiveResp;
import com.zalsafen.mirror.data.transmit.CourseIntroductionModel;
import com.zalsafen.mirror.mvp.ui.coach.CoachDetailActivity;
import com.zalsafen.mirror.mvp.ui.course.adapter.CourseDetailListAdapter;
import com.zalsafen.mirror.mvp.ui.course.logic.CalendarReminder;
import com.zalsafen.mirror.mvp.ui.course.logic.CourseContract;
import com.zalsafen.mirror.mvp.ui.course.logic.CourseDetailsPresenter;
import com.zalsafen.mirror.mvp.ui.personal.ui.member.BuyVipActivity;
import com.zalsafen.mirror.utils.StringConvertCentre;
import com.zalsafen.mirror.utils.TimeUtil;
import com.zalsafen.mirror.utils.glide.GlideImageLoader;
import com.zalsafen.mirror.widget.CustomDividerItemDecoration;
import com.zalsafen.mirror.widget.TwoLineTextView;
import com.zalsafen.mirror.widget.dialog.ConfirmCancelSubscribeDialog;
import de.hdodenhof.circleimageview.CircleImageView;

import java.text.SimpleDateFormat;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The annotation names the presenter that getPresenter() returns; its results come back through
 * the DetailView methods below.
 */
@RequiresPresenter(CourseDetailsPresenter.class)
public class CourseDetailsActivity extends BaseActivity<CourseContract.DetailPresenter>
                                    implements CourseContract.DetailView {
    @BindView(R.id.ctl_top)
    ConstraintLayout ctlTop;
    @BindView(R.id.fl_cover)
    FrameLayout flCover;
    @BindView(R.id.iv_cover)
    ImageView ivCover;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.ll_apparatus)
    LinearLayout llApparatus;
    @BindView(R.id.ll_apparatus_detail)
    LinearLayout llApparatusDetail;
    @BindView(R.id.tv_apparatus_tip)
    TextView tvApparatusTip;
    @BindView(R.id.tv_course_name)
    TextView tvCourseName;
    @BindView(R.id.tv_course_type)
    TextView tvCourseType;
    @BindView(R.id.rl_course_type)
    LinearLayout rlCourseType;
    @BindView(R.id.tv_course_time)
    TextView tvCourseTime;
    @BindView(R.id.tv_course_detail)
    TwoLineTextView tvCourseDetail;
    @BindView(R.id.csl_teacher_detail)
    ConstraintLayout cslTeacherDetail;
    @BindView(R.id.iv_icon)
    CircleImageView ivIcon;
    @BindView(R.id.tv_course_teacher_name)
    TextView tvCourseTeacherName;
    @BindView(R.id.tv_course_teacher_flag)
    TextView tvCourseTeacherFlag;
    @BindView(R.id.rv_course_list)
    RecyclerView rvCourseList;
    @BindView(R.id.iv_course_content)
    ImageView ivCourseContent;
    @BindView(R.id.iv_course_tip)
    ImageView ivCourseTip;
    @BindView(R.id.nscroll)
    NestedScrollView nscroll;
    @BindView(R.id.btn_start_train)
    TextView btnStartTrain;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_num_step)
    TextView tvNumStep;
    @BindView(R.id.course_collect_iv)
    ImageView courseCollectIv;
    @BindView(R.id.iv_ai)
    ImageView ivAi;


    /**
     * Lets setStatusBarDark skip repeat calls; it starts false, so the call with true in initViews
     * is applied once.
     */
    private boolean statusBarDark = false;

    private int courseId;
    private boolean isLive;
    private AbsoluteSizeSpan sizeSpan;
    private ForegroundColorSpan foregroundSpan;
    private LinearLayoutManager layoutManager;
    private CourseDetailListAdapter listAdapter;
    private CustomDividerItemDecoration divider;
    /**
     * Plan index to start playback from; -1 means none was given and the whole course opens
     * instead.
     */
    private int planIndex;

    // 这里的高度是用来增长顶部bar背景的, 初始为0, 高度是封面高度减去顶部bar高度, 下滑到这个高度值时顶部bar为实心.
    private float scrollRange;
    /**
     * Latest detail from the presenter, null until the first load succeeds, which is why clicks
     * and the timer return early on null. The countdowns change its remaining-time and status
     * fields in place.
     */
    private LiveDetailReap liveDetail;

    private ConfirmCancelSubscribeDialog subscribeDialog;
    private CalendarReminder remindHelper;
    private MirrorSocketController mirrorConnector;
    private SpannableString remainTimeText;
    private Integer remainTimeStart;
    private Long remainTimeEnd;
    private Integer liveStatus;

    @Override
    public void init() {
        // Intent keys match the ones written by start and startWithIndex; a missing id reads as 0.
        courseId = getIntent().getIntExtra("key_int", 0);
        isLive = getIntent().getBooleanExtra("key_boolean", false);
        mirrorConnector = new MirrorSocketControllerImpl(this);
        // Defaults to -1. startWithIndex writes this extra only for an index above 0, so an index
        // of 0 also arrives as -1.
        planIndex = getIntent().getIntExtra("key_int1",-1);
    }

    @Override
    public void initViews() {
        setImmersiveStatusBar(false);
        setStatusBarDark(true);

        setUpDetailPage();
    }

    @Override
    public void initData() {
    }

    @Override
    public void initListeners() {
    }

    @Override
    public void onClickDispatch(View view) {
    }

    private void setUpDetailPage() {
        remindHelper = new CalendarReminder(this);
        listAdapter = new CourseDetailListAdapter();
        layoutManager = new LinearLayoutManager(this);
        rvCourseList.setLayoutManager(layoutManager);
        rvCourseList.setNestedScrollingEnabled(false);
        rvCourseList.setAdapter(listAdapter);
        divider = new CustomDividerItemDecoration(this, DividerItemDecoration.VERTICAL, true);
        rvCourseList.addItemDecoration(divider);
        tvTime.setVisibility(isLive ? View.VISIBLE : View.GONE);
        // The collect icon exists only for recorded courses; the time label only for live ones.
        setViewVisible(courseCollectIv, !isLive);
        // The top bar starts fully transparent; ScrollListener raises its white alpha as the page
        // scrolls.
        ctlTop.setBackgroundColor(Color.argb(0, 0, 0, 0));
        nscroll.setOnScrollChangeListener(new ScrollListener());
        // Posted so it runs after layout, when ctlTop has a measured height. For example, a cover
        // of 780 px and a bar of 150 px give scrollRange 630. Until this runs, scrollRange stays 0
        // and scrolls are ignored.
        flCover.post(() -> {
            int coverHeight = adjustCoverHeight();
            scrollRange = coverHeight - ctlTop.getMeasuredHeight();
        });

        loadDetail();
    }

    private void loadDetail() {
        // The live flag picks which load the presenter runs; the answer arrives through
        // showCourseDetail or showLiveDetail.
        if (!isLive) {
            getPresenter().loadCourseDetail(courseId);
        } else {
            getPresenter().loadLiveDetail(courseId);
        }
    }

    private int adjustCoverHeight() {
        ViewGroup.LayoutParams params = flCover.getLayoutParams();
        params.width = ScreenUtils.getScreenWidth();
        // The cover keeps a 900:650 width-to-height ratio at full screen width, so a 1080 px
        // screen gives a height of 780 px.
        float rate = 650f / 900f;
        params.height = (int) (ScreenUtils.getScreenWidth() * rate);
        flCover.setLayoutParams(params);
        return params.height;
    }

    class ScrollListener implements NestedScrollView.OnScrollChangeListener {
        @Override
        public void onScrollChange(NestedScrollView v,
                                   int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
            // Skips scrolls until scrollRange is known, which also avoids dividing by zero.
            if (scrollRange == 0f) {
                return;
            }
            // 上滑
            if (scrollY > oldScrollY) {
                // Alpha follows the scroll position. With scrollRange 630 and scrollY 315,
                // fraction is 127.5 and alpha is 127. Past the range it is clamped at 255, a solid
                // white bar.
                float fraction = (float) scrollY / scrollRange * 255f;
                ctlTop.setBackgroundColor(Color.argb(fraction >= 255f ? 255 : (int) fraction, 255, 255, 255));
            }
            // 下滑
            if (scrollY < oldScrollY) {
                // When scrolling back, alpha changes only once inside the range, so the bar stays
                // solid while scrollY is still beyond it.
                if ((float) scrollY <= scrollRange) {
                    float fraction = (float) scrollY / scrollRange * 255f;
                    ctlTop.setBackgroundColor(Color.argb((int) fraction, 255, 255, 255));
                }
            }
            // At the very top the bar is forced fully transparent, whatever the direction checks
            // did.
            if (scrollY == 0) {
                ctlTop.setBackgroundColor(Color.argb(0, 255, 255, 255));
            }
        }
    }

    private void setCollectIcon(boolean collect) {
        courseCollectIv.setImageResource(collect ? R.mipmap.ic_collction_ed : R.mipmap.ic_course_collection);
    }

    @OnClick({R.id.iv_back, R.id.course_collect_iv, R.id.csl_teacher_detail})
    public void onView(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.course_collect_iv:
                // Both actions need the loaded detail, so taps before it arrives do nothing.
                // Collecting sends the detail's id, and the new state comes back through
                // showCollectState.
                if (liveDetail == null) return;
                getPresenter().collectCourse(liveDetail.getId());
                break;
            case R.id.csl_teacher_detail:
                if (liveDetail == null) return;
                Intent intent = new Intent(this, CoachDetailActivity.class);
                intent.putExtra("key_int", liveDetail.getCoach().getId());
                IntentUtils2.launch(this, intent);
                break;
        }
    }

    private void setStatusBarDark(boolean darkMode) {
        // Returns early when the mode is unchanged, so the back icon and status bar are only
        // touched on a real switch.
        if (statusBarDark == darkMode) return;
        ivBack.setImageResource(R.mipmap.ic_back_black);
        StatusBarUtil.setDarkStatusBarMode(this, darkMode, true);
        statusBarDark = darkMode;
    }

    /**
     * Shared by the course and live paths. It stores the detail for click handlers and the timer,
     * then fills the cover, plan list, texts, coach and instrument views. getCoach() is used
     * without a null check, so the detail must carry a coach.
     */
    private void bindLiveDetail(LiveDetailReap liveDetail) {
        this.liveDetail = liveDetail;
        showInstruments(liveDetail.getInstrument());
        GlideImageLoader.loadImage(ivCover, liveDetail.getCover_image());
        listAdapter.setNewData(liveDetail.getPlan());
        tvCourseName.setText(liveDetail.getTitle());
        tvCourseTime.setText(StringConvertCentre.covertTimeLevelKcl(liveDetail.getDuration(), liveDetail.getLevel(), liveDetail.getCalorie()));
        // Posted, so the description is set after the view's pending layout work.
        tvCourseDetail.post(() -> bindDescription(liveDetail));
        GlideImageLoader.loadImage(ivIcon,liveDetail.getCoach().getAvatar());
        tvCourseTeacherName.setText(liveDetail.getCoach().getName());
        tvCourseTeacherFlag.setText(liveDetail.getCoach().getDescription());
        // A null plan shows the no-move text; otherwise the plan size is formatted in, so an empty
        // list shows a count of 0.
        tvNumStep.setText(liveDetail.getPlan() == null ? getString(R.string.no_move) :
                String.format(getString(R.string.some_move), liveDetail.getPlan().size()));
        tvCourseType.setText(liveDetail.getCategory());
        // Only is_ai equal to 1 shows the AI badge.
        ivAi.setVisibility(liveDetail.getIs_ai()==1? View.VISIBLE:View.GONE);

    }

    private void bindDescription(LiveDetailReap liveDetail) {
        tvCourseDetail.setText(liveDetail.getDescription());
        // Tapping the description asks the presenter to build an introduction model;
        // showIntroduction then opens the introduction page.
        tvCourseDetail.setClickLister(() -> getPresenter().buildIntroduction(liveDetail));
    }

    private boolean isBought(LiveDetailReap liveDetail) {
        // Decides whether the VIP button opens the purchase screen or only shows a message.
        return liveDetail.getIs_user_buy() == 1;
    }


    @Override
    public void showLiveDetail(LiveDetailReap detailReap) {
        bindLiveDetail(detailReap);
        // The start time comes in seconds and is multiplied by 1000 to get milliseconds before
        // formatting.
        tvTime.setText(TimeUtils.millis2String(detailReap.getLive_start_time() * 1000, new SimpleDateFormat("yyyy/MM/dd/HH:mm")));
        updateButtonState(detailReap);
    }

    @Override
    public void showLivePreview(LiveDetailReap detailReap) {
        // Replaces the stored detail without redrawing. The next TimeSecondEvent reads its new
        // status and remaining times and redraws the button through updateButtonState.
        this.liveDetail = detailReap;
        LogUtils.e("CourseDetails======>直播状态=====>"+liveDetail.getLive_status());
    }

    /**
     * * 直播状态
     * * 1:未开始
     * * 2:直播中
     * * 3:直播结束
     */
    private void updateButtonState(LiveDetailReap liveDetail) {
        Integer liveStatus = liveDetail.getLive_status();
        // Only status 1 and 2 have their own buttons; status 3 and any other value fall through to
        // the ended button.
        if (liveStatus == 1) {
            showSubscribeButton(liveDetail);
        } else if (liveStatus == 2) {
            showLivingButton(liveDetail);
        } else {
            showLiveEndedButton();
        }
    }

    private void showLivingButton(LiveDetailReap liveDetail) {
        // Non-VIP users get the become-VIP button instead of the live button.
        if (isVip(liveDetail)) {
            btnStartTrain.setCompoundDrawables(null, null, null, null);
            btnStartTrain.setPadding(0, 0, 0, 0);
            btnStartTrain.setBackgroundResource(R.drawable.bg_btn_333333);
            btnStartTrain.setTextColor(Color.WHITE);
            // The label reflects the connection at bind time, and the click handler checks again
            // at tap time. During a live class the label is refreshed every second by
            // countDownToEnd.
            if (mirrorConnector.isConnected()) {
                btnStartTrain.setText(R.string.living_now);
            } else {
                btnStartTrain.setText(R.string.connect_to_mirror);
            }
            btnStartTrain.setOnClickListener(v -> {
                if (!mirrorConnector.isConnected()) {
                    mirrorConnector.openSearchPage();
                } else {
                    // Tells the mirror to open this live by id, then opens the watching screen in
                    // live mode (true).
                    mirrorConnector.openLiveDetail(liveDetail.getId());
                    OnLiveOrCourseLookingActivity.start(this, liveDetail.getId(), true);
                }
            });
        } else {
            showVipButton(liveDetail);
        }
    }

    private void showSubscribeButton(LiveDetailReap liveDetail) {
        Integer isSubscribe = liveDetail.getIs_subscribe();
        // The subscribed text is replaced at once by showCountdown, so the button shows the
        // remaining time to start.
        if (isSubscribe == 1) {// 已订阅
            btnStartTrain.setBackgroundResource(R.drawable.bg_btn_333333_live_cutdown);
            btnStartTrain.setTextColor(Color.BLACK);
            btnStartTrain.setCompoundDrawables(null, null, null, null);
            btnStartTrain.setPadding(0, 0, 0, 0);
            btnStartTrain.setText(R.string.subscribe_ed);
            showCountdown(liveDetail);
        } else {// 未订阅
            btnStartTrain.setCompoundDrawables(null, null, null, null);
            btnStartTrain.setPadding(0, 0, 0, 0);
            btnStartTrain.setBackgroundResource(R.drawable.bg_btn_333333);
            btnStartTrain.setTextColor(Color.WHITE);
            btnStartTrain.setText(R.string.subscribe_now);
        }
        // isSubscribe is captured when the button is bound. showSubscribeResult and each timer
        // tick call updateButtonState again, which rebinds the listener with the current value.
        btnStartTrain.setOnClickListener(v -> {
            // Unsubscribing goes through a confirmation dialog; subscribing toggles at once.
            // Either way the result returns through showSubscribeResult.
            if (isSubscribe == 1) {// 已关注
                showSubscribeDialog(liveDetail);
            } else {// 未关注
                getPresenter().toggleSubscribe(liveDetail.getId());
            }
        });
    }

    private boolean isVip(LiveDetailReap liveDetail) {
        // A user counts as VIP when is_user_vip is 1, or else when auth_type is 1 or 2.
        if (liveDetail.getIs_user_vip() == 1) return true;
        Integer authType = liveDetail.getAuth_type();
        return authType == 1 || authType == 2;
    }

    private void showSubscribeDialog(LiveDetailReap liveDetail) {
        // A new dialog is built on every tap; its confirm action runs the same toggle as
        // subscribing.
        subscribeDialog = new ConfirmCancelSubscribeDialog(this);
        subscribeDialog.setOnConfirmListener(() -> getPresenter().toggleSubscribe(liveDetail.getId()));
        subscribeDialog.show();
    }

    /**
     * 显示直播时间
     */
    private void showCountdown(LiveDetailReap detailReap) {

        Integer remain_time_start = detailReap.getRemain_time_start();
        // Formats the seconds left until the start into the countdown text.
        String countdown = String.format(getString(R.string.time_of_live_remine), TimeUtil.formalHMSChinese(remain_time_start, false));
        remainTimeText = new SpannableString(countdown);
        if (sizeSpan == null) {
            // The two spans are created once and reused on the new SpannableString built each
            // second.
            sizeSpan = new AbsoluteSizeSpan(9, true);
        }
        if (foregroundSpan == null) {
            foregroundSpan = new ForegroundColorSpan(Color.parseColor("#969696"));
        }
        // Styles everything from index 3 to the end at 9 dp (true means dip units) in gray,
        // leaving the first three characters as they are. The formatted text must therefore be at
        // least three characters long.
        remainTimeText.setSpan(sizeSpan, 3, remainTimeText.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        remainTimeText.setSpan(foregroundSpan, 3, remainTimeText.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        btnStartTrain.setText(remainTimeText);
    }

    @Override
    public void showCourseDetail(LiveDetailReap detailReap) {
        bindLiveDetail(detailReap);
        // Collect state applies only to the course path, since the collect icon is hidden for live
        // items.
        setCollectIcon(detailReap.getIs_collect() == 1);
        showFirstTrainButton(detailReap);
    }

    private void showFirstTrainButton(LiveDetailReap detailReap) {
        if (isVip(detailReap)) {
            // As with the live button, the label shows the connection at bind time, while the
            // click checks it again.
            if (mirrorConnector.isConnected()) {
                btnStartTrain.setText(getResources().getString(R.string.start_first_train));
            } else {
                btnStartTrain.setText(getResources().getString(R.string.connect_to_mirror));
            }
            btnStartTrain.setOnClickListener(v -> {
                if (!mirrorConnector.isConnected()) {
                    mirrorConnector.openSearchPage();
                } else {
                    // With no plan index the mirror opens the whole course. Otherwise it is told
                    // to play from that plan index.
                    if (planIndex==-1){
                        mirrorConnector.openCourseDetail(detailReap.getId());
                    }else {
                        mirrorConnector.sendCoursePlay(detailReap.getId(),true,planIndex);
                    }
                    // Opens the watching screen in course mode (false) and shows a toast.
                    OnLiveOrCourseLookingActivity.start(this, detailReap.getId(), false);
                    UiToast.showMessage(getString(R.string.start_first_train));
                }
            });
        } else {
            showVipButton(detailReap);
        }
    }

    private void showVipButton(LiveDetailReap detailReap) {
        btnStartTrain.setBackgroundResource(R.drawable.bg_btn_333333);
        btnStartTrain.setTextColor(Color.WHITE);
        btnStartTrain.setText(getResources().getString(R.string.to_be_vip));
        Drawable drawable = getResources().getDrawable(R.mipmap.ic_vip);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        btnStartTrain.setCompoundDrawables(drawable, null, null, null);
        int textWidth = btnStartTrain.getMeasuredWidth();
        // Estimates the content width as text size times character count plus the icon width, then
        // pads it to the center. For example, width 600, size 40, 4 characters and a 40 px icon
        // give content 200 and left padding 200, with the icon pulled back by -200.
        int contentWidth = (int) (btnStartTrain.getTextSize() * btnStartTrain.getText().length()) + drawable.getIntrinsicWidth();
        int paddingLeft = textWidth / 2 - contentWidth / 2;
        btnStartTrain.setPadding(paddingLeft, 0, 0, 0);
        btnStartTrain.setCompoundDrawablePadding(-paddingLeft);
        btnStartTrain.setOnClickListener(v -> {
            // Only when is_user_buy is 1 does the purchase screen open; otherwise a refusal
            // message is shown.
            if (isBought(detailReap)) {
                startActivity(new Intent(context, BuyVipActivity.class));
            } else {
                UiToast.showMessage(getString(R.string.Sub_members_are_not_allowed_to_purchase_members));
            }
        });
    }

    @Override
    public void showCollectState(CourseCollectStateChange event) {
        // Posts the change again on the event bus so other subscribers see the new collect state,
        // then updates the icon here.
        EventBus.getDefault().post(event);
        setCollectIcon(event.getCourseCollectState() == 1);
    }

    @Override
    public void showIntroduction(CourseIntroductionModel introductionModel) {
        CourseIntroductionActivity.start(this, introductionModel);
    }

    @Override
    public void showSubscribeResult(SubscribeLiveResp result) {
        // Relies on liveDetail being loaded, since the subscribe button only exists after
        // showLiveDetail. It copies the new flag, redraws the button, broadcasts
        // LiveSubscribeEvent, then hands the flag, remind data and description to CalendarReminder
        // for the calendar entry.
        liveDetail.setIs_subscribe(result.getIs_subscribe());
        updateButtonState(liveDetail);
        EventBus.getDefault().post(new LiveSubscribeEvent(liveDetail.getId(), result.getIs_subscribe()));
        // 更新date event
        remindHelper.updateCalendarEvent(
                liveDetail.getIs_subscribe(),
                result.getRemind_data(),
                liveDetail.getDescription());
    }

    @Override
    public void showLiveError(Throwable e) {
        // A failed load closes the page after the toast, so no half-filled detail stays on screen.
        UiToast.showMessage("数据获取失败");
        finish();
    }

    @Override
    public void showDetailError(Throwable e) {
        UiToast.showMessage("数据获取失败");
        finish();
    }

    @Override
    public void handleEvent(EventBusUtils.Events event) {
        super.handleEvent(event);
        // Only cmd 115 is handled here; it reloads the detail through the same path as the first
        // load.
        if (event.cmd == 115) {
            loadDetail();
        }
    }

    @Override
    public int getContentViewRsId() {
        return R.layout.activity_course_details;
    }

    public static void start(Context context, int courseId, boolean isLive) {
        Intent intent = new Intent(context, CourseDetailsActivity.class);
        intent.putExtra("key_int", courseId);
        intent.putExtra("key_boolean", isLive);
        IntentUtils2.launch(context, intent);
    }
    public static void startWithIndex(Context context, int courseId,int index, boolean isLive) {
        Intent intent = new Intent(context, CourseDetailsActivity.class);
        intent.putExtra("key_int", courseId);
        // Only a positive index is stored, so an index of 0 or below opens the whole course.
        if (index>0){
            intent.putExtra("key_int1",index);
        }
        intent.putExtra("key_boolean", isLive);
        IntentUtils2.launch(context, intent);
    }


    private void showInstruments(List<InstrumentBean> list) {
        // A null or empty list leaves any existing icons in place. Otherwise the row is cleared
        // and rebuilt, so reloads do not duplicate icons.
        if (list != null && list.size() != 0) {
            llApparatusDetail.removeAllViews();
            for (int i = 0; i < list.size(); i++) {
                CircleImageView imageview = new CircleImageView(context);
                GlideImageLoader.loadImage(context, imageview, list.get(i).getIcon());
                // Adding with WRAP_CONTENT lets LinearLayout create its own layout params, which
                // are MarginLayoutParams, so the cast below holds. Each icon is then set to 27 dp
                // with a 5 dp gap on the right.
                llApparatusDetail.addView(imageview, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                imageview.setScaleType(ImageView.ScaleType.CENTER_CROP);
                ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams)
                        imageview.getLayoutParams();
                lp.width = SizeUtils.dp2px(27f);
                lp.height = SizeUtils.dp2px(27f);
                lp.rightMargin = SizeUtils.dp2px(5f);
                imageview.setLayoutParams(lp);
            }
        }
    }

    /**
     * 直播结束时的按钮
     */
    private void showLiveEndedButton() {
        btnStartTrain.setBackgroundResource(R.drawable.bg_btn_333333);
        btnStartTrain.setTextColor(Color.WHITE);
        btnStartTrain.setCompoundDrawables(null, null, null, null);
        btnStartTrain.setText(R.string.live_finish);
        btnStartTrain.setPadding(0, 0, 0, 0);
        // After the end the button only shows a toast.
        btnStartTrain.setOnClickListener(v -> UiToast.showMessage(getString(R.string.live_has_ended)));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the decoration that setUpDetailPage added; divider is null if setup never ran.
        if (divider!=null){
            rvCourseList.removeItemDecoration(divider);
        }
    }

    /**
     * Ticks arrive on the main thread. Only live pages with a loaded detail count down, and status
     * 3 does nothing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSecondTimePassEvent(TimeSecondEvent secondEvent) {
        if (!isLive) return;
        if (liveDetail == null) return;
        liveStatus = liveDetail.getLive_status();
        if (liveStatus == 1) {
            countDownToStart();
        } else if (liveStatus == 2) {
            countDownToEnd();
        }
    }

    @Override
    protected void onNetworkChanged(boolean isConnected) {
        super.onNetworkChanged(isConnected);

    }

    /**
     * 直播中每秒减少结束剩余时间
     */
    private void countDownToEnd() {
        remainTimeEnd = liveDetail.getRemain_time_end();
        // Each tick takes one second off the stored remaining time, for example 5 to 4. At 0 or
        // below the status becomes 3 locally and a fresh preview is requested; the redraw then
        // shows the ended button.
        remainTimeEnd = remainTimeEnd - 1;
        liveDetail.setRemain_time_end(remainTimeEnd);
        Log.e("CourseDetails======>", "还剩==" + liveDetail.getRemain_time_end()+"直播结束");
        if (remainTimeEnd <= 0) {
            liveDetail.setLive_status(3);
            getPresenter().loadLivePreview(courseId);
        }
        updateButtonState(liveDetail);
    }

    /**
     * 直播未开始时每秒减少开始剩余时间
     */
    private void countDownToStart() {
        remainTimeStart = liveDetail.getRemain_time_start();
        // Same countdown for the start: at 0 or below the status becomes 2, so the redraw switches
        // to the live button while the preview reloads.
        remainTimeStart = remainTimeStart - 1;
        liveDetail.setRemain_time_start(remainTimeStart);
        Log.e("CourseDetails======>", "还剩==" + liveDetail.getRemain_time_start()+"直播开始");
        if (remainTimeStart <= 0) {
            liveDetail.setLive_status(2);
            getPresenter().loadLivePreview(courseId);
        }
        updateButtonState(liveDetail);
    }

}
