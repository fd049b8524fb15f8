/*
 * Parameterless request whose path targets account logout.
 */
package com.zalsafen.mirror.data.req.login;

import com.lib.http.api.ApiRequest;

public class LoginOutReq extends ApiRequest {
    @Override
    public String getUrlPath() {
        return "v1/account/logout";
    }
}
