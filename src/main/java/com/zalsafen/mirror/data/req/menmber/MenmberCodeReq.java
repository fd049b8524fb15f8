/*
 * Binds a redemption code at v1/member/code/bind; this class holds no fields.
 */
package com.zalsafen.mirror.data.req.menmber;

import com.lib.http.api.ApiRequest;

/**
 * 绑定兑换码
 */
public class MenmberCodeReq extends ApiRequest {
    @Override
    public String getUrlPath() {
        return "v1/member/code/bind";
    }
}
