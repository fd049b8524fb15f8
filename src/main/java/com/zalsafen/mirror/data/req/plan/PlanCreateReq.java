/*
 * Adds no fields to ApiRequest and only supplies the plan create path.
 */
package com.zalsafen.mirror.data.req.plan;

import com.lib.http.api.ApiRequest;

public class PlanCreateReq extends ApiRequest {
    @Override
    public String getUrlPath() {
        return "v1/plan/create";
    }
}
