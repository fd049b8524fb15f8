// Stand-in for OkSocket 2.x: the policy that never reconnects.
package com.xuhao.didi.socket.client.sdk.client.connection;

public class NoneReconnect extends AbsReconnectionManager {
}
