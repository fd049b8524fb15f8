/*
 * Adds no fields to ApiRequest and only supplies the unbind-phone SMS path.
 */
package com.zalsafen.mirror.data.req.person;

import com.lib.http.api.ApiRequest;

public class ChangePhoneReq extends ApiRequest {
    @Override
    public String getUrlPath() {
        return "v1/user/unbind/phone/sms";
    }
}
