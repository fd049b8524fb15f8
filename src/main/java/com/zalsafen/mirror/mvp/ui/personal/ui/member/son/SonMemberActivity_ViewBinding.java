/*
 * Connects SonMemberActivity to its layout. Every field is found by id and cast to its declared
 * type. Four views (the member-list image, the info row, the exchange-code row and the benefits
 * row) get debounced listeners that all forward to the single onClick(View), which switches on the
 * id. The remaining views are only looked up. unbind nulls all twelve fields and detaches the four
 * listeners, and it throws if called again.
 */
package com.zalsafen.mirror.mvp.ui.personal.ui.member.son;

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

public class SonMemberActivity_ViewBinding<T extends SonMemberActivity> implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind. It doubles as the flag that rejects a second
   * unbind.
   */
  protected T target;

  /**
   * Kept only so unbind can detach this view's listener. The same holds for the other three view
   * fields.
   */
  private View view2131296761;

  private View view2131296756;

  private View view2131296605;

  private View view2131296807;

  @UiThread
  public SonMemberActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view is not of the given class, so
    // a layout change surfaces at bind time.
    target.imgHead = Utils.findRequiredViewAsType(source, R.id.img_head, "field 'imgHead'", ImageView.class);
    target.imgLab = Utils.findRequiredViewAsType(source, R.id.img_lab, "field 'imgLab'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvPeotitle = Utils.findRequiredViewAsType(source, R.id.tv_peotitle, "field 'tvPeotitle'", TextView.class);
    // Clickable views are fetched with findRequiredView first, so the same View can be cast into
    // the field and also receive the listener.
    view = Utils.findRequiredView(source, R.id.img_allpeo, "field 'imgAllpeo' and method 'onClick'");
    target.imgAllpeo = Utils.castView(view, R.id.img_allpeo, "field 'imgAllpeo'", ImageView.class);
    view2131296605 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Each tap is forwarded with its View, so onClick can tell the four sources apart by id.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_info, "field 'llInfo' and method 'onClick'");
    target.llInfo = Utils.castView(view, R.id.ll_info, "field 'llInfo'", LinearLayout.class);
    view2131296761 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These views only display data or are hidden. No listeners are attached to them.
    target.imgLogo = Utils.findRequiredViewAsType(source, R.id.img_logo, "field 'imgLogo'", ImageView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.imgBuyvip = Utils.findRequiredViewAsType(source, R.id.img_buyvip, "field 'imgBuyvip'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_excode, "field 'llExcode' and method 'onClick'");
    target.llExcode = Utils.castView(view, R.id.ll_excode, "field 'llExcode'", LinearLayout.class);
    view2131296756 = view;
    // The listener stays attached even while the activity hides llExcode, but a hidden view
    // receives no taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_wefare, "field 'llWefare' and method 'onClick'");
    target.llWefare = Utils.castView(view, R.id.ll_wefare, "field 'llWefare'", LinearLayout.class);
    view2131296807 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The benefits grid is bound last. The activity sets its layout manager and adapter in
    // initViews.
    target.recyclerIcon = Utils.findRequiredViewAsType(source, R.id.recyclerIcon, "field 'recyclerIcon'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The target is cleared on the first call, so a repeated unbind throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are nulled so the views are not reachable from the activity after unbinding.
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

    // Detaching each listener removes the view's reference back to the activity through the
    // anonymous listener.
    view2131296605.setOnClickListener(null);
    view2131296605 = null;
    view2131296761.setOnClickListener(null);
    view2131296761 = null;
    view2131296756.setOnClickListener(null);
    view2131296756 = null;
    view2131296807.setOnClickListener(null);
    view2131296807 = null;
  }
}
