/*
 * Requests one coach's detail from the relative path v1/coach/detail; the id is fixed at
 * construction and has no setter.
 */
package com.zalsafen.mirror.data.req.coach;

import com.lib.http.api.ApiRequest;

/**
 * 教练详情
 */
public class CoachReq extends ApiRequest {
    private int id;

    public CoachReq(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }

    @Override
    public String getUrlPath() {
        return "v1/coach/detail";
    }
}
