/*
 * Request for mobile login carrying the country code, phone and code as package-private fields
 * with no accessors.
 */
package com.zalsafen.mirror.data.req.login;

import com.lib.http.api.ApiRequest;

public class LoginReq extends ApiRequest {
    int country_code ;
    String phone ;
    int code ;

    public LoginReq(int country_code, String phone, int code) {
        this.country_code = country_code;
        this.phone = phone;
        this.code = code;
    }

    /**
     * Leaves country_code and code at 0 and phone null.
     */
    public LoginReq() {
    }

    @Override
    public String getUrlPath() {
        return "/v1/account/mobile/login";
    }
}
