package com.zalsafen.mirror.data.resp.plan;

import base.http.api.ApiError;

/**
 * Answer to plan creation: the id of the plan being created, whose status is then polled.
 */
public class PlanCreateResp extends ApiError {
    private int id;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }
}
