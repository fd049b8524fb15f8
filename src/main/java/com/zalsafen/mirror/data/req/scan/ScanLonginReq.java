package com.zalsafen.mirror.data.req.scan;

import com.lib.http.api.ApiRequest;

/**
 * Confirms logging the mirror in with this account for the scanned QR code.
 */
public class ScanLonginReq extends ApiRequest {
    private String qrcode;

    public ScanLonginReq(String qrcode) {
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
        return "v1/passport/qrcode/login";
    }
}
