/*
 * Holds one code string from a response, added to whatever ApiError already carries.
 */
package com.zalsafen.mirror.data.resp.Login;

import base.http.api.ApiError;

public class GetKeyCodeResp extends ApiError {
    /**
     * code验证码
     */
    String code;

    public String getCode_key() {
        return code;
    }

    public void setCode_key(String code) {
        this.code = code;
    }
}
