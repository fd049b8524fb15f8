/*
 * Binds the live-finish screen's views into LiveFinishActivity's fields, wires the click handlers,
 * and undoes both in unbind. The constructor looks up each view by id under source, so every
 * listed id must exist in the inflated layout, or ButterKnife's Utils throws and names the missing
 * field. Back and share clicks both go to target.onClick with the clicked view, while delete goes
 * to the no-argument onViewClicked. The three clickable views are kept in private fields so that
 * unbind can detach their listeners, and unbind can run only once.
 */
package com.zalsafen.mirror.mvp.ui.live;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.LineChart;
import com.zalsafen.mirror.R;
import com.zalsafen.mirror.widget.CustomCircularProgressView;

public class LiveFinishActivity_ViewBinding<T extends LiveFinishActivity> implements Unbinder {
    /**
     * Set by the constructor and cleared by unbind, so null means the bindings are already
     * released.
     */
    protected T target;

    /**
     * The clickable views are held here, apart from the target's fields, so unbind can still reach
     * them to clear their listeners.
     */
    private View viewIvBack;
    private View viewIvShare;
    private View viewTvDel;

    @UiThread
    public LiveFinishActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // The description string is used only in the exception message raised when the id is
        // missing or has the wrong type.
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        viewIvBack = view;
        // The debouncing listener drops clicks that arrive while an earlier one is still pending,
        // so a fast double tap reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.ivCover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'ivCover'", ImageView.class);
        target.tvCourseName = Utils.findRequiredViewAsType(source, R.id.tv_course_name, "field 'tvCourseName'", TextView.class);
        target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
        target.tvFinishTip = Utils.findRequiredViewAsType(source, R.id.tv_finish_tip, "field 'tvFinishTip'", TextView.class);
        target.tvTimeCourse = Utils.findRequiredViewAsType(source, R.id.tv_time_course, "field 'tvTimeCourse'", TextView.class);
        target.tvKcal = Utils.findRequiredViewAsType(source, R.id.tv_kcal, "field 'tvKcal'", TextView.class);
        target.tvTipKcal = Utils.findRequiredViewAsType(source, R.id.tv_tip_kcal, "field 'tvTipKcal'", TextView.class);
        target.ivCourseContent = Utils.findRequiredViewAsType(source, R.id.iv_course_content, "field 'ivCourseContent'", TextView.class);
        // Unlike back and share, delete calls onViewClicked without passing the view.
        view = Utils.findRequiredView(source, R.id.tv_del, "field 'tvDel' and method 'onViewClicked'");
        target.tvDel = Utils.castView(view, R.id.tv_del, "field 'tvDel'", TextView.class);
        viewTvDel = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
        target.rvCourseList = Utils.findRequiredViewAsType(source, R.id.rv_course_list, "field 'rvCourseList'", RecyclerView.class);
        // Share uses the same onClick as back, and the clicked view is passed as the argument.
        view = Utils.findRequiredView(source, R.id.iv_share, "field 'ivShare' and method 'onClick'");
        target.ivShare = Utils.castView(view, R.id.iv_share, "field 'ivShare'", ImageView.class);
        viewIvShare = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.cProgress = Utils.findRequiredViewAsType(source, R.id.cprogress, "field 'cProgress'", CustomCircularProgressView.class);
        target.rListRateSection = Utils.findRequiredViewAsType(source, R.id.rlist_rate_section, "field 'rListRateSection'", RecyclerView.class);
        target.lineChat = Utils.findRequiredViewAsType(source, R.id.line_chat, "field 'lineChat'", LineChart.class);
        target.tvBmp = Utils.findRequiredViewAsType(source, R.id.tv_bmp, "field 'tvBmp'", TextView.class);
        target.tvShowMessage = Utils.findRequiredViewAsType(source, R.id.tv_show_message, "field 'tvShowMessage'", TextView.class);
        target.llProgress = Utils.findRequiredViewAsType(source, R.id.ll_progress, "field 'llProgress'", FrameLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Guards against a second unbind, because viewIvBack would already be null and clearing
        // its listener would throw a NullPointerException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.ivBack = null;
        target.ivCover = null;
        target.tvCourseName = null;
        target.tvDate = null;
        target.tvFinishTip = null;
        target.tvTimeCourse = null;
        target.tvKcal = null;
        target.tvTipKcal = null;
        target.ivCourseContent = null;
        target.tvDel = null;
        target.rvCourseList = null;
        target.ivShare = null;
        target.cProgress = null;
        target.rListRateSection = null;
        target.lineChat = null;
        target.tvBmp = null;
        target.tvShowMessage = null;
        target.llProgress = null;

        // The anonymous listeners capture the final target, so clearing them stops the views from
        // keeping the activity reachable.
        viewIvBack.setOnClickListener(null);
        viewIvBack = null;
        viewTvDel.setOnClickListener(null);
        viewTvDel = null;
        viewIvShare.setOnClickListener(null);
        viewIvShare = null;

        // Cleared last, so any later unbind hits the guard above.
        this.target = null;
    }
}
