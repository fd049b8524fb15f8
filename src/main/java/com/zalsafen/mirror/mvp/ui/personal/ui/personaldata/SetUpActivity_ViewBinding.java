/*
 * Looks up seven views of SetUpActivity by id and stores them in its fields. It attaches click
 * listeners to four of them: the account row, the agreement row, the update text and the check
 * row. All four forward to the single onClick, which branches on the view id. unbind clears the
 * fields, detaches those four listeners and marks the binding cleared, so it can run only once.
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

public class SetUpActivity_ViewBinding<T extends SetUpActivity> implements Unbinder {
  protected T target;

  /**
   * The four clickable views are kept so unbind can remove their listeners; viewAgreement holds
   * the view with id R.id.ll_.
   */
  private View viewAccountSafe;

  private View viewAgreement;

  private View viewCheck;

  private View viewUp;

  @UiThread
  public SetUpActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // tvSafe, tvAgreement and tvVerson are looked up only to fill their fields and get no
    // listener.
    target.tvSafe = Utils.findRequiredViewAsType(source, R.id.tv_safe, "field 'tvSafe'", TextView.class);
    // findRequiredView throws if the id is absent from the layout, and castView throws if the view
    // is not a LinearLayout; the quoted text appears in either error.
    view = Utils.findRequiredView(source, R.id.ll_account_safe, "field 'llAccountSafe' and method 'onClick'");
    target.llAccountSafe = Utils.castView(view, R.id.ll_account_safe, "field 'llAccountSafe'", LinearLayout.class);
    viewAccountSafe = view;
    // Passing p0, the clicked view, lets onClick tell the rows apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvAgreement = Utils.findRequiredViewAsType(source, R.id.tv_agreement, "field 'tvAgreement'", TextView.class);
    // R.id.ll_ is the agreement row, whose onClick case opens AgreementActivity.
    view = Utils.findRequiredView(source, R.id.ll_, "field 'll' and method 'onClick'");
    target.ll = Utils.castView(view, R.id.ll_, "field 'll'", LinearLayout.class);
    viewAgreement = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvVerson = Utils.findRequiredViewAsType(source, R.id.tv_verson, "field 'tvVerson'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_up, "field 'tvUp' and method 'onClick'");
    target.tvUp = Utils.castView(view, R.id.tv_up, "field 'tvUp'", TextView.class);
    viewUp = view;
    // Debouncing ignores rapid repeat taps, so a double tap does not stack two dialogs or two
    // screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_check, "field 'llCheck' and method 'onClick'");
    target.llCheck = Utils.castView(view, R.id.ll_check, "field 'llCheck'", LinearLayout.class);
    viewCheck = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind after target has been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvSafe = null;
    target.llAccountSafe = null;
    target.tvAgreement = null;
    target.ll = null;
    target.tvVerson = null;
    target.tvUp = null;
    target.llCheck = null;

    // Each stored view drops its listener, so it no longer references the activity after
    // unbinding.
    viewAccountSafe.setOnClickListener(null);
    viewAccountSafe = null;
    viewAgreement.setOnClickListener(null);
    viewAgreement = null;
    viewUp.setOnClickListener(null);
    viewUp = null;
    viewCheck.setOnClickListener(null);
    viewCheck = null;

    this.target = null;
  }
}
