package com.zalsafen.mirror.device.bean.ble;

/**
 * The mirror's network status, sent over BLE after a Wi-Fi info request:
 * {"is_connect":1,"net_info":{"wifi_name":"Home","ip":"192.168.1.8","port":9000}}.
 * is_connect is 1 when the mirror is on a Wi-Fi network; net_info tells where its socket listens.
 */
public class MirrorNetworkStatusBean {
    private Integer is_connect;
    private NetInfoBean net_info;

    public Integer getIs_connect() {
        return is_connect;
    }

    public void setIs_connect(Integer is_connect) {
        this.is_connect = is_connect;
    }

    public NetInfoBean getNet_info() {
        return net_info;
    }

    public void setNet_info(NetInfoBean net_info) {
        this.net_info = net_info;
    }

    public static class NetInfoBean {
        private String wifi_name;
        private String ip;
        private int port;

        public String getWifi_name() {
            return wifi_name;
        }

        public void setWifi_name(String wifi_name) {
            this.wifi_name = wifi_name;
        }

        public String getIp() {
            return ip;
        }

        public void setIp(String ip) {
            this.ip = ip;
        }

        public int getPort() {
            return port;
        }

        public void setPort(int port) {
            this.port = port;
        }
    }
}
