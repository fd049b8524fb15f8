/*
 * Binds the views of a PlanFillinFragment layout to the fragment's fields and sends taps on eight
 * of them to the fragment's single onClick method. The constructor finds each view by id in the
 * given source view and casts it to its field type. For each clickable view it also keeps a
 * private reference and installs a debounced listener. unbind reverses this: it nulls the
 * fragment's fields, detaches each stored listener and drops the target, so it can run only once
 * per binding.
 */
package com.zalsafen.mirror.mvp.ui.main.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalsafen.mirror.R;

/**
 * T lets the binding serve PlanFillinFragment or a subclass; target is the fragment whose fields
 * are filled, and it is null once unbind has run.
 */
public class PlanFillinFragment_ViewBinding<T extends PlanFillinFragment> implements Unbinder {
  protected T target;

  /**
   * These private copies of the clickable views are kept apart from the fragment's fields, so
   * unbind can still detach their listeners after it has nulled those fields.
   */
  private View viewTvTopTow;

  private View viewLlAssessOne;

  private View viewLlAssessedOne;

  private View viewLlAssessTow;

  private View viewLlAssessedTow;

  private View viewLlAssessThre;

  private View viewLlAssessedThre;

  private View viewBtSubmit;

  /**
   * Runs on the UI thread, with source being the inflated layout root; if the layout lacks any of
   * these ids, the required-view lookup throws with a message naming the field, so the layout and
   * these fields must change together.
   */
  @UiThread
  public PlanFillinFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tvTopOne = Utils.findRequiredViewAsType(source, R.id.tv_top_one, "field 'tvTopOne'", TextView.class);
    // Clickable views use two steps, findRequiredView then castView, so the same View can be
    // stored locally for later listener removal and also assigned to the typed field.
    view = Utils.findRequiredView(source, R.id.tv_top_tow, "field 'tvTopTow' and method 'onClick'");
    target.tvTopTow = Utils.castView(view, R.id.tv_top_tow, "field 'tvTopTow'", TextView.class);
    viewTvTopTow = view;
    // The debouncing listener ignores rapid repeat taps and passes the rest to target.onClick with
    // the tapped view, so one handler serves all eight views and must tell them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_assess_one, "field 'llAssessOne' and method 'onClick'");
    target.llAssessOne = Utils.castView(view, R.id.ll_assess_one, "field 'llAssessOne'", LinearLayout.class);
    viewLlAssessOne = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_assessed_one, "field 'llAssessedOne' and method 'onClick'");
    target.llAssessedOne = Utils.castView(view, R.id.ll_assessed_one, "field 'llAssessedOne'", LinearLayout.class);
    viewLlAssessedOne = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_assess_tow, "field 'llAssessTow' and method 'onClick'");
    target.llAssessTow = Utils.castView(view, R.id.ll_assess_tow, "field 'llAssessTow'", LinearLayout.class);
    viewLlAssessTow = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_assessed_tow, "field 'llAssessedTow' and method 'onClick'");
    target.llAssessedTow = Utils.castView(view, R.id.ll_assessed_tow, "field 'llAssessedTow'", LinearLayout.class);
    viewLlAssessedTow = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_assess_thre, "field 'llAssessThre' and method 'onClick'");
    target.llAssessThre = Utils.castView(view, R.id.ll_assess_thre, "field 'llAssessThre'", LinearLayout.class);
    viewLlAssessThre = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_assessed_thre, "field 'llAssessedThre' and method 'onClick'");
    target.llAssessedThre = Utils.castView(view, R.id.ll_assessed_thre, "field 'llAssessedThre'", LinearLayout.class);
    viewLlAssessedThre = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_submit, "field 'btSubmit' and method 'onClick'");
    target.btSubmit = Utils.castView(view, R.id.bt_submit, "field 'btSubmit'", Button.class);
    viewBtSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The remaining views are display-only: they are assigned to fields but get no listener, so
    // unbind needs no local copy of them.
    target.lltopOne = Utils.findRequiredViewAsType(source, R.id.lltop_one, "field 'lltopOne'", LinearLayout.class);
    target.llAssessedThres = Utils.findRequiredViewAsType(source, R.id.ll_assessed_thres, "field 'llAssessedThres'", LinearLayout.class);
    target.tvOnetime = Utils.findRequiredViewAsType(source, R.id.tv_onetime, "field 'tvOnetime'", TextView.class);
    target.tvOnetimes = Utils.findRequiredViewAsType(source, R.id.tv_onetimes, "field 'tvOnetimes'", TextView.class);
    target.tvTowtime = Utils.findRequiredViewAsType(source, R.id.tv_towtime, "field 'tvTowtime'", TextView.class);
    target.tvTowtimes = Utils.findRequiredViewAsType(source, R.id.tv_towtimes, "field 'tvTowtimes'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran; the exception makes a second call fail at once
    // instead of touching the views twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTopOne = null;
    target.tvTopTow = null;
    target.llAssessOne = null;
    target.llAssessedOne = null;
    target.llAssessTow = null;
    target.llAssessedTow = null;
    target.llAssessThre = null;
    target.llAssessedThre = null;
    target.btSubmit = null;
    target.lltopOne = null;
    target.llAssessedThres = null;
    target.tvOnetime = null;
    target.tvOnetimes = null;
    target.tvTowtime = null;
    target.tvTowtimes = null;

    // Each listener is removed before its local reference is dropped; the anonymous listeners
    // capture target, so leaving them set would keep the fragment reachable from the view tree.
    viewTvTopTow.setOnClickListener(null);
    viewTvTopTow = null;
    viewLlAssessOne.setOnClickListener(null);
    viewLlAssessOne = null;
    viewLlAssessedOne.setOnClickListener(null);
    viewLlAssessedOne = null;
    viewLlAssessTow.setOnClickListener(null);
    viewLlAssessTow = null;
    viewLlAssessedTow.setOnClickListener(null);
    viewLlAssessedTow = null;
    viewLlAssessThre.setOnClickListener(null);
    viewLlAssessThre = null;
    viewLlAssessedThre.setOnClickListener(null);
    viewLlAssessedThre = null;
    viewBtSubmit.setOnClickListener(null);
    viewBtSubmit = null;

    // Clearing target last marks the binding as spent for the null check above.
    this.target = null;
  }
}
