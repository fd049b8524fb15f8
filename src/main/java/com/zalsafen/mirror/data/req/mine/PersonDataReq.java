/*
 * Adds no fields to ApiRequest and only supplies the user physical data path.
 */
package com.zalsafen.mirror.data.req.mine;

import com.lib.http.api.ApiRequest;

public class PersonDataReq extends ApiRequest {
    @Override

    public String getUrlPath() {
        return "v1/user/physical";
    }

}
