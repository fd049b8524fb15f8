// Stand-in for OkSocket 2.x: an ISocketActionListener whose callbacks do nothing until overridden.
package com.xuhao.didi.socket.client.sdk.client.action;

import com.xuhao.didi.core.iocore.interfaces.IPulseSendable;
import com.xuhao.didi.core.iocore.interfaces.ISendable;
import com.xuhao.didi.core.pojo.OriginalData;
import com.xuhao.didi.socket.client.sdk.client.ConnectionInfo;

public abstract class SocketActionAdapter implements ISocketActionListener {
    @Override
    public void onSocketReadResponse(ConnectionInfo info, String action, OriginalData data) {
    }

    @Override
    public void onSocketWriteResponse(ConnectionInfo info, String action, ISendable data) {
    }

    @Override
    public void onPulseSend(ConnectionInfo info, IPulseSendable data) {
    }

    @Override
    public void onSocketDisconnection(ConnectionInfo info, String action, Exception e) {
    }

    @Override
    public void onSocketConnectionSuccess(ConnectionInfo info, String action) {
    }

    @Override
    public void onSocketConnectionFailed(ConnectionInfo info, String action, Exception e) {
    }
}
