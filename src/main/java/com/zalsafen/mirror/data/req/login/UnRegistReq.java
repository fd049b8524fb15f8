/*
 * Unregisters the account at v1/account/unregister; the SMS code is a plain string that stays null
 * until setCode is called.
 */
package com.zalsafen.mirror.data.req.login;

import com.lib.http.api.ApiRequest;

/**
 * 注销账号：提交短信验证码
 */
public class UnRegistReq extends ApiRequest {
    private String code;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    @Override
    public String getUrlPath() {
        return "v1/account/unregister";
    }
}
