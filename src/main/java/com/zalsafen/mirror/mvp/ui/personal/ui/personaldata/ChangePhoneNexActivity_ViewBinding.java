/*
 * Binds ChangePhoneNexActivity's views. The constructor looks up eleven views by id, casts each to
 * its declared type and stores it in the activity. Nine of them also get a debouncing click
 * listener that forwards to the activity's onClick. unbind nulls all eleven fields, removes the
 * nine listeners and clears target, so the binding can be released once and throws if released
 * again.
 */
package com.zalsafen.mirror.mvp.ui.personal.ui.personaldata;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalsafen.mirror.R;

public class ChangePhoneNexActivity_ViewBinding<T extends ChangePhoneNexActivity> implements Unbinder {
  protected T target;

  /**
   * Private copies of the nine clicked views let unbind detach their listeners after the target's
   * fields are cleared.
   */
  private View viewLoginPhoneTv;

  private View viewLoginPhoneEt;

  private View viewLoginAgreeIv;

  private View viewLoginAgreeLl;

  private View viewLoginYzmSend;

  private View viewLoginYzhmLl;

  private View viewLoginPhoneLl;

  private View viewButton;

  private View viewTvGetcode;

  @UiThread
  public ChangePhoneNexActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // tvHide and loginYzmEt are only looked up and typed, and they get no listener.
    target.tvHide = Utils.findRequiredViewAsType(source, R.id.tv_hide, "field 'tvHide'", TextView.class);
    // findRequiredView throws with this description when the id is missing, and castView throws if
    // the view is not a TextView.
    view = Utils.findRequiredView(source, R.id.login_phone_tv, "field 'loginPhoneTv' and method 'onClick'");
    target.loginPhoneTv = Utils.castView(view, R.id.login_phone_tv, "field 'loginPhoneTv'", TextView.class);
    viewLoginPhoneTv = view;
    // The activity's onClick switches on the id, and for this id it opens the area picker.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The number field is also clickable, but onClick has no case for its id, so a tap on it falls
    // through the switch.
    view = Utils.findRequiredView(source, R.id.login_phone_et, "field 'loginPhoneEt' and method 'onClick'");
    target.loginPhoneEt = Utils.castView(view, R.id.login_phone_et, "field 'loginPhoneEt'", EditText.class);
    viewLoginPhoneEt = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Clicks on the agreement icon and its row likewise reach onClick, which has no matching case
    // for them.
    view = Utils.findRequiredView(source, R.id.login_agree_iv, "field 'loginAgreeIv' and method 'onClick'");
    target.loginAgreeIv = Utils.castView(view, R.id.login_agree_iv, "field 'loginAgreeIv'", ImageView.class);
    viewLoginAgreeIv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_agree_ll, "field 'loginAgreeLl' and method 'onClick'");
    target.loginAgreeLl = Utils.castView(view, R.id.login_agree_ll, "field 'loginAgreeLl'", LinearLayout.class);
    viewLoginAgreeLl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.loginYzmEt = Utils.findRequiredViewAsType(source, R.id.login_yzm_et, "field 'loginYzmEt'", EditText.class);
    // Send view: onClick validates the number and calls updateReceiver. The debounce keeps a
    // double tap to one call.
    view = Utils.findRequiredView(source, R.id.login_yzm_send, "field 'loginYzmSend' and method 'onClick'");
    target.loginYzmSend = Utils.castView(view, R.id.login_yzm_send, "field 'loginYzmSend'", TextView.class);
    viewLoginYzmSend = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_yzhm_ll, "field 'loginYzhmLl' and method 'onClick'");
    target.loginYzhmLl = Utils.castView(view, R.id.login_yzhm_ll, "field 'loginYzhmLl'", LinearLayout.class);
    viewLoginYzhmLl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_phone_ll, "field 'loginPhoneLl' and method 'onClick'");
    target.loginPhoneLl = Utils.castView(view, R.id.login_phone_ll, "field 'loginPhoneLl'", LinearLayout.class);
    viewLoginPhoneLl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Submit button: onClick checks the number and calls saveAddress.
    view = Utils.findRequiredView(source, R.id.button, "field 'button' and method 'onClick'");
    target.button = Utils.castView(view, R.id.button, "field 'button'", Button.class);
    viewButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // tv_getcode is listed in the activity's @OnClick ids, but its switch has no case for it.
    view = Utils.findRequiredView(source, R.id.tv_getcode, "field 'tvGetcode' and method 'onClick'");
    target.tvGetcode = Utils.castView(view, R.id.tv_getcode, "field 'tvGetcode'", TextView.class);
    viewTvGetcode = view;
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
    // A repeated unbind finds target null and throws instead of touching released views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvHide = null;
    target.loginPhoneTv = null;
    target.loginPhoneEt = null;
    target.loginAgreeIv = null;
    target.loginAgreeLl = null;
    target.loginYzmEt = null;
    target.loginYzmSend = null;
    target.loginYzhmLl = null;
    target.loginPhoneLl = null;
    target.button = null;
    target.tvGetcode = null;

    // Each listener is removed before its reference is dropped, because this field is the only way
    // back to that view here.
    viewLoginPhoneTv.setOnClickListener(null);
    viewLoginPhoneTv = null;
    viewLoginPhoneEt.setOnClickListener(null);
    viewLoginPhoneEt = null;
    viewLoginAgreeIv.setOnClickListener(null);
    viewLoginAgreeIv = null;
    viewLoginAgreeLl.setOnClickListener(null);
    viewLoginAgreeLl = null;
    viewLoginYzmSend.setOnClickListener(null);
    viewLoginYzmSend = null;
    viewLoginYzhmLl.setOnClickListener(null);
    viewLoginYzhmLl = null;
    viewLoginPhoneLl.setOnClickListener(null);
    viewLoginPhoneLl = null;
    viewButton.setOnClickListener(null);
    viewButton = null;
    viewTvGetcode.setOnClickListener(null);
    viewTvGetcode = null;

    // Cleared last so the null check above detects a repeated unbind.
    this.target = null;
  }
}
