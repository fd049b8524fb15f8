/*
 * Parameterless request for the member goods path.
 */
package com.zalsafen.mirror.data.req.menmber;

import com.lib.http.api.ApiRequest;

public class VipListReq extends ApiRequest {
    @Override
    public String getUrlPath() {
        return "v1/member/goods";
    }
}
