/*
 * Binds LoginActivity's view fields to the layout by id and routes clicks on five views to
 * onViewClicked; unbind undoes both. The constructor finds each view in the source view and casts
 * it to the field's type. For clickable views it also keeps a private reference so unbind can
 * remove the listener. Every listener is a DebouncingOnClickListener, so it filters rapid repeated
 * taps before they reach the activity. unbind may run only once; a second call throws because
 * target is already null.
 */
package com.zalsafen.mirror.mvp.ui.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalsafen.mirror.R;

/**
 * The type parameter lets the same binding serve LoginActivity or any subclass of it.
 */
public class LoginActivity_ViewBinding<T extends LoginActivity> implements Unbinder {
  /**
   * Held until unbind; null means the bindings have been cleared.
   */
  protected T target;

  /**
   * These five references exist only so unbind can detach the click listeners.
   */
  private View loginPhoneTvView;
  private View loginGetYZMBtnView;
  private View loginYzmSendView;
  private View loginSureBtnView;
  private View loginAgreeIvView;

  @UiThread
  public LoginActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The quoted description names the field in the error raised if the id is missing or the view
    // has the wrong type.
    target.loginBgIv = Utils.findRequiredViewAsType(source, R.id.login_bg_iv, "field 'loginBgIv'", ImageView.class);
    // For clickable views, lookup and cast are split so the raw View can be stored and given a
    // listener.
    view = Utils.findRequiredView(source, R.id.login_phone_tv, "field 'loginPhoneTv' and method 'onViewClicked'");
    target.loginPhoneTv = Utils.castView(view, R.id.login_phone_tv, "field 'loginPhoneTv'", TextView.class);
    loginPhoneTvView = view;
    // Passes the clicked view through, so onViewClicked can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.loginPhoneEt = Utils.findRequiredViewAsType(source, R.id.login_phone_et, "field 'loginPhoneEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.login_getYZM_btn, "field 'loginGetYZMBtn' and method 'onViewClicked'");
    target.loginGetYZMBtn = Utils.castView(view, R.id.login_getYZM_btn, "field 'loginGetYZMBtn'", Button.class);
    loginGetYZMBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.loginAgreetv = Utils.findRequiredViewAsType(source, R.id.login_agree_tv, "field 'loginAgreetv'", TextView.class);
    target.loginPhoneLl = Utils.findRequiredViewAsType(source, R.id.login_phone_ll, "field 'loginPhoneLl'", LinearLayout.class);
    target.loginPhone = Utils.findRequiredViewAsType(source, R.id.login_phone, "field 'loginPhone'", RelativeLayout.class);
    target.loginYzmEt = Utils.findRequiredViewAsType(source, R.id.login_yzm_et, "field 'loginYzmEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.login_yzm_send, "field 'loginYzmSend' and method 'onViewClicked'");
    target.loginYzmSend = Utils.castView(view, R.id.login_yzm_send, "field 'loginYzmSend'", TextView.class);
    loginYzmSendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_sure_btn, "field 'loginSureBtn' and method 'onViewClicked'");
    target.loginSureBtn = Utils.castView(view, R.id.login_sure_btn, "field 'loginSureBtn'", Button.class);
    loginSureBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.loginYzhmLl = Utils.findRequiredViewAsType(source, R.id.login_yzhm_ll, "field 'loginYzhmLl'", LinearLayout.class);
    target.loginYzhamRl = Utils.findRequiredViewAsType(source, R.id.login_yzham_rl, "field 'loginYzhamRl'", RelativeLayout.class);
    target.loginYzmPhoneTv = Utils.findRequiredViewAsType(source, R.id.login_yzm_phone_tv, "field 'loginYzmPhoneTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.login_agree_iv, "field 'loginAgreeIv' and method 'onViewClicked'");
    target.loginAgreeIv = Utils.castView(view, R.id.login_agree_iv, "field 'loginAgreeIv'", ImageView.class);
    loginAgreeIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.loginAgreeLl = Utils.findRequiredViewAsType(source, R.id.login_agree_ll, "field 'loginAgreeLl'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Stops a second unbind from nulling the fields and listeners again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the activity's fields drops its references to the views.
    target.loginBgIv = null;
    target.loginPhoneTv = null;
    target.loginPhoneEt = null;
    target.loginGetYZMBtn = null;
    target.loginAgreetv = null;
    target.loginPhoneLl = null;
    target.loginPhone = null;
    target.loginYzmEt = null;
    target.loginYzmSend = null;
    target.loginSureBtn = null;
    target.loginYzhmLl = null;
    target.loginYzhamRl = null;
    target.loginYzmPhoneTv = null;
    target.loginAgreeIv = null;
    target.loginAgreeLl = null;

    // Removes each listener, which holds the target, and then drops the view reference.
    loginPhoneTvView.setOnClickListener(null);
    loginPhoneTvView = null;
    loginGetYZMBtnView.setOnClickListener(null);
    loginGetYZMBtnView = null;
    loginYzmSendView.setOnClickListener(null);
    loginYzmSendView = null;
    loginSureBtnView.setOnClickListener(null);
    loginSureBtnView = null;
    loginAgreeIvView.setOnClickListener(null);
    loginAgreeIvView = null;

    // Cleared last, so any later unbind call fails the check above.
    this.target = null;
  }
}
