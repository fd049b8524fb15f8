/*
 * Receives the outcome of a permission request for MineFragment. When permission is granted it
 * opens ScanActivity from the fragment's activity. When it is refused it shows a toast with the
 * camera permission message.
 */
package com.zalsafen.mirror.mvp.ui.main.fragment;

import com.lib.utils.navigation.IntentUtils2;
import com.lib.utils.toast.UiToast;
import com.zalsafen.mirror.R;
import com.zalsafen.mirror.mvp.ui.scan.ScanActivity;
import com.zalsafen.mirror.utils.RequestPermissionTools;

class ScanPermissionCallback implements RequestPermissionTools.OnPermissionHandleCallback{
    final MineFragment fragment;

    ScanPermissionCallback(MineFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onGranted() {
        // Relies on the fragment's activity field being set when the grant arrives.
        IntentUtils2.startActivity(fragment.activity, ScanActivity.class);
    }

    @Override
    public void onRefuse() {
        UiToast.showMessage(fragment.getString(R.string.need_camera_write_permission));
    }
}
