/*
 * Callbacks for controlling a mirror: the mode (two int constants are given), RGB color,
 * brightness and temperature each with a value and a min/max range, reset, device info, and a
 * scanned code string.
 */
package com.zalsafen.mirror.control;

import com.zalsafen.mirror.device.bean.socket.MirrorDeviceInfoBean;

public interface MirrorControlListener {
    int MODE_IDLE = 0;
    int MODE_ACTIVE = 1;
    void setMode(Integer mode);
    void setColor(Integer r, Integer g, Integer b);
    void setBrightness(Integer value, Integer min, Integer max);
    void setTemperature(Integer value, Integer min, Integer max);
    void reset();
    void setDeviceInfo(MirrorDeviceInfoBean info);
    void scanLogin(String codeStr);

}
