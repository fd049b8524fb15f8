/*
 * Its path v1/user/unbind/phone names the unbind step of a phone change; code is a plain string
 * that stays null until setCode runs.
 */
package com.zalsafen.mirror.data.req.person;

import com.lib.http.api.ApiRequest;

/**
 * 换绑手机：校验原手机号的短信验证码，返回confirm_key
 */
public class CPhonCheckCodeReq extends ApiRequest {
    private String code;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    @Override
    public String getUrlPath() {
        return "v1/user/unbind/phone";
    }
}
