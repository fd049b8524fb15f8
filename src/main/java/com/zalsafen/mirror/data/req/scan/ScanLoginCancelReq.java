/*
 * After a scan through Scanreq, this request declines the pending mirror login at
 * v1/passport/qrcode/cancel instead of confirming it through ScanLonginReq.
 */
package com.zalsafen.mirror.data.req.scan;

import com.lib.http.api.ApiRequest;

/**
 * Cancels the mirror login pending for the scanned QR code.
 */
public class ScanLoginCancelReq extends ApiRequest {
    /**
     * qrcode is set by the constructor and can be replaced with setQrcode, so one object can be
     * reused for another code.
     */
    private String qrcode;

    public ScanLoginCancelReq(String qrcode) {
        this.qrcode = qrcode;
    }

    public String getQrcode() {
        return qrcode;
    }

    public void setQrcode(String qrcode) {
        this.qrcode = qrcode;
    }

    @Override
    public String getUrlPath() {
        return "v1/passport/qrcode/cancel";
    }
}
