package com.zalsafen.mirror.data.resp.scan;

import base.http.api.ApiError;

/**
 * Answer to a QR scan: the avatar and nickname of the account the mirror would log in with.
 */
public class ScanResultResp extends ApiError {
    private String avatar;
    private String nick_name;

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getNick_name() {
        return nick_name;
    }

    public void setNick_name(String nick_name) {
        this.nick_name = nick_name;
    }
}
