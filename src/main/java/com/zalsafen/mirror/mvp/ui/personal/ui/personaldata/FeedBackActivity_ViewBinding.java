/*
 * Binds FeedBackActivity's view fields from a source view, and routes clicks on tv_nick, button
 * and buttons to the activity's onClick. The three clickable views are kept in fields so unbind
 * can detach their listeners. unbind nulls every bound field and listener, and it may run only
 * once per binding.
 */
package com.zalsafen.mirror.mvp.ui.personal.ui.personaldata;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalsafen.mirror.R;

public class FeedBackActivity_ViewBinding<T extends FeedBackActivity> implements Unbinder {
  protected T target;

  private View viewTvNick;

  private View viewButton;

  private View viewButtons;

  /**
   * Each required lookup fails if its id is missing from the source view or has the wrong type.
   * The quoted strings name the field in that failure message.
   */
  @UiThread
  public FeedBackActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", EditText.class);
    target.llPhone = Utils.findRequiredViewAsType(source, R.id.ll_phone, "field 'llPhone'", LinearLayout.class);
    // tv_nick is looked up as a plain view first, so one reference can serve both as the EditText
    // field and as the click source.
    viewTvNick = Utils.findRequiredView(source, R.id.tv_nick, "field 'tvNick' and method 'onClick'");
    target.tvNick = Utils.castView(viewTvNick, R.id.tv_nick, "field 'tvNick'", EditText.class);
    // DebouncingOnClickListener passes clicks to doClick, which hands every click to the
    // activity's single onClick switch.
    viewTvNick.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });

    target.ed_dec = Utils.findRequiredViewAsType(source, R.id.ed_dec, "field 'ed_dec'", EditText.class);
    viewButton = Utils.findRequiredView(source, R.id.button, "field 'button' and method 'onClick'");
    target.button = Utils.castView(viewButton, R.id.button, "field 'button'", Button.class);
    viewButton.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });

    viewButtons = Utils.findRequiredView(source, R.id.buttons, "field 'buttons' and method 'onClick'");
    target.buttons = Utils.castView(viewButtons, R.id.buttons, "field 'buttons'", Button.class);
    viewButtons.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });

    target.recyclerViews = Utils.findRequiredViewAsType(source, R.id.aaa, "field 'recyclerViews'", RecyclerView.class);
    target.llFeeds = Utils.findRequiredViewAsType(source, R.id.ll_feeds, "field 'llFeeds'", LinearLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target is cleared at the end of the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerView = null;
    target.tvPhone = null;
    target.llPhone = null;
    target.tvNick = null;
    target.ed_dec = null;
    target.button = null;
    target.buttons = null;
    target.recyclerViews = null;
    target.llFeeds = null;

    // Removing the listeners drops the references those anonymous listeners hold to the activity.
    viewTvNick.setOnClickListener(null);
    viewTvNick = null;
    viewButton.setOnClickListener(null);
    viewButton = null;
    viewButtons.setOnClickListener(null);
    viewButtons = null;

    this.target = null;
  }
}
