/*
 * Connects a ChatContentFragment's button and recycler view to a root view, and routes button
 * clicks to the fragment's onClick through a debouncing listener. The button view is kept in
 * buttonView so unbind can remove that listener as well as null both fields. A second unbind
 * throws IllegalStateException, because the target reference is cleared first.
 */
package com.zalsafen.mirror.mvp.ui.personal.ui.personaldata;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalsafen.mirror.R;

public class ChatContentFragment_ViewBinding<T extends ChatContentFragment> implements Unbinder {
  protected T target;

  private View buttonView;

  @UiThread
  public ChatContentFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The button is looked up once and used both for the field and for the listener; the
    // constructor fails if it is missing or is not a Button.
    view = Utils.findRequiredView(source, R.id.button, "field 'button' and method 'onClick'");
    target.button = Utils.castView(view, R.id.button, "field 'button'", Button.class);
    buttonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.button = null;
    target.recyclerView = null;

    // Removing the listener drops its reference to the target fragment, which the anonymous
    // listener captured.
    buttonView.setOnClickListener(null);
    buttonView = null;
  }
}
