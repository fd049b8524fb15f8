/*
 * Holds the order status as a string, so test for payment with "3".equals(status) rather than
 * comparing with 3.
 */
package com.zalsafen.mirror.data.resp.menmber;

import base.http.api.ApiError;

/**
 * 订单支付状态：1扫码支付，2待付款，3已支付，4超时
 */
public class VipStatusResp extends ApiError {
    private String status;

    public String getStatus() {
        return status;
    }
}
