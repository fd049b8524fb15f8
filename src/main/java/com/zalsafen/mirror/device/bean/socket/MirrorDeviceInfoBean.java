/*
 * Holds what the mirror reports about itself and about its Wi-Fi, in two nested beans, one for
 * each key of the message data. The fields carry the snake_case names of those keys and have only
 * getters.
 */
package com.zalsafen.mirror.device.bean.socket;

import java.io.Serializable;

/**
 * Data of to_app_mirror_device_info: the mirror itself and the Wi-Fi it is on. Serializable, as it
 * is passed to WiFiDetailActivity in an Intent.
 */
public class MirrorDeviceInfoBean implements Serializable {
    /**
     * Both nested types implement Serializable too, because serializing this bean for the Intent
     * also serializes every field it holds.
     */
    private DeviceInfoBean device_info;
    private WifiInfoBean wifi_info;

    public DeviceInfoBean getDevice_info() {
        return device_info;
    }

    public WifiInfoBean getWifi_info() {
        return wifi_info;
    }

    public static class DeviceInfoBean implements Serializable {
        private String name;
        private String sn;
        private String os_version;

        public String getName() {
            return name;
        }

        public String getSn() {
            return sn;
        }

        public String getOs_version() {
            return os_version;
        }
    }

    public static class WifiInfoBean implements Serializable {
        private String name;
        private String frequency;
        /**
         * Every Wi-Fi value, signal level and speed included, is a String, so this bean parses no
         * numbers.
         */
        private String signal_level;
        private String speed;
        private String ip;
        private String sub_net;
        private String router;
        private String mac;

        public String getName() {
            return name;
        }

        public String getFrequency() {
            return frequency;
        }

        public String getSignal_level() {
            return signal_level;
        }

        public String getSpeed() {
            return speed;
        }

        public String getIp() {
            return ip;
        }

        public String getSub_net() {
            return sub_net;
        }

        public String getRouter() {
            return router;
        }

        public String getMac() {
            return mac;
        }
    }
}
