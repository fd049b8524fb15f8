/*
 * Request for the group invite path carrying a code, country code and phone, all as strings.
 */
package com.zalsafen.mirror.data.req.menmber;

import com.lib.http.api.ApiRequest;

public class AddSonCodeReq extends ApiRequest {
    /**
     * Public fields that also have getters and setters, so they can be set either way; all start
     * as null.
     */
    public String code,country_code,phone;

    public String getCode() {
        return code;
    }

    public String getCountry_code() {
        return country_code;
    }

    public String getPhone() {
        return phone;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setCountry_code(String country_code) {
        this.country_code = country_code;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    @Override
    public String getUrlPath() {
        return "v1/member/group/invite";
    }
}
