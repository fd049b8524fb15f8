/*
 * Parameterless request whose path targets the update check endpoint.
 */
package com.zalsafen.mirror.data.req.home;

import com.lib.http.api.ApiRequest;

public class VersionReq extends ApiRequest {
    @Override
    public String getUrlPath() {
        return "v1/update/check";
    }
}
