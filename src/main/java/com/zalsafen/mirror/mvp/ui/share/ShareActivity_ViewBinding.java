/*
 * Binds ShareActivity's annotated fields to views from the inflated layout, wires the back and
 * share views to onViewClicked, and undoes all of it in unbind. The constructor fills every field
 * from source. unbind clears the fields and removes both click listeners, and it may run only
 * once.
 */
package com.zalsafen.mirror.mvp.ui.share;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalsafen.mirror.R;
import de.hdodenhof.circleimageview.CircleImageView;

public class ShareActivity_ViewBinding<T extends ShareActivity> implements Unbinder {
  protected T target;

  /**
   * The two clickable views are kept here only so that unbind can detach their listeners.
   */
  private View viewIvBack;

  private View viewBtnShare;

  @UiThread
  public ShareActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or the view has another
    // type; the quoted text names the field in that error.
    target.ivShareBg = Utils.findRequiredViewAsType(source, R.id.iv_share_bg, "field 'ivShareBg'", ImageView.class);
    target.ivShareMask = Utils.findRequiredViewAsType(source, R.id.iv_share_mask, "field 'ivShareMask'", ImageView.class);
    // The back view is first looked up untyped, so the same View can be cast into the field and
    // also given the click listener.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    viewIvBack = view;
    // Butter Knife's debouncing listener drops a click that arrives before the previous one has
    // been handled, so a double tap does not call onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvTimeTip = Utils.findRequiredViewAsType(source, R.id.tv_time_tip, "field 'tvTimeTip'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", CircleImageView.class);
    target.ivNickname = Utils.findRequiredViewAsType(source, R.id.iv_nickname, "field 'ivNickname'", TextView.class);
    target.tvTrainName = Utils.findRequiredViewAsType(source, R.id.tv_train_name, "field 'tvTrainName'", TextView.class);
    target.tvTrainTime = Utils.findRequiredViewAsType(source, R.id.tv_train_time, "field 'tvTrainTime'", TextView.class);
    target.tvTimeCourse = Utils.findRequiredViewAsType(source, R.id.tv_time_course, "field 'tvTimeCourse'", TextView.class);
    target.tvKcal = Utils.findRequiredViewAsType(source, R.id.tv_kcal, "field 'tvKcal'", TextView.class);
    target.tvTipKcal = Utils.findRequiredViewAsType(source, R.id.tv_tip_kcal, "field 'tvTipKcal'", TextView.class);
    target.tvBmp = Utils.findRequiredViewAsType(source, R.id.tv_bmp, "field 'tvBmp'", TextView.class);
    target.tvTipBmp = Utils.findRequiredViewAsType(source, R.id.tv_tip_bmp, "field 'tvTipBmp'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_share, "field 'btnShare' and method 'onViewClicked'");
    target.btnShare = Utils.castView(view, R.id.btn_share, "field 'btnShare'", Button.class);
    viewBtnShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ctlTopView = Utils.findRequiredViewAsType(source, R.id.ctl_top_view, "field 'ctlTopView'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target null and throws, so callers must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing the fields drops the activity's references to the view tree.
    target.ivShareBg = null;
    target.ivShareMask = null;
    target.ivBack = null;
    target.tvTimeTip = null;
    target.tvTime = null;
    target.ivHead = null;
    target.ivNickname = null;
    target.tvTrainName = null;
    target.tvTrainTime = null;
    target.tvTimeCourse = null;
    target.tvKcal = null;
    target.tvTipKcal = null;
    target.tvBmp = null;
    target.tvTipBmp = null;
    target.btnShare = null;
    target.ctlTopView = null;

    // The anonymous listeners capture target, so they are removed from the views as well as the
    // fields being nulled.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewBtnShare.setOnClickListener(null);
    viewBtnShare = null;

    this.target = null;
  }
}
