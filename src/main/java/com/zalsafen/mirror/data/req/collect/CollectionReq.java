/*
 * Toggles a course's collected state at v1/collect/course; course_id is a boxed Integer fixed at
 * construction, so it can be null.
 */
package com.zalsafen.mirror.data.req.collect;

import com.lib.http.api.ApiRequest;

/**
 * 收藏或取消收藏课程（切换）
 */
public class CollectionReq extends ApiRequest {
    private Integer course_id;

    public CollectionReq(Integer course_id) {
        this.course_id = course_id;
    }

    @Override
    public String getUrlPath() {
        return "v1/collect/course";
    }
}
