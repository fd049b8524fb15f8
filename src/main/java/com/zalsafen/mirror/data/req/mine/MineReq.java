/*
 * Adds no fields to ApiRequest and only supplies the user profile path.
 */
package com.zalsafen.mirror.data.req.mine;

import com.lib.http.api.ApiRequest;

public class MineReq extends ApiRequest {
    @Override
    public String getUrlPath() {
        return "v1/user/profile";
    }
}
