/*
 * Redeems a code for membership at v1/member/code/exchange; code has only a setter and stays null
 * until set.
 */
package com.zalsafen.mirror.data.req.menmber;

import com.lib.http.api.ApiRequest;

/**
 * 兑换码兑换会员
 */
public class VipCodeReq extends ApiRequest {
    private String code;

    public void setCode(String code) {
        this.code = code;
    }

    @Override
    public String getUrlPath() {
        return "v1/member/code/exchange";
    }
}
