/*
 * Wires the personal-data screen's views and row clicks into a PersonDataActivity. The constructor
 * resolves eleven rows from the source view by resource id. For each row it stores a TextView and
 * a LinearLayout into the activity's fields, keeps the LinearLayout in a private field and
 * attaches a debouncing listener that forwards to the activity's onClick. unbind undoes all of
 * this: it clears the activity's fields, detaches every listener and drops its own references, and
 * it must be called at most once after construction.
 */
package com.zalsafen.mirror.mvp.ui.personal.ui.personaldata;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalsafen.mirror.R;

/**
 * Holds the bound activity plus one View per clickable row, so that unbind can later reach exactly
 * the views that received listeners.
 */
public class PersonDataActivity_ViewBinding<T extends PersonDataActivity> implements Unbinder {
  /**
   * Non-null from construction until unbind finishes; unbind uses null here as its "already
   * cleared" marker.
   */
  protected T target;

  /**
   * Each of these eleven fields is set once in the constructor and read only by unbind.
   */
  private View heightView;
  private View weightView;
  private View bustView;
  private View waistView;
  private View hiplineView;
  private View bmiView;
  private View restheartView;
  private View maxheartView;
  private View motionView;
  private View targetView;
  private View weektargetView;

  /**
   * Must run on the UI thread, since it attaches listeners to views; source is the root searched
   * for every id below.
   */
  @UiThread
  public PersonDataActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or of another type; the quoted string is
    // only used to name the field in that error.
    target.tvHeight = Utils.findRequiredViewAsType(source, R.id.tv_height, "field 'tvHeight'", TextView.class);
    View view;
    // The lookup and the cast are split so that one View instance is both stored in the activity
    // and given a listener; the local view is reused for every row.
    view = Utils.findRequiredView(source, R.id.ll_height, "field 'llHeight' and method 'onClick'");
    target.llHeight = Utils.castView(view, R.id.ll_height, "field 'llHeight'", LinearLayout.class);
    heightView = view;
    // Every row shares the same target.onClick, so the handler must tell rows apart by the id of
    // the View passed in; the debouncing base drops a click that arrives before the previous
    // click's re-enable post has run.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvWeight = Utils.findRequiredViewAsType(source, R.id.tv_weight, "field 'tvWeight'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_weight, "field 'llWeight' and method 'onClick'");
    target.llWeight = Utils.castView(view, R.id.ll_weight, "field 'llWeight'", LinearLayout.class);
    weightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvBust = Utils.findRequiredViewAsType(source, R.id.tv_bust, "field 'tvBust'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_bust, "field 'llBust' and method 'onClick'");
    target.llBust = Utils.castView(view, R.id.ll_bust, "field 'llBust'", LinearLayout.class);
    bustView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvWaist = Utils.findRequiredViewAsType(source, R.id.tv_waist, "field 'tvWaist'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_waist, "field 'llWaist' and method 'onClick'");
    target.llWaist = Utils.castView(view, R.id.ll_waist, "field 'llWaist'", LinearLayout.class);
    waistView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvHipline = Utils.findRequiredViewAsType(source, R.id.tv_hipline, "field 'tvHipline'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_hipline, "field 'llHipline' and method 'onClick'");
    target.llHipline = Utils.castView(view, R.id.ll_hipline, "field 'llHipline'", LinearLayout.class);
    hiplineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvBmi = Utils.findRequiredViewAsType(source, R.id.tv_bmi, "field 'tvBmi'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_bmi, "field 'llBmi' and method 'onClick'");
    target.llBmi = Utils.castView(view, R.id.ll_bmi, "field 'llBmi'", LinearLayout.class);
    bmiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvRestheart = Utils.findRequiredViewAsType(source, R.id.tv_restheart, "field 'tvRestheart'", TextView.class);
    // The row stored in restheartView is the one with id ll_resetheart and field llResetheart,
    // while its text field is tvRestheart; these names differ and must stay as they are to match
    // the layout and the activity.
    view = Utils.findRequiredView(source, R.id.ll_resetheart, "field 'llResetheart' and method 'onClick'");
    target.llResetheart = Utils.castView(view, R.id.ll_resetheart, "field 'llResetheart'", LinearLayout.class);
    restheartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvMaxheart = Utils.findRequiredViewAsType(source, R.id.tv_maxheart, "field 'tvMaxheart'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_maxheart, "field 'llMaxheart' and method 'onClick'");
    target.llMaxheart = Utils.castView(view, R.id.ll_maxheart, "field 'llMaxheart'", LinearLayout.class);
    maxheartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The text view tv_exp is paired with the ll_motion row, so a click on the motion row reaches
    // onClick with ll_motion's id.
    target.tvExp = Utils.findRequiredViewAsType(source, R.id.tv_exp, "field 'tvExp'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_motion, "field 'llMotion' and method 'onClick'");
    target.llMotion = Utils.castView(view, R.id.ll_motion, "field 'llMotion'", LinearLayout.class);
    motionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvTarget = Utils.findRequiredViewAsType(source, R.id.tv_target, "field 'tvTarget'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_target, "field 'llTarget' and method 'onClick'");
    target.llTarget = Utils.castView(view, R.id.ll_target, "field 'llTarget'", LinearLayout.class);
    targetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvWeektarget = Utils.findRequiredViewAsType(source, R.id.tv_weektarget, "field 'tvWeektarget'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_weektarget, "field 'llWeektarget' and method 'onClick'");
    target.llWeektarget = Utils.castView(view, R.id.ll_weektarget, "field 'llWeektarget'", LinearLayout.class);
    weektargetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws, instead of touching views that were
    // already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling all twenty-two activity fields lets the views be collected even if the activity
    // object outlives its layout.
    target.tvHeight = null;
    target.llHeight = null;
    target.tvWeight = null;
    target.llWeight = null;
    target.tvBust = null;
    target.llBust = null;
    target.tvWaist = null;
    target.llWaist = null;
    target.tvHipline = null;
    target.llHipline = null;
    target.tvBmi = null;
    target.llBmi = null;
    target.tvRestheart = null;
    target.llResetheart = null;
    target.tvMaxheart = null;
    target.llMaxheart = null;
    target.tvExp = null;
    target.llMotion = null;
    target.tvTarget = null;
    target.llTarget = null;
    target.tvWeektarget = null;
    target.llWeektarget = null;

    // Each listener is removed before its field is nulled, because the field is the only reference
    // to that view.
    heightView.setOnClickListener(null);
    heightView = null;
    weightView.setOnClickListener(null);
    weightView = null;
    bustView.setOnClickListener(null);
    bustView = null;
    waistView.setOnClickListener(null);
    waistView = null;
    hiplineView.setOnClickListener(null);
    hiplineView = null;
    bmiView.setOnClickListener(null);
    bmiView = null;
    restheartView.setOnClickListener(null);
    restheartView = null;
    maxheartView.setOnClickListener(null);
    maxheartView = null;
    motionView.setOnClickListener(null);
    motionView = null;
    targetView.setOnClickListener(null);
    targetView = null;
    weektargetView.setOnClickListener(null);
    weektargetView = null;

    // Cleared last, so a completed unbind leaves the state that makes the check above fail on any
    // later call.
    this.target = null;
  }
}
