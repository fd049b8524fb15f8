/*
 * Wires CourseSelectionActivity's @BindView fields and its @OnClick method to the views of its
 * layout. The constructor looks up every view by id, casts it to the field's type and stores it on
 * the target. It also attaches debounced click listeners to the reset and confirm buttons that
 * call onViewClicked. unbind undoes all of this: it nulls each field, removes both listeners and
 * drops the target, after which a second call throws.
 */
package com.zalsafen.mirror.mvp.ui.course;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalsafen.mirror.R;

public class CourseSelectionActivity_ViewBinding<T extends CourseSelectionActivity> implements Unbinder {
  /**
   * Non-null from construction until unbind. unbind uses null here to detect that it has already
   * run.
   */
  protected T target;

  /**
   * Kept so unbind can still reach the button to detach its listener, because unbind nulls
   * target.mResetBtn before removing the listeners.
   */
  private View resetBtnView;

  private View confirmBtnView;

  @UiThread
  public CourseSelectionActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // A required lookup throws when the id is missing from source or the view is of another type,
    // and the description string names the field. A layout change therefore fails here at bind
    // time rather than leaving a null field to fail later.
    target.mLevelTv = Utils.findRequiredViewAsType(source, R.id.level_tv, "field 'mLevelTv'", TextView.class);
    target.mLevelRcy = Utils.findRequiredViewAsType(source, R.id.level_rcy, "field 'mLevelRcy'", RecyclerView.class);
    target.mLevelLl = Utils.findRequiredViewAsType(source, R.id.level_ll, "field 'mLevelLl'", LinearLayout.class);
    target.mCategoryTv = Utils.findRequiredViewAsType(source, R.id.category_tv, "field 'mCategoryTv'", TextView.class);
    target.mCategoryRcy = Utils.findRequiredViewAsType(source, R.id.category_rcy, "field 'mCategoryRcy'", RecyclerView.class);
    target.mCategoryLl = Utils.findRequiredViewAsType(source, R.id.category_ll, "field 'mCategoryLl'", LinearLayout.class);
    target.mDurationTv = Utils.findRequiredViewAsType(source, R.id.duration_tv, "field 'mDurationTv'", TextView.class);
    target.mDurationRcy = Utils.findRequiredViewAsType(source, R.id.duration_rcy, "field 'mDurationRcy'", RecyclerView.class);
    target.mDurationLl = Utils.findRequiredViewAsType(source, R.id.duration_ll, "field 'mDurationLl'", LinearLayout.class);
    target.mChargeTv = Utils.findRequiredViewAsType(source, R.id.charge_tv, "field 'mChargeTv'", TextView.class);
    target.mChargeRcy = Utils.findRequiredViewAsType(source, R.id.charge_rcy, "field 'mChargeRcy'", RecyclerView.class);
    target.mChargeLl = Utils.findRequiredViewAsType(source, R.id.charge_ll, "field 'mChargeLl'", LinearLayout.class);
    target.mIsAiTv = Utils.findRequiredViewAsType(source, R.id.is_ai_tv, "field 'mIsAiTv'", TextView.class);
    target.mIsAiRcy = Utils.findRequiredViewAsType(source, R.id.is_ai_rcy, "field 'mIsAiRcy'", RecyclerView.class);
    target.mIsAiLl = Utils.findRequiredViewAsType(source, R.id.is_ai_ll, "field 'mIsAiLl'", LinearLayout.class);
    // The button is first found as a plain View so that one reference serves the typed field, the
    // saved listener view and the click listener.
    view = Utils.findRequiredView(source, R.id.reset_btn, "field 'mResetBtn' and method 'onViewClicked'");
    target.mResetBtn = Utils.castView(view, R.id.reset_btn, "field 'mResetBtn'", Button.class);
    resetBtnView = view;
    // DebouncingOnClickListener ignores further debounced taps until it re-enables itself on the
    // next main-thread post. A fast double tap on confirm therefore does not run submitSelection
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.confirm_btn, "field 'mConfirmBtn' and method 'onViewClicked'");
    target.mConfirmBtn = Utils.castView(view, R.id.confirm_btn, "field 'mConfirmBtn'", Button.class);
    confirmBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mBtnLl = Utils.findRequiredViewAsType(source, R.id.btn_ll, "field 'mBtnLl'", LinearLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second call to unbind lands here, because the last step of unbind sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mLevelTv = null;
    target.mLevelRcy = null;
    target.mLevelLl = null;
    target.mCategoryTv = null;
    target.mCategoryRcy = null;
    target.mCategoryLl = null;
    target.mDurationTv = null;
    target.mDurationRcy = null;
    target.mDurationLl = null;
    target.mChargeTv = null;
    target.mChargeRcy = null;
    target.mChargeLl = null;
    target.mIsAiTv = null;
    target.mIsAiRcy = null;
    target.mIsAiLl = null;
    target.mResetBtn = null;
    target.mConfirmBtn = null;
    target.mBtnLl = null;

    // Removing the listeners means the buttons no longer hold the anonymous listeners, which
    // capture target, after unbind.
    resetBtnView.setOnClickListener(null);
    resetBtnView = null;
    confirmBtnView.setOnClickListener(null);
    confirmBtnView = null;

    this.target = null;
  }
}
