// Stand-in for OkSocket 2.x: one TCP connection to a ConnectionInfo (OkSocket.open gives it).
package com.xuhao.didi.socket.client.sdk.client.connection;

import com.xuhao.didi.core.iocore.interfaces.ISendable;
import com.xuhao.didi.socket.client.impl.client.PulseManager;
import com.xuhao.didi.socket.client.sdk.client.ConnectionInfo;
import com.xuhao.didi.socket.client.sdk.client.OkSocketOptions;
import com.xuhao.didi.socket.client.sdk.client.action.ISocketActionListener;

/**
 * Flat here; in OkSocket it inherits these from smaller interfaces such as ISender and IRegister.
 */
public interface IConnectionManager {
    IConnectionManager option(OkSocketOptions options);

    OkSocketOptions getOption();

    ConnectionInfo getRemoteConnectionInfo();

    void connect();

    void disconnect();

    void disconnect(Exception e);

    boolean isConnect();

    IConnectionManager send(ISendable sendable);

    PulseManager getPulseManager();

    IConnectionManager registerReceiver(ISocketActionListener listener);

    IConnectionManager unRegisterReceiver(ISocketActionListener listener);
}
