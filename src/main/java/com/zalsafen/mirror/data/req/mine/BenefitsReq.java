/*
 * Adds no fields to ApiRequest and only supplies the member benefits path.
 */
package com.zalsafen.mirror.data.req.mine;

import com.lib.http.api.ApiRequest;

public class BenefitsReq extends ApiRequest{
    @Override
    public String getUrlPath() {
        return "v1/member/benefits";
    }
}
