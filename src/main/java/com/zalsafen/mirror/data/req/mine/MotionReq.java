/*
 * Adds no fields to ApiRequest and only supplies the join-log total path.
 */
package com.zalsafen.mirror.data.req.mine;

import com.lib.http.api.ApiRequest;

public class MotionReq extends ApiRequest {
    @Override
    public String getUrlPath() {
        return "v1/join-log/total";
    }
}
