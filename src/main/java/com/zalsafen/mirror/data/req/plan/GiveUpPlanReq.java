/*
 * Gives up a plan at v1/plan/give-up; unlike the int id requests here, the id is a string set
 * through setId after construction.
 */
package com.zalsafen.mirror.data.req.plan;

import com.lib.http.api.ApiRequest;

/**
 * Gives up the plan with this id.
 */
public class GiveUpPlanReq extends ApiRequest {
    private String id;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    @Override
    public String getUrlPath() {
        return "v1/plan/give-up";
    }
}
