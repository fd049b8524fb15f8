/*
 * Parameterless request for the index data path.
 */
package com.zalsafen.mirror.data.req.home;

import com.lib.http.api.ApiRequest;

public class HomeReq extends ApiRequest {
    @Override
    public String getUrlPath() {
        return "v1/index/data";
    }
}
