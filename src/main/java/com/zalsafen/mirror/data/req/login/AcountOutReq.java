/*
 * Request for the unregister path carrying one string flag, is_confirm.
 */
package com.zalsafen.mirror.data.req.login;

import com.lib.http.api.ApiRequest;

public class AcountOutReq extends ApiRequest {
   /**
    * Null until setIs_confirm is called, since no constructor sets it.
    */
   String is_confirm;

    public String getIs_confirm() {
        return is_confirm;
    }

    public void setIs_confirm(String is_confirm) {
        this.is_confirm = is_confirm;
    }

    @Override
    public String getUrlPath() {
        return "v1/passport/unregister";
    }
}
