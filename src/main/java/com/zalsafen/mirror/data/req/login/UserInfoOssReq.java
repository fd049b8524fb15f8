/*
 * Request with no fields, addressed to the oss sts path.
 */
package com.zalsafen.mirror.data.req.login;

import com.lib.http.api.ApiRequest;

public class UserInfoOssReq extends ApiRequest {
    @Override
    public String getUrlPath() {
        return "/v1/oss/sts";
    }
}
