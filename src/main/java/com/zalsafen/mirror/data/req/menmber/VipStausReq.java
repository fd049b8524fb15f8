/*
 * Queries an order's payment status at v1/member/order/status, keyed by the order_no string, which
 * stays null until setOrder_no runs.
 */
package com.zalsafen.mirror.data.req.menmber;

import com.lib.http.api.ApiRequest;

/**
 * 查询订单支付状态
 */
public class VipStausReq extends ApiRequest {
    private String order_no;

    public void setOrder_no(String order_no) {
        this.order_no = order_no;
    }

    @Override
    public String getUrlPath() {
        return "v1/member/order/status";
    }
}
