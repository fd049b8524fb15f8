/*
 * Adds no fields to ApiRequest and only supplies the curriculum duration path.
 */
package com.zalsafen.mirror.data.req.person;

import com.lib.http.api.ApiRequest;

public class DurationListReq extends ApiRequest {
    @Override
    public String getUrlPath() {
        return "/v1/curriculum/duration";
    }
}
