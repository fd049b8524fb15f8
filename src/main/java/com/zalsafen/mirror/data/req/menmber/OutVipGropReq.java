/*
 * Parameterless request for the member group leave path.
 */
package com.zalsafen.mirror.data.req.menmber;

import com.lib.http.api.ApiRequest;

public class OutVipGropReq extends ApiRequest{
    @Override
    public String getUrlPath() {
        return "v1/member/group/leave";
    }
}
