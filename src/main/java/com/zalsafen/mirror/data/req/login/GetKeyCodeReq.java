/*
 * Request for the mobile login SMS path holding a country code and a phone number.
 */
package com.zalsafen.mirror.data.req.login;

import com.lib.http.api.ApiRequest;

public class GetKeyCodeReq extends ApiRequest {
  /**
   * An Integer field, so the constructor accepts null, while setCountry_code takes a primitive int
   * that is autoboxed.
   */
  Integer country_code;
  String phone ;

    public GetKeyCodeReq(Integer countryCode, String phone) {
        country_code = countryCode;
        this.phone = phone;
    }

    public Integer getCountry_code() {
        return country_code;
    }

    public String getPhone() {
        return phone;
    }

    public void setCountry_code(int countryCode) {
        country_code = countryCode;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    @Override
    public String getUrlPath() {
        return "/v1/account/mobile/login-sms";
    }
}
