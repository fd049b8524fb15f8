/*
 * Requests one course's detail at v1/course/detail for the int id given at construction, which
 * cannot change afterwards.
 */
package com.zalsafen.mirror.data.req.course;

import com.lib.http.api.ApiRequest;

/**
 * 课程详情
 */
public class CourseDetailReq extends ApiRequest {
    private int id;

    public CourseDetailReq(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }

    @Override
    public String getUrlPath() {
        return "v1/course/detail";
    }
}
