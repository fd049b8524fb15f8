/*
 * Binds EquipmentOfMineDetailActivity's Wi-Fi row, disconnect button and detail text views. The
 * Wi-Fi row and the disconnect button both send debounced clicks to the activity's single onClick,
 * which tells them apart by view id. The disconnect button gets only a listener and no field.
 * unbind clears the six fields, detaches both listeners, and rejects a second call.
 */
package com.zalsafen.mirror.mvp.ui.equipmentofmine.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalsafen.mirror.R;

public class EquipmentOfMineDetailActivity_ViewBinding <T extends EquipmentOfMineDetailActivity> implements Unbinder {
  protected T target;

  private View viewLlDetailWifi;

  private View viewTvDisconnect;

  @UiThread
  public EquipmentOfMineDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The lookup throws if the id is missing from the layout, and the message names both the field
    // and the method so the failing binding is clear.
    view = Utils.findRequiredView(source, R.id.ll_detail_wifi, "field 'llDetailWifi' and method 'onClick'");
    target.llDetailWifi = Utils.castView(view, R.id.ll_detail_wifi, "field 'llDetailWifi'", LinearLayout.class);
    viewLlDetailWifi = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.tvEquipmentName = Utils.findRequiredViewAsType(source, R.id.tv_equipment_name, "field 'tvEquipmentName'", TextView.class);
    target.tvDetailStateConnect = Utils.findRequiredViewAsType(source, R.id.tv_detail_state_connect, "field 'tvDetailStateConnect'", TextView.class);
    target.tvDetailWifiName = Utils.findRequiredViewAsType(source, R.id.tv_detail_wifi_name, "field 'tvDetailWifiName'", TextView.class);
    target.tvEquipmentSequence = Utils.findRequiredViewAsType(source, R.id.tv_equipment_sequence, "field 'tvEquipmentSequence'", TextView.class);
    target.tvSystemVersion = Utils.findRequiredViewAsType(source, R.id.tv_system_version, "field 'tvSystemVersion'", TextView.class);
    target.llEquipmentSequence = Utils.findRequiredViewAsType(source, R.id.ll_equipment_sequence, "field 'llEquipmentSequence'", LinearLayout.class);
    // tv_disconnect has no field in the activity, so this view is looked up only to attach the
    // click listener.
    view = Utils.findRequiredView(source, R.id.tv_disconnect, "method 'onClick'");
    // Kept so that unbind can detach the listener, since the activity itself holds no reference to
    // this view.
    viewTvDisconnect = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is nulled at the end of unbind, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.llDetailWifi = null;
    target.tvEquipmentName = null;
    target.tvDetailStateConnect = null;
    target.tvDetailWifiName = null;
    target.tvEquipmentSequence = null;
    target.tvSystemVersion = null;
    target.llEquipmentSequence = null;

    // Both listeners are removed so the views stop holding references back to the activity after
    // unbind.
    viewLlDetailWifi.setOnClickListener(null);
    viewLlDetailWifi = null;
    viewTvDisconnect.setOnClickListener(null);
    viewTvDisconnect = null;

    this.target = null;
  }
}
