package com.zalsafen.mirror.data.req.plan;

import com.lib.http.api.ApiRequest;

/**
 * Asks for the creation status of the plan with this id.
 */
public class PlanIdStatusReq extends ApiRequest {
    private String id;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    @Override
    public String getUrlPath() {
        return "v1/plan/status";
    }
}
