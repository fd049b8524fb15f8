/*
 * Carries the SMS code as a string; code stays null unless the answer fills it, so check before
 * filling it in.
 */
package com.zalsafen.mirror.data.resp.mine;

import base.http.api.ApiError;

/**
 * 短信验证码，不为空时自动填入
 */
public class PhoneCodeResp extends ApiError {
    private String code;

    public String getCode() {
        return code;
    }
}
