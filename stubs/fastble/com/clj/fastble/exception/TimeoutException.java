// Stand-in for FastBle 2.4: a connection attempt that got no answer within the connect-over time.
package com.clj.fastble.exception;

public class TimeoutException extends BleException {
    public TimeoutException() {
        super(ERROR_CODE_TIMEOUT, "Timeout Exception Occurred!");
    }
}
