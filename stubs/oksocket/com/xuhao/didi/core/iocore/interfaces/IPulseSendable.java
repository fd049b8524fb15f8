// Stand-in for OkSocket 2.x: the heartbeat the PulseManager sends.
package com.xuhao.didi.core.iocore.interfaces;

public interface IPulseSendable extends ISendable {
}
