/*
 * Adds no fields to ApiRequest and only supplies the v1/oss/sts path.
 */
package com.zalsafen.mirror.data.req.oss;

import com.lib.http.api.ApiRequest;

public class OssReq extends ApiRequest {

    @Override
    public String getUrlPath() {
        return "v1/oss/sts";
    }
}
