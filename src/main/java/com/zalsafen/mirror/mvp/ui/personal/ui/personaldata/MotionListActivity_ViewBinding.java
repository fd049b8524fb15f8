/*
 * Fills the MotionListActivity's view fields from the given layout and sends taps on tvLeft and
 * tvRight to the activity's onClick. unbind undoes all of this. The constructor looks up each view
 * by id in the source view and throws if a view is missing or has the wrong type. It also keeps
 * its own references to the two clickable views so unbind can detach their listeners. Call unbind
 * at most once: a second call finds target null and throws.
 */
package com.zalsafen.mirror.mvp.ui.personal.ui.personaldata;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalsafen.mirror.R;

public class MotionListActivity_ViewBinding<T extends MotionListActivity> implements Unbinder {
  /**
   * The activity whose fields are filled; it is null after unbind.
   */
  protected T target;

  /**
   * Kept apart from target.tvLeft because unbind nulls that field before it removes the listener,
   * and this reference is still needed then.
   */
  private View viewTvLeft;

  private View viewTvRight;

  @UiThread
  public MotionListActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tvAll = Utils.findRequiredViewAsType(source, R.id.tv_all, "field 'tvAll'", TextView.class);
    target.tvAllka = Utils.findRequiredViewAsType(source, R.id.tv_allka, "field 'tvAllka'", TextView.class);
    target.tvAllday = Utils.findRequiredViewAsType(source, R.id.tv_allday, "field 'tvAllday'", TextView.class);
    target.tvConday = Utils.findRequiredViewAsType(source, R.id.tv_conday, "field 'tvConday'", TextView.class);
    target.monLeft = Utils.findRequiredViewAsType(source, R.id.mon_left, "field 'monLeft'", LinearLayout.class);
    // Looked up as a plain View first so that one reference can take the listener and be kept for
    // unbind. If the id is absent, the error message names both the field and the method.
    view = Utils.findRequiredView(source, R.id.tv_left, "field 'tvLeft' and method 'onClick'");
    target.tvLeft = Utils.castView(view, R.id.tv_left, "field 'tvLeft'", TextView.class);
    viewTvLeft = view;
    // Both tvLeft and tvRight forward to the same target.onClick, so the view passed in is the
    // only thing that tells them apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onClick'");
    target.tvRight = Utils.castView(view, R.id.tv_right, "field 'tvRight'", TextView.class);
    viewTvRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.monRight = Utils.findRequiredViewAsType(source, R.id.mon_right, "field 'monRight'", LinearLayout.class);
    target.reWeek = Utils.findRequiredViewAsType(source, R.id.re_week, "field 'reWeek'", RecyclerView.class);
    target.reDay = Utils.findRequiredViewAsType(source, R.id.re_day, "field 'reDay'", RecyclerView.class);
    target.reAll = Utils.findRequiredViewAsType(source, R.id.re_all, "field 'reAll'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind, since the first one leaves this.target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvAll = null;
    target.tvAllka = null;
    target.tvAllday = null;
    target.tvConday = null;
    target.monLeft = null;
    target.tvLeft = null;
    target.tvRight = null;
    target.monRight = null;
    target.reWeek = null;
    target.reDay = null;
    target.reAll = null;

    // Removing the listeners means the views no longer hold the anonymous listeners, which capture
    // target.
    viewTvLeft.setOnClickListener(null);
    viewTvLeft = null;
    viewTvRight.setOnClickListener(null);
    viewTvRight = null;

    // Cleared last, so any later unbind call hits the IllegalStateException above.
    this.target = null;
  }
}
