/*
 * Binds PlanDayTypeActivity's annotated fields to views inside the given source view and sends
 * complete-button clicks to onViewClicked through ButterKnife's DebouncingOnClickListener, which
 * ignores rapid repeat clicks. unbind undoes this: it clears the fields, removes the click
 * listener and drops the target. One binding should be unbound once; a second unbind throws.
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

public class PlanDayTypeActivity_ViewBinding<T extends PlanDayTypeActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can detach the click listener from the same view.
   */
  private View completeBtnView;

  @UiThread
  public PlanDayTypeActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing or the view has another type, so a
    // layout mismatch fails at bind time instead of later.
    target.mPersonTimeDayTv = Utils.findRequiredViewAsType(source, R.id.person_time_day_tv, "field 'mPersonTimeDayTv'", TextView.class);
    target.mPersonTimeDayRv = Utils.findRequiredViewAsType(source, R.id.person_time_day_rv, "field 'mPersonTimeDayRv'", RecyclerView.class);
    target.mPersonTimeMinuteTv = Utils.findRequiredViewAsType(source, R.id.person_time_minute_tv, "field 'mPersonTimeMinuteTv'", TextView.class);
    target.mPersonTimeMinuteRv = Utils.findRequiredViewAsType(source, R.id.person_time_minute_rv, "field 'mPersonTimeMinuteRv'", RecyclerView.class);
    // One lookup serves both the button field and the click wiring; the description names both for
    // the error message.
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
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mPersonTimeDayTv = null;
    target.mPersonTimeDayRv = null;
    target.mPersonTimeMinuteTv = null;
    target.mPersonTimeMinuteRv = null;
    target.mPersonInfoCompleteBtn = null;

    // Removing the listener stops the button from keeping a reference to the activity.
    completeBtnView.setOnClickListener(null);
    completeBtnView = null;

    this.target = null;
  }
}
