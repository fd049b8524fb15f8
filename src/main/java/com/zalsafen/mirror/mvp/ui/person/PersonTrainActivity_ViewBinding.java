/*
 * Binds the training-preference screen: the label, the recycler view and the next button are found
 * by id in source and stored on the PersonTrainActivity. A click on the button invokes
 * onViewClicked, which moves on to the time screen. unbind undoes this once; calling it again
 * throws IllegalStateException.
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

public class PersonTrainActivity_ViewBinding<T extends PersonTrainActivity> implements Unbinder {
  protected T target;

  private View nextBtnView;

  @UiThread
  public PersonTrainActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mPersonTrainTv = Utils.findRequiredViewAsType(source, R.id.person_train_tv, "field 'mPersonTrainTv'", TextView.class);
    target.mPersonTrainRv = Utils.findRequiredViewAsType(source, R.id.person_train_rv, "field 'mPersonTrainRv'", RecyclerView.class);
    // The lookup description names both the field and the click method because both depend on this
    // one view.
    view = Utils.findRequiredView(source, R.id.person_train_next_btn, "field 'mPersonTrainNextBtn' and method 'onViewClicked'");
    target.mPersonTrainNextBtn = Utils.castView(view, R.id.person_train_next_btn, "field 'mPersonTrainNextBtn'", Button.class);
    nextBtnView = view;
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

    target.mPersonTrainTv = null;
    target.mPersonTrainRv = null;
    target.mPersonTrainNextBtn = null;

    // Removing the listener means the view no longer reaches the activity through the captured
    // target.
    nextBtnView.setOnClickListener(null);
    nextBtnView = null;

    this.target = null;
  }
}
