// Stand-in for OkSocket 2.x: something the connection writes; parse() gives the exact bytes sent.
package com.xuhao.didi.core.iocore.interfaces;

public interface ISendable {
    byte[] parse();
}
