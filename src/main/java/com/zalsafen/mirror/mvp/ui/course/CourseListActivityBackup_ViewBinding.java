/*
 * Binds the title, back button, top bar and list of CourseListActivityBackup and forwards back
 * button clicks to its onViewClicked. The constructor looks up each view by id, casts it and
 * assigns it to the target. unbind nulls those fields, removes the back button's listener and
 * clears the target, and it throws on a second call.
 */
package com.zalsafen.mirror.mvp.ui.course;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalsafen.mirror.R;

public class CourseListActivityBackup_ViewBinding<T extends CourseListActivityBackup> implements Unbinder {
  protected T target;

  /**
   * Kept so that unbind can remove the listener after the target's button field is nulled.
   */
  private View topBackBtnView;

  @UiThread
  public CourseListActivityBackup_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'mTitleTv'", TextView.class);
    // Fetched as a plain View so that one reference serves both the typed field and the kept
    // listener view.
    view = Utils.findRequiredView(source, R.id.top_back_btn, "field 'mTopBackBtn' and method 'onViewClicked'");
    target.mTopBackBtn = Utils.castView(view, R.id.top_back_btn, "field 'mTopBackBtn'", Button.class);
    topBackBtnView = view;
    // Debounced, so rapid repeat taps on the back button are dropped before onViewClicked runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked();
      }
    });
    target.mTopRl = Utils.findRequiredViewAsType(source, R.id.top_rl, "field 'mTopRl'", RelativeLayout.class);
    target.mCourseListRcy = Utils.findRequiredViewAsType(source, R.id.course_list_rcy, "field 'mCourseListRcy'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Throws if bindings were already cleared by an earlier unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.mTitleTv = null;
    target.mTopBackBtn = null;
    target.mTopRl = null;
    target.mCourseListRcy = null;

    // Detaches the listener, which references the target, from the back button view.
    topBackBtnView.setOnClickListener(null);
    topBackBtnView = null;

    this.target = null;
  }
}
