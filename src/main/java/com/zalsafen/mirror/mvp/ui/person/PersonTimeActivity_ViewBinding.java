/*
 * Binds PersonTimeActivity's two labels, two recycler views and complete button from the given
 * source view into the activity's fields. Clicks on the button are routed to the activity's
 * onViewClicked, which submits the collected request. unbind clears those fields, removes the
 * click listener and drops the target; calling it a second time throws.
 */
package com.zalsafen.mirror.mvp.ui.person;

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

public class PersonTimeActivity_ViewBinding<T extends PersonTimeActivity> implements Unbinder {
  protected T target;

  /**
   * The same view object as mPersonInfoCompleteBtn, held here so the listener can still be removed
   * after the activity's field is cleared.
   */
  private View completeBtnView;

  @UiThread
  public PersonTimeActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mPersonTimeDayTv = Utils.findRequiredViewAsType(source, R.id.person_time_day_tv, "field 'mPersonTimeDayTv'", TextView.class);
    target.mPersonTimeDayRv = Utils.findRequiredViewAsType(source, R.id.person_time_day_rv, "field 'mPersonTimeDayRv'", RecyclerView.class);
    target.mPersonTimeMinuteTv = Utils.findRequiredViewAsType(source, R.id.person_time_minute_tv, "field 'mPersonTimeMinuteTv'", TextView.class);
    target.mPersonTimeMinuteRv = Utils.findRequiredViewAsType(source, R.id.person_time_minute_rv, "field 'mPersonTimeMinuteRv'", RecyclerView.class);
    // Looked up untyped first because this one view serves both the typed field cast and the click
    // listener.
    view = Utils.findRequiredView(source, R.id.person_info_complete_btn, "field 'mPersonInfoCompleteBtn' and method 'onViewClicked'");
    target.mPersonInfoCompleteBtn = Utils.castView(view, R.id.person_info_complete_btn, "field 'mPersonInfoCompleteBtn'", Button.class);
    completeBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mPersonTimeDayTv = null;
    target.mPersonTimeDayRv = null;
    target.mPersonTimeMinuteTv = null;
    target.mPersonTimeMinuteRv = null;
    target.mPersonInfoCompleteBtn = null;

    // Without this, a click arriving after unbind would still reach onViewClicked through the
    // captured target.
    completeBtnView.setOnClickListener(null);
    completeBtnView = null;

    this.target = null;
  }
}
