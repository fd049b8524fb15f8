// Stand-in for OkSocket 2.x: the action names passed to the ISocketActionListener callbacks.
package com.xuhao.didi.socket.client.sdk.client.action;

public interface IAction {
    String ACTION_CONNECTION_SUCCESS = "action_connection_success";
    String ACTION_CONNECTION_FAILED = "action_connection_failed";
    String ACTION_DISCONNECTION = "action_disconnection";
    String ACTION_READ_COMPLETE = "action_read_complete";
    String ACTION_WRITE_COMPLETE = "action_write_complete";
    String ACTION_PULSE_REQUEST = "action_pulse_request";
}
