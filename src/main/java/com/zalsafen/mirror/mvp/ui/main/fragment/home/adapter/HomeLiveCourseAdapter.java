/*
 * Renders live course cards with a start time, title, coach, category, coach avatar, instrument
 * icons and one status view whose role depends on live_status. applyStatus is the single place
 * that picks the status look, and both the full bind and the payload bind run through it. For an
 * upcoming live, a tap subscribes, or asks for confirmation first when the course is already
 * subscribed. SubscribeLiveNetServer's callback then posts a LiveSubscribeEvent and updates the
 * calendar reminder. Passing that event to onSubscribeChanged, or a live course to
 * onLiveStateChanged, redraws only the status view of the matching row.
 */
package com.zalsafen.mirror.mvp.ui.main.fragment.home.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lib.common.host.HostHelper;
import com.zalsafen.mirror.R;
import com.zalsafen.mirror.data.event.BaseEvent;
import com.zalsafen.mirror.data.event.live.LiveSubscribeEvent;
import com.zalsafen.mirror.data.resp.course.InstrumentBean;
import com.zalsafen.mirror.data.resp.course.LiveCourseResp;
import com.zalsafen.mirror.mvp.ui.base.BaseCustomAdapter;
import com.zalsafen.mirror.mvp.ui.course.logic.CalendarReminder;
import com.zalsafen.mirror.utils.ScreenUtil;
import com.zalsafen.mirror.utils.glide.GlideImageLoader;
import com.zalsafen.mirror.utils.network.SubscribeLiveNetServer;
import com.zalsafen.mirror.widget.dialog.ConfirmCancelSubscribeDialog;
import de.hdodenhof.circleimageview.CircleImageView;

import java.text.SimpleDateFormat;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class HomeLiveCourseAdapter extends BaseCustomAdapter<LiveCourseResp> {
    private boolean fullWidth = false;

    private Activity ctx;
    /**
     * Created once in the constructor from the activity, and used after every subscribe toggle.
     */
    private CalendarReminder remindHelper;
    /**
     * Holds only the most recently shown confirmation dialog; each call to showSubscribeOptions
     * replaces it.
     */
    private ConfirmCancelSubscribeDialog subscribeDialog;

    public HomeLiveCourseAdapter(final Activity ctx, boolean isFullWidth) {
        super(R.layout.item_home_live_layout);

        this.ctx = ctx;
        fullWidth = isFullWidth;
        remindHelper = new CalendarReminder(this.ctx);
    }

    @Override
    protected View getItemView(int viewType, ViewGroup parent) {
        View rootView = super.getItemView(viewType, parent);
        if (fullWidth) {
            // For example, a 1080px display at density 3 gives 1080 - 180 = 900px per row.
            rootView.getLayoutParams().width = ScreenUtil.getDisplayWidth(HostHelper.getInstance().getAppContext()) - SizeUtils.dp2px(60);
        }
        return rootView;
    }

    @Override
    protected void convert(BaseViewHolder holder, final LiveCourseResp data) {
        final long liveStartTime = data.getLive_start_time();
        // live_start_time is multiplied by 1000 because TimeUtils.millis2String takes
        // milliseconds, and the pattern is formatted with the device's default time zone.
        holder.setText(R.id.item_live_time_tv, TimeUtils.millis2String(liveStartTime * 1000, new SimpleDateFormat("yyyy/MM/dd/HH:mm")));


        holder.setText(R.id.item_title_tv, data.getTitle());
        holder.setText(R.id.item_coach_tv, data.getCoach());
        holder.setText(R.id.item_tag_tv, data.getCategory());

        applyStatus(holder, data);

        // Coach-Avatar
        ImageView coachIv = holder.itemView.findViewById(R.id.item_coach_cover_iv);
        GlideImageLoader.loadImage(coachIv, data.getCoach_image());

        // Instrument-Icons
        LinearLayout instrumentViews = holder.itemView.findViewById(R.id.item_live_tag_rv);
        addInstrumentIcons(data.getInstrument(), instrumentViews);
    }

    private void applyStatus(BaseViewHolder holder, LiveCourseResp data) {
        final int state = data.getLive_status();
        // Status 1 gets the subscribe button, 2 gets the live label, and any other value hides the
        // view. Every branch sets visibility itself because recycled rows share the same
        // item_live_status_tv.
        if (state == 1) {
            // 直播未开始
            bindSubscribeStatus(holder, data);
        } else if (state == 2) {
            // 直播中
            showLivingStatus(holder);
        } else {
            // 已结束
            hideStatus(holder);
        }
    }


    /**
     * 用于绑定 [订阅/取消订阅] 按钮内容
     */
    @SuppressLint("CheckResult")
    private void bindSubscribeStatus(BaseViewHolder holder, final LiveCourseResp data) {
        TextView subscribeButton = holder.getView(R.id.item_live_status_tv);
        subscribeButton.setVisibility(View.VISIBLE);

        // Only an is_subscribe of exactly 1 counts as subscribed.
        boolean isSubscribed = data.getIs_subscribe() == 1;
        styleSubscribeButton(subscribeButton, isSubscribed);

        subscribeButton.setOnClickListener(v -> {
            // The state is read again when tapped, not taken from isSubscribed, so a change made
            // by onSubscribeChanged after binding is honoured.
            if (data.getIs_subscribe() == 1) {
                showSubscribeOptions(data);
            } else {
                toggleSubscribe(data);
            }
        });
    }

    /**
     * 显示 [确认/取消] 订阅对话框
     */
    private void showSubscribeOptions(final LiveCourseResp data) {
        // A new dialog is built on every tap. The confirm listener is attached after show() and
        // calls the same toggle as an unsubscribed tap.
        subscribeDialog = new ConfirmCancelSubscribeDialog(ctx);
        subscribeDialog.show();
        subscribeDialog.setOnConfirmListener(() -> toggleSubscribe(data));
    }

    /**
     * 订阅/取消订阅
     */
    private void toggleSubscribe(final LiveCourseResp data) {
        SubscribeLiveNetServer.getInstance()
                .changeSubscribeState(data.getId(), subscribeLiveResp -> {
                    Log.e("日历========>", "changeSubscribeState");
                    // The event carries the state returned by the server, not the local one.
                    EventBus.getDefault().post(new LiveSubscribeEvent(data.getId(),
                            subscribeLiveResp.getIs_subscribe()));

                    // The first argument is the item's is_subscribe as read when the callback
                    // runs, after the event has been posted.
                    remindHelper.updateCalendarEvent(data.getIs_subscribe(),
                            subscribeLiveResp.getRemind_data(),
                            data.getDuration());
                });
    }


    /**
     * 直播中
     */
    private void showLivingStatus(BaseViewHolder holder) {
        TextView liveStatusIv = holder.getView(R.id.item_live_status_tv);
        liveStatusIv.setCompoundDrawablesWithIntrinsicBounds(loadDrawable(R.mipmap.ic_live_ing), null, null, null);
        liveStatusIv.setBackgroundResource(R.drawable.bg_white_live_status);
        liveStatusIv.setText(R.string.living_now);
        liveStatusIv.setTextColor(0xFF000000);
        // The listener is cleared because this view may have been bound as a subscribe button in a
        // recycled row.
        liveStatusIv.setOnClickListener(null);
        liveStatusIv.setClickable(false);
        liveStatusIv.setVisibility(View.VISIBLE);
    }

    /**
     * 隐藏直播状态
     */
    private void hideStatus(BaseViewHolder holder) {
        TextView liveStatusIv = holder.getView(R.id.item_live_status_tv);
        // Only visibility changes, because the next applyStatus call sets every other property
        // before the view is shown again.
        liveStatusIv.setVisibility(View.GONE);
    }

    /**
     * The argument supplies only the id; the row is redrawn from the list's own item, so that
     * item's live_status must already hold the new value.
     */
    public void onLiveStateChanged(LiveCourseResp data) { //直播状态发生变化
        if (data == null) return;
        List<LiveCourseResp> lst = getData();
        if (lst.size() == 0) return;

        LiveCourseResp liveCourse = null;
        for (int k = 0; k < lst.size(); k++) {
            liveCourse = lst.get(k);
            if (liveCourse.getId() == data.getId()) {
                Log.e("live_adapter==========>",liveCourse.getRemain_time_start()+"");

                // This payload makes onBindViewHolder run applyStatus only, so text and images are
                // not reloaded.
                notifyItemChanged(k, "live_state_change");
                break;
            }
        }
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position, List<Object> payloads) {
        if (!payloads.isEmpty()) {
            List<LiveCourseResp> data = getData();
            // Every non-empty payload, whether a live state change or a subscribe change, restyles
            // just the status view from the current list item.
            applyStatus(holder, data.get(position));
        } else {
            super.onBindViewHolder(holder, position, payloads);
        }
    }

    /**
     * 处理订阅按钮内容
     */
    private void styleSubscribeButton(TextView v, boolean isSubscribed) {
        // Subscribed shows ic_subscribe_ed on a gray background with opaque white text; otherwise
        // it shows ic_to_subscribe on a white background with opaque black text.
        v.setCompoundDrawablesWithIntrinsicBounds(isSubscribed ?
                loadDrawable(R.mipmap.ic_subscribe_ed) :
                loadDrawable(R.mipmap.ic_to_subscribe), null, null, null);
        v.setBackgroundResource(isSubscribed ? R.drawable.bg_gray_live_status : R.drawable.bg_white_live_status);
        v.setText(isSubscribed ? R.string.subscribe_ed : R.string.subscribe_now);
        v.setTextColor(isSubscribed ? 0xFFFFFFFF : 0xFF000000);
    }

    /**
     * 处理课程的器械图片
     */
    private void addInstrumentIcons(List<InstrumentBean> instruments, LinearLayout instrumentLL) {
        // A null or empty list leaves the container empty. The container is cleared first
        // because rows are recycled. Each icon is 27dp
        // square with a 5dp right gap.
        instrumentLL.removeAllViews();
        if (instruments == null || instruments.size() == 0) return;
        for (int m = 0; m < instruments.size(); m++) {
            CircleImageView iv = new CircleImageView(ctx);
            GlideImageLoader.loadImage(ctx, iv, instruments.get(m).getIcon());
            instrumentLL.addView(iv, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);

            iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // addView with WRAP_CONTENT gives LinearLayout params, which extend
            // MarginLayoutParams, so this cast holds; at density 3 the icon is 81px square with a
            // 15px gap.
            ViewGroup.MarginLayoutParams lp = ((ViewGroup.MarginLayoutParams) iv.getLayoutParams());
            lp.width = SizeUtils.dp2px(27f);
            lp.height = SizeUtils.dp2px(27f);
            lp.rightMargin = SizeUtils.dp2px(5f);
            iv.setLayoutParams(lp);
        }
    }


    /**
     * 处理订阅状态变化
     */
    public void onSubscribeChanged(LiveSubscribeEvent event) {
        if (!isEventApplicable(event)) {
            return;
        }
        List<LiveCourseResp> lst = getData();
        LiveCourseResp liveCourse = null;
        for (int k = 0; k < lst.size(); k++) {
            // Only the first matching id is updated, and the model is changed before the notify so
            // that applyStatus reads the new value.
            if (lst.get(k).getId() == event.getLiveId()) {
                liveCourse = lst.get(k);
                liveCourse.setIs_subscribe(event.getLiveSubscribeState());

                notifyItemChanged(k, "live_subscribe_change");
                break;
            }
        }
    }

    /**
     * 过滤无效的订阅事件
     */
    private boolean isEventApplicable(BaseEvent event) {
        // Returns false for a null event or an empty list, so onSubscribeChanged does nothing in
        // either case.
        if (event == null) return false;
        List<LiveCourseResp> lst = getData();
        return !(lst.size() == 0);
    }
}
