package com.zalsafen.mirror.data.req.scan;

import com.lib.http.api.ApiRequest;

/**
 * Sends a QR code scanned from the mirror; the answer names the account about to log in there.
 */
public class Scanreq extends ApiRequest {
    private String qrcode;

    public String getQrcode() {
        return qrcode;
    }

    public void setQrcode(String qrcode) {
        this.qrcode = qrcode;
    }

    @Override
    public String getUrlPath() {
        return "v1/passport/qrcode/scan";
    }
}
