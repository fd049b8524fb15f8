/*
 * Carries the access token, its type and its expiry from login, with getters only;
 * RefreshTokenResp reuses this shape unchanged.
 */
package com.zalsafen.mirror.data.resp.Login;

import base.http.api.ApiError;

/**
 * 登录凭证；expires_in为过期时刻（秒）
 */
public class LoginResp extends ApiError {
    private String access_token;
    private String token_type;
    /**
     * As an int, expires_in holds at most 2147483647 seconds.
     */
    private int expires_in;

    public String getAccess_token() {
        return access_token;
    }

    public String getToken_type() {
        return token_type;
    }

    public int getExpires_in() {
        return expires_in;
    }
}
