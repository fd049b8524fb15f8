/*
 * Connects an AgreementActivity to its layout. The constructor looks up two text views and two
 * clickable rows by id, stores them in the activity's fields, and routes clicks on both rows to
 * the activity's onClick. unbind later clears those fields and listeners, and can run once per
 * binding.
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

public class AgreementActivity_ViewBinding<T extends AgreementActivity> implements Unbinder {
  protected T target;

  /**
   * The rows are kept here as well as on the target so unbind can still detach their listeners
   * after the target's fields are nulled.
   */
  private View viewLlAccountAge;

  private View viewLl;

  @UiThread
  public AgreementActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tvSafe = Utils.findRequiredViewAsType(source, R.id.tv_safe, "field 'tvSafe'", TextView.class);
    // findRequiredView throws when the id is absent from source, and the description string names
    // the field and method in that error.
    view = Utils.findRequiredView(source, R.id.ll_account_age, "field 'llAccountAge' and method 'onClick'");
    target.llAccountAge = Utils.castView(view, R.id.ll_account_age, "field 'llAccountAge'", LinearLayout.class);
    viewLlAccountAge = view;
    // DebouncingOnClickListener drops a second tap that arrives before its reset is posted, so a
    // quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvAgreement = Utils.findRequiredViewAsType(source, R.id.tv_agreement, "field 'tvAgreement'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_ysi, "field 'll' and method 'onClick'");
    target.ll = Utils.castView(view, R.id.ll_ysi, "field 'll'", LinearLayout.class);
    viewLl = view;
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
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvSafe = null;
    target.llAccountAge = null;
    target.tvAgreement = null;
    target.ll = null;

    viewLlAccountAge.setOnClickListener(null);
    viewLlAccountAge = null;
    viewLl.setOnClickListener(null);
    viewLl = null;

    this.target = null;
  }
}
