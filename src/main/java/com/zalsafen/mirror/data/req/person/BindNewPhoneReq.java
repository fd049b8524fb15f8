/*
 * Request for the bind-phone path that carries the same confirm_key, country_code and phone fields
 * as BindNewPhoneCodeReq plus a code field, all private Strings with plain getters and setters
 * that stay null until set.
 */
package com.zalsafen.mirror.data.req.person;

import com.lib.http.api.ApiRequest;

public class BindNewPhoneReq extends  ApiRequest {
    /**
     * This is the one field that BindNewPhoneCodeReq does not declare.
     */
    private String code;
    private String confirm_key;
    private String country_code;
    private String phone;

    public String getCode() {
        return code;
    }

    public String getConfirm_key() {
        return confirm_key;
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
        return "v1/user/bind/phone";
    }
}
