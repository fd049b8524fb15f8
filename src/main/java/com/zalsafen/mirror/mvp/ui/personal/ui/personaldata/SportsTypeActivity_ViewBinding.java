/*
 * Connects SportsTypeActivity to its layout: the constructor looks up the title text, list and
 * confirm button by id, assigns them to the activity's fields, and routes confirm clicks to
 * onViewClicked through a debouncing listener. unbind reverses this by nulling the fields and the
 * stored button and removing its click listener; a second call throws IllegalStateException
 * because target is already null.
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

public class SportsTypeActivity_ViewBinding<T extends SportsTypeActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can detach the click listener from the same view.
   */
  private View personTrainNextBtnView;

  @UiThread
  public SportsTypeActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.mPersonTrainTv = Utils.findRequiredViewAsType(source, R.id.person_train_tv, "field 'mPersonTrainTv'", TextView.class);
    target.mPersonTrainRv = Utils.findRequiredViewAsType(source, R.id.person_train_rv, "field 'mPersonTrainRv'", RecyclerView.class);
    personTrainNextBtnView = Utils.findRequiredView(source, R.id.person_train_next_btn, "field 'mPersonTrainNextBtn' and method 'onViewClicked'");
    target.mPersonTrainNextBtn = Utils.castView(personTrainNextBtnView, R.id.person_train_next_btn, "field 'mPersonTrainNextBtn'", Button.class);
    personTrainNextBtnView.setOnClickListener(new DebouncingOnClickListener() {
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

    target.mPersonTrainTv = null;
    target.mPersonTrainRv = null;
    target.mPersonTrainNextBtn = null;

    personTrainNextBtnView.setOnClickListener(null);
    personTrainNextBtnView = null;

    this.target = null;
  }
}
