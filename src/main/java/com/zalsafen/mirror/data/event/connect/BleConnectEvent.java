/*
 * Event holding a connection flag and an optional type string in public fields.
 */
package com.zalsafen.mirror.data.event.connect;

/**
 * @des 镜子-连接状态
 */
public class BleConnectEvent {

    // 是否已连接
    public boolean isBleConnect;

    public String type;





    /**
     * Leaves type null.
     */
    public BleConnectEvent(boolean isBleConnect) {
        this.isBleConnect = isBleConnect;
    }

    public BleConnectEvent(String type, boolean isBleConnect) {
        this.type = type;
        this.isBleConnect = isBleConnect;
    }
}
