package com.zalsafen.mirror.device.bean.socket;

/**
 * Data of to_app_payment_result: pay_status 1 means paid.
 */
public class SocketPaymentStatusBean {
    private Integer pay_status;

    public Integer getPay_status() {
        return pay_status;
    }
}
