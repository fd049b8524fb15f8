package com.zalsafen.mirror.device.bean.socket;

/**
 * Data of to_app_user_login: the login QR code the mirror shows.
 */
public class SocketQrCodeBean {
    private String qrcode;

    public String getQrcode() {
        return qrcode;
    }
}
