/*
 * Connects PlanTypeActivity's three view fields to views in its layout and routes the next
 * button's clicks to onViewClicked; unbind undoes both. The constructor has to run before the
 * activity uses those fields, and unbind works only once.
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

public class PlanTypeActivity_ViewBinding<T extends PlanTypeActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can remove the click listener installed here.
   */
  private View viewNextBtn;

  @UiThread
  public PlanTypeActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view is not of the stated class, and the
    // quoted text names the field in that error.
    target.mPersonTrainTv = Utils.findRequiredViewAsType(source, R.id.person_train_tv, "field 'mPersonTrainTv'", TextView.class);
    target.mPersonTrainRv = Utils.findRequiredViewAsType(source, R.id.person_train_rv, "field 'mPersonTrainRv'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.person_train_next_btn, "field 'mPersonTrainNextBtn' and method 'onViewClicked'");
    target.mPersonTrainNextBtn = Utils.castView(view, R.id.person_train_next_btn, "field 'mPersonTrainNextBtn'", Button.class);
    viewNextBtn = view;
    // The debouncing listener ignores rapid repeat clicks, so a quick double tap does not post the
    // selection twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mPersonTrainTv = null;
    target.mPersonTrainRv = null;
    target.mPersonTrainNextBtn = null;

    // Removing the listener stops the button from holding a reference to the activity.
    viewNextBtn.setOnClickListener(null);
    viewNextBtn = null;

    this.target = null;
  }
}
