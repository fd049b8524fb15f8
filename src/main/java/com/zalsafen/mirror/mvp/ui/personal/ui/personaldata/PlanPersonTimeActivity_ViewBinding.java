/*
 * Binds PlanPersonTimeActivity's two labels, two grids and complete button to views in the source
 * view and sends debounced clicks to onViewClicked, which starts the save. unbind clears the
 * fields, detaches the listener and drops the target; calling it again throws.
 */
package com.zalsafen.mirror.mvp.ui.personal.ui.personaldata;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalsafen.mirror.R;

public class PlanPersonTimeActivity_ViewBinding<T extends PlanPersonTimeActivity> implements Unbinder {
  protected T target;

  /**
   * Held so unbind can clear its click listener.
   */
  private View completeBtnView;

  @UiThread
  public PlanPersonTimeActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Throws at bind time if the id is missing or the view is not a TextView.
    target.mPersonTimeDayTv = Utils.findRequiredViewAsType(source, R.id.person_time_day_tv, "field 'mPersonTimeDayTv'", TextView.class);
    target.mPersonTimeDayRv = Utils.findRequiredViewAsType(source, R.id.person_time_day_rv, "field 'mPersonTimeDayRv'", RecyclerView.class);
    target.mPersonTimeMinuteTv = Utils.findRequiredViewAsType(source, R.id.person_time_minute_tv, "field 'mPersonTimeMinuteTv'", TextView.class);
    target.mPersonTimeMinuteRv = Utils.findRequiredViewAsType(source, R.id.person_time_minute_rv, "field 'mPersonTimeMinuteRv'", RecyclerView.class);
    // The one lookup serves both the button field and the click listener.
    view = Utils.findRequiredView(source, R.id.person_info_complete_btn, "field 'mPersonInfoCompleteBtn' and method 'onViewClicked'");
    target.mPersonInfoCompleteBtn = Utils.castView(view, R.id.person_info_complete_btn, "field 'mPersonInfoCompleteBtn'", Button.class);
    completeBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means the bindings were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mPersonTimeDayTv = null;
    target.mPersonTimeDayRv = null;
    target.mPersonTimeMinuteTv = null;
    target.mPersonTimeMinuteRv = null;
    target.mPersonInfoCompleteBtn = null;

    // Without this the button would keep a reference to the finished activity.
    completeBtnView.setOnClickListener(null);
    completeBtnView = null;

    this.target = null;
  }
}
