/*
 * Binds PlanPersonInfoActivity's text view, list and next button to views in the source view and
 * routes debounced button clicks to onViewClicked. unbind clears those fields, removes the
 * listener and drops the target, and throws if called twice.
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

public class PlanPersonInfoActivity_ViewBinding<T extends PlanPersonInfoActivity> implements Unbinder {
  protected T target;

  /**
   * Held so unbind can remove the listener from this view.
   */
  private View nextBtnView;

  @UiThread
  public PlanPersonInfoActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Throws at bind time if the layout lacks this id or it has a different type.
    target.mPersonTrainTv = Utils.findRequiredViewAsType(source, R.id.person_train_tv, "field 'mPersonTrainTv'", TextView.class);
    target.mPersonTrainRv = Utils.findRequiredViewAsType(source, R.id.person_train_rv, "field 'mPersonTrainRv'", RecyclerView.class);
    // The same view fills the button field and receives the click listener.
    view = Utils.findRequiredView(source, R.id.person_train_next_btn, "field 'mPersonTrainNextBtn' and method 'onViewClicked'");
    target.mPersonTrainNextBtn = Utils.castView(view, R.id.person_train_next_btn, "field 'mPersonTrainNextBtn'", Button.class);
    nextBtnView = view;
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
    // Rejects a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mPersonTrainTv = null;
    target.mPersonTrainRv = null;
    target.mPersonTrainNextBtn = null;

    // Detaching the listener keeps the button from referring to the activity after unbinding.
    nextBtnView.setOnClickListener(null);
    nextBtnView = null;

    this.target = null;
  }
}
