// Stand-in for FastBle 2.4: a failure that is not a GATT status (device not connected, no data ...).
package com.clj.fastble.exception;

public class OtherException extends BleException {
    public OtherException(String description) {
        super(ERROR_CODE_OTHER, description);
    }
}
