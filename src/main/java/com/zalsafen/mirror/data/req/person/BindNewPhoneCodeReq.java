/*
 * Request for the bind-phone SMS path that holds a confirm key, a country code and a phone number
 * in private Strings with plain getters and setters; each value stays null until its setter runs.
 */
package com.zalsafen.mirror.data.req.person;

import com.lib.http.api.ApiRequest;

public class BindNewPhoneCodeReq extends  ApiRequest {
    /**
     * BindNewPhoneReq declares these same three fields and adds a code field.
     */
    private String confirm_key;
    private String country_code;
    private String phone;

    public String getConfirm_key() {
        return confirm_key;
    }

    public String getCountry_code() {
        return country_code;
    }

    public String getPhone() {
        return phone;
    }

    public void setConfirm_key(String confirm_key) {
        this.confirm_key = confirm_key;
    }

    public void setCountry_code(String country_code) {
        this.country_code = country_code;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    @Override
    public String getUrlPath() {
        return "v1/user/bind/phone/sms";
    }
}
