/*
 * Adds no fields to ApiRequest and only supplies the user training path.
 */
package com.zalsafen.mirror.data.req.mine;

import com.lib.http.api.ApiRequest;

public class TrainingReq extends ApiRequest {
    @Override

    public String getUrlPath() {
        return "v1/user/training";
    }

}
