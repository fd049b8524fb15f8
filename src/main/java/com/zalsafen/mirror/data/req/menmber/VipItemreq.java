/*
 * Places a membership plan order at v1/member/order; the plan id is a string held through a setter
 * only.
 */
package com.zalsafen.mirror.data.req.menmber;

import com.lib.http.api.ApiRequest;

/**
 * 会员套餐下单，id为套餐id
 */
public class VipItemreq extends ApiRequest {
    private String id;

    public void setId(String id) {
        this.id = id;
    }

    @Override
    public String getUrlPath() {
        return "v1/member/order";
    }
}
