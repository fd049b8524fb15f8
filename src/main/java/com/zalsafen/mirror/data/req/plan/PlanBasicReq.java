/*
 * Adds no fields to ApiRequest and only supplies the plan init-info path.
 */
package com.zalsafen.mirror.data.req.plan;

import com.lib.http.api.ApiRequest;

public class PlanBasicReq extends ApiRequest{
    @Override
    public String getUrlPath() {
        return "v1/plan/init-info";
    }
}
