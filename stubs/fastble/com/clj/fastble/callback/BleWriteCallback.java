// Stand-in for FastBle 2.4: outcome of BleManager.write (the stand-in writes in one packet: 1 of 1).
package com.clj.fastble.callback;

import com.clj.fastble.exception.BleException;

public abstract class BleWriteCallback {
    public abstract void onWriteSuccess(int current, int total, byte[] justWrite);

    public abstract void onWriteFailure(BleException exception);
}
