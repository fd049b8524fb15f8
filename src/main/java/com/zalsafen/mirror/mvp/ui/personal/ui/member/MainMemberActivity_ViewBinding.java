/*
 * Binds MainMemberActivity's view fields to the views with matching ids under a root view. The
 * five clickable views are also wired to the activity's onClick(View). The constructor does all
 * lookups and listener wiring at once, and unbind reverses them: it clears each field, detaches
 * each listener and drops the target.
 */
package com.zalsafen.mirror.mvp.ui.personal.ui.member;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalsafen.mirror.R;

public class MainMemberActivity_ViewBinding<T extends MainMemberActivity> implements Unbinder {
  /**
   * Holds the bound activity until unbind, which sets it to null to mark the bindings as cleared.
   */
  protected T target;

  /**
   * Each clickable view is kept here so that unbind can remove its listener after the activity's
   * own field has been cleared.
   */
  private View imgAllpeoView;

  private View llInfoView;

  private View imgBuyvipView;

  private View llExcodeView;

  private View llWefareView;

  @UiThread
  public MainMemberActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or the view is not of the
    // given type, so the layout must contain every id bound here.
    target.imgHead = Utils.findRequiredViewAsType(source, R.id.img_head, "field 'imgHead'", ImageView.class);
    target.imgLab = Utils.findRequiredViewAsType(source, R.id.img_lab, "field 'imgLab'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvPeotitle = Utils.findRequiredViewAsType(source, R.id.tv_peotitle, "field 'tvPeotitle'", TextView.class);
    // Clickable views are looked up as plain View first, so the same reference can be both cast
    // into the field and kept for unbind.
    view = Utils.findRequiredView(source, R.id.img_allpeo, "field 'imgAllpeo' and method 'onClick'");
    target.imgAllpeo = Utils.castView(view, R.id.img_allpeo, "field 'imgAllpeo'", ImageView.class);
    imgAllpeoView = view;
    // The debouncing listener ignores repeat taps that arrive before the previous one has been
    // handled, so one quick double tap does not open a screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_info, "field 'llInfo' and method 'onClick'");
    target.llInfo = Utils.castView(view, R.id.ll_info, "field 'llInfo'", LinearLayout.class);
    llInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.imgLogo = Utils.findRequiredViewAsType(source, R.id.img_logo, "field 'imgLogo'", ImageView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_buyvip, "field 'imgBuyvip' and method 'onClick'");
    target.imgBuyvip = Utils.castView(view, R.id.img_buyvip, "field 'imgBuyvip'", ImageView.class);
    imgBuyvipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_excode, "field 'llExcode' and method 'onClick'");
    target.llExcode = Utils.castView(view, R.id.ll_excode, "field 'llExcode'", LinearLayout.class);
    llExcodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_wefare, "field 'llWefare' and method 'onClick'");
    target.llWefare = Utils.castView(view, R.id.ll_wefare, "field 'llWefare'", LinearLayout.class);
    llWefareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.recyclerIcon = Utils.findRequiredViewAsType(source, R.id.recyclerIcon, "field 'recyclerIcon'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws instead of passing silently, because target is null after the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imgHead = null;
    target.imgLab = null;
    target.tvName = null;
    target.tvPeotitle = null;
    target.imgAllpeo = null;
    target.llInfo = null;
    target.imgLogo = null;
    target.tvDate = null;
    target.imgBuyvip = null;
    target.llExcode = null;
    target.llWefare = null;
    target.recyclerIcon = null;

    // Listeners are removed so that the views no longer hold a reference to the activity through
    // the anonymous click handlers.
    imgAllpeoView.setOnClickListener(null);
    imgAllpeoView = null;
    llInfoView.setOnClickListener(null);
    llInfoView = null;
    imgBuyvipView.setOnClickListener(null);
    imgBuyvipView = null;
    llExcodeView.setOnClickListener(null);
    llExcodeView = null;
    llWefareView.setOnClickListener(null);
    llWefareView = null;

    this.target = null;
  }
}
