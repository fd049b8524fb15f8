/*
 * Adds no fields to ApiRequest and only supplies the feedback type path.
 */
package com.zalsafen.mirror.data.req.person;

import com.lib.http.api.ApiRequest;

public class FeedReq extends ApiRequest {
    @Override
    public String getUrlPath() {
        return "v1/feedback/type";
    }
}
