/*
 * Requests one live session's detail at v1/live/detail; the int id is fixed when the request is
 * built.
 */
package com.zalsafen.mirror.data.req.live;

import com.lib.http.api.ApiRequest;

/**
 * 直播详情
 */
public class CourseLiveReq extends ApiRequest {
    private int id;

    public CourseLiveReq(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }

    @Override
    public String getUrlPath() {
        return "v1/live/detail";
    }
}
