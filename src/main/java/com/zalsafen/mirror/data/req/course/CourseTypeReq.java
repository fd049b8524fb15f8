/*
 * Request with no parameters, addressed to the course filter path.
 */
package com.zalsafen.mirror.data.req.course;

import com.lib.http.api.ApiRequest;

public class CourseTypeReq extends ApiRequest {
    @Override
    public String getUrlPath() {
        return "v1/course/filter";
    }
}
