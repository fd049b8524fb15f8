/*
 * Parameterless request for the account refresh-token path.
 */
package com.zalsafen.mirror.data.req.login;

import com.lib.http.api.ApiRequest;

public class RefreshTokenReq extends ApiRequest {
    @Override
    public String getUrlPath() {
        return "/v1/account/refresh-token";
    }
}
