/*
 * Binds the WiFi detail screen's nine text views from a source view onto the activity's fields.
 * Clicks on the change-wifi view are routed to the activity's onClick through a debouncing
 * listener. The binding holds the target and that clickable view until unbind() clears the fields,
 * detaches the listener and drops both references, so unbind() works only once and a second call
 * throws.
 */
package com.zalsafen.mirror.mvp.ui.equipmentofmine.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalsafen.mirror.R;

public class WiFiDetailActivity_ViewBinding<T extends WiFiDetailActivity> implements Unbinder {
  /**
   * Set by the constructor and nulled at the end of unbind(); null is how unbind() tells that
   * bindings were already cleared.
   */
  protected T target;

  /**
   * Kept so unbind() can remove the click listener from the same view it was attached to.
   */
  private View viewChangeWifi;

  @UiThread
  public WiFiDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each lookup is required, so a missing id or a view of another type fails at bind time; the
    // quoted field name only feeds that error message.
    target.tvWifiName = Utils.findRequiredViewAsType(source, R.id.tv_wifi_name, "field 'tvWifiName'", TextView.class);
    target.tvFrequencyBand = Utils.findRequiredViewAsType(source, R.id.tv_frequency_band, "field 'tvFrequencyBand'", TextView.class);
    target.tvSignalStrength = Utils.findRequiredViewAsType(source, R.id.tv_signal_strength, "field 'tvSignalStrength'", TextView.class);
    target.tvTransmissionSpeed = Utils.findRequiredViewAsType(source, R.id.tv_transmission_speed, "field 'tvTransmissionSpeed'", TextView.class);
    target.tvIpAddress = Utils.findRequiredViewAsType(source, R.id.tv_ip_address, "field 'tvIpAddress'", TextView.class);
    target.tvSubnetMask = Utils.findRequiredViewAsType(source, R.id.tv_subnet_mask, "field 'tvSubnetMask'", TextView.class);
    target.tvRouterAddress = Utils.findRequiredViewAsType(source, R.id.tv_router_address, "field 'tvRouterAddress'", TextView.class);
    target.tvMacAddress = Utils.findRequiredViewAsType(source, R.id.tv_mac_address, "field 'tvMacAddress'", TextView.class);
    // Fetched as a plain View first, so the one instance is both cast into the field and given the
    // click listener.
    view = Utils.findRequiredView(source, R.id.tv_change_wifi, "field 'tvChangeWifi' and method 'onClick'");
    target.tvChangeWifi = Utils.castView(view, R.id.tv_change_wifi, "field 'tvChangeWifi'", TextView.class);
    viewChangeWifi = view;
    // The debouncing listener filters out a click that follows another in quick succession, so
    // rapid taps do not reach onClick twice.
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvWifiName = null;
    target.tvFrequencyBand = null;
    target.tvSignalStrength = null;
    target.tvTransmissionSpeed = null;
    target.tvIpAddress = null;
    target.tvSubnetMask = null;
    target.tvRouterAddress = null;
    target.tvMacAddress = null;
    target.tvChangeWifi = null;

    // The anonymous listener captures target, so detaching it stops the view from keeping the
    // activity reachable.
    viewChangeWifi.setOnClickListener(null);
    viewChangeWifi = null;

    this.target = null;
  }
}
