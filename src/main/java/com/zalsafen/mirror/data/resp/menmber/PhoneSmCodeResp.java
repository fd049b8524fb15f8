/*
 * Adds one string, confirm_key, to ApiError; its accessors store and return it unchanged, with no
 * checks.
 */
package com.zalsafen.mirror.data.resp.menmber;

import base.http.api.ApiError;

public class PhoneSmCodeResp extends ApiError {

    private String confirm_key;

    public String getConfirm_key() {
        return confirm_key;
    }

    public void setConfirm_key(String confirm_key) {
        this.confirm_key = confirm_key;
    }
}
