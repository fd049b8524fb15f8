/*
 * Request for the group invite SMS path with country code and phone as strings, the same shape as
 * AddSonCodeReq minus the code field.
 */
package com.zalsafen.mirror.data.req.menmber;

import com.lib.http.api.ApiRequest;

public class SenSonSmReq extends ApiRequest {
    /**
     * Public and null until assigned directly or through the setters.
     */
    public String country_code,phone;

    public String getCountry_code() {
        return country_code;
    }

    public String getPhone() {
        return phone;
    }

    public void setCountry_code(String country_code) {
        this.country_code = country_code;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    @Override
    public String getUrlPath() {
        return "v1/member/group/invite-sms";
    }
}
