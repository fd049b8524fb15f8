/*
 * Parameterless request for the country code list path under area.
 */
package com.zalsafen.mirror.data.req.login;

import com.lib.http.api.ApiRequest;

public class AdressReq extends ApiRequest {
    @Override
    public String getUrlPath() {
        return "/v1/area/country-code";
    }
}
