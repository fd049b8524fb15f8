/*
 * Adds no fields and supplies the same user profile path that MineReq returns, here with a leading
 * slash.
 */
package com.zalsafen.mirror.data.req.person;

import com.lib.http.api.ApiRequest;

public class PersonDetailReq extends ApiRequest {

    @Override

    public String getUrlPath() {
        return "/v1/user/profile";
    }

}
