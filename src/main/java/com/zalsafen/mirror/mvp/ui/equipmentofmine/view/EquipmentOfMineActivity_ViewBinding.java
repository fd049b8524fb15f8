/*
 * Binds EquipmentOfMineActivity's connect row and its two status text views into the activity's
 * fields, and routes the row's debounced clicks to onClick. unbind clears those fields, detaches
 * the listener and can be called only once.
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

public class EquipmentOfMineActivity_ViewBinding <T extends EquipmentOfMineActivity> implements Unbinder {
  protected T target;

  private View viewLlConnectEquipment;

  @UiThread
  public EquipmentOfMineActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The description names both the field and the method, so a missing id reports which binding
    // failed.
    view = Utils.findRequiredView(source, R.id.ll_connect_equipment, "field 'llConnectEquipment' and method 'onClick'");
    target.llConnectEquipment = Utils.castView(view, R.id.ll_connect_equipment, "field 'llConnectEquipment'", LinearLayout.class);
    // Kept separately so unbind can remove the listener after target's field has been nulled.
    viewLlConnectEquipment = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.tvEquipmentName = Utils.findRequiredViewAsType(source, R.id.tv_equipment_name, "field 'tvEquipmentName'", TextView.class);
    target.tvStateConnect = Utils.findRequiredViewAsType(source, R.id.tv_state_connect, "field 'tvStateConnect'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A repeated unbind is rejected because target was cleared by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.llConnectEquipment = null;
    target.tvEquipmentName = null;
    target.tvStateConnect = null;

    // Removing the listener stops the row from holding a reference back to the activity after
    // unbind.
    viewLlConnectEquipment.setOnClickListener(null);
    viewLlConnectEquipment = null;

    this.target = null;
  }
}
