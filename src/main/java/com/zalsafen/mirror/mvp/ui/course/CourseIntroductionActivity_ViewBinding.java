/*
 * Looks up the four views of the course introduction screen by id and assigns them to the
 * activity's fields. unbind nulls those fields and clears the target, and it throws if run a
 * second time. No click listeners are wired here, so unbind has none to remove.
 */
package com.zalsafen.mirror.mvp.ui.course;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalsafen.mirror.R;

public class CourseIntroductionActivity_ViewBinding<T extends CourseIntroductionActivity> implements Unbinder {
  protected T target;

  @UiThread
  public CourseIntroductionActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the layout or the view is not of the given
    // class.
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.tvTrainPre = Utils.findRequiredViewAsType(source, R.id.tv_train_pre, "field 'tvTrainPre'", TextView.class);
    target.tvNotice = Utils.findRequiredViewAsType(source, R.id.tv_notice, "field 'tvNotice'", TextView.class);
    target.mRvApparatus = Utils.findRequiredViewAsType(source, R.id.rv_apparatus, "field 'mRvApparatus'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.tvContent = null;
    target.tvTrainPre = null;
    target.tvNotice = null;
    target.mRvApparatus = null;

    this.target = null;
  }
}
