package com.zalsafen.mirror.data.resp.plan;

import base.http.api.ApiError;

/**
 * Creation status of a plan; "2" means created.
 */
public class PlanIdStatusResp extends ApiError {
    private String status;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
