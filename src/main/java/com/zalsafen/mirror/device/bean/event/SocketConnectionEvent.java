package com.zalsafen.mirror.device.bean.event;

import com.xuhao.didi.socket.client.sdk.client.ConnectionInfo;

/**
 * A change of the mirror socket: 0 user confirmed by the mirror, 1 socket connected, 3 dropped with
 * an exception, 4 closed normally. info may be null.
 */
public class SocketConnectionEvent {
    private final int status;
    private final ConnectionInfo info;

    public SocketConnectionEvent(int status, ConnectionInfo info) {
        this.status = status;
        this.info = info;
    }

    public int getStatus() {
        return status;
    }

    public ConnectionInfo getInfo() {
        return info;
    }
}
