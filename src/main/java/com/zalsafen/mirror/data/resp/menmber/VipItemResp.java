/*
 * Holds an order number, paid price and SKU name as strings on top of ApiError. pay_price is text,
 * so arithmetic or comparison on it needs parsing by the caller.
 */
package com.zalsafen.mirror.data.resp.menmber;

import base.http.api.ApiError;

public class VipItemResp extends ApiError {

    private String order_no;
    private String pay_price;
    private String sku_name;

    public String getOrder_no() {
        return order_no;
    }

    public String getPay_price() {
        return pay_price;
    }

    public String getSku_name() {
        return sku_name;
    }

    public void setOrder_no(String order_no) {
        this.order_no = order_no;
    }

    public void setPay_price(String pay_price) {
        this.pay_price = pay_price;
    }

    public void setSku_name(String sku_name) {
        this.sku_name = sku_name;
    }
}
