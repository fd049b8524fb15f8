/*
 * Receives mirror status in two separate callbacks, one for a step bean and one for a network
 * status bean.
 */
package com.zalsafen.mirror.ble.callback;

import com.zalsafen.mirror.device.bean.ble.MirrorNetworkStatusBean;
import com.zalsafen.mirror.device.bean.ble.MirrorStepBean;

public interface MirrorStatusListener {

    void onStepChanged(MirrorStepBean bean);
    void onNetworkStatus(MirrorNetworkStatusBean bean);
}
