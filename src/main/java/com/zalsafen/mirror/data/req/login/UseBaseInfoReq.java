/*
 * Parameterless request for the user info path.
 */
package com.zalsafen.mirror.data.req.login;

import com.lib.http.api.ApiRequest;

public class UseBaseInfoReq extends ApiRequest {
    @Override
    public String getUrlPath() {
        return "/v1/user/info";
    }
}
