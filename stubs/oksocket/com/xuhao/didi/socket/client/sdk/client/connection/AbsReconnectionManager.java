// Stand-in for OkSocket 2.x: base of the reconnection policies given to OkSocketOptions. The stand-in
// has only NoneReconnect, so a dropped connection stays dropped.
package com.xuhao.didi.socket.client.sdk.client.connection;

public abstract class AbsReconnectionManager {
}
