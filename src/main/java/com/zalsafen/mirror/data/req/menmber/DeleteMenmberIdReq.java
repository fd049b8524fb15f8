/*
 * Removes a sub-account from the member group at v1/member/group/remove; the id is a string with a
 * setter only.
 */
package com.zalsafen.mirror.data.req.menmber;

import com.lib.http.api.ApiRequest;

/**
 * 删除子账号，id为子账号id
 */
public class DeleteMenmberIdReq extends ApiRequest {
    private String id;

    public void setId(String id) {
        this.id = id;
    }

    @Override
    public String getUrlPath() {
        return "v1/member/group/remove";
    }
}
