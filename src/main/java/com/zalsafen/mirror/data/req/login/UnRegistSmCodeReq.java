/*
 * Parameterless request for the account unregister SMS path.
 */
package com.zalsafen.mirror.data.req.login;

import com.lib.http.api.ApiRequest;

public class UnRegistSmCodeReq extends ApiRequest {
    @Override
    public String getUrlPath() {
        return "v1/account/unregister/sms";
    }
}
