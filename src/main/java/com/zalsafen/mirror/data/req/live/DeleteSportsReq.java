/*
 * Deletes one training record through the join-log path v1/join-log/delete, keyed by the int id
 * given at construction.
 */
package com.zalsafen.mirror.data.req.live;

import com.lib.http.api.ApiRequest;

/**
 * 删除训练记录
 */
public class DeleteSportsReq extends ApiRequest {
    private int id;

    public DeleteSportsReq(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }

    @Override
    public String getUrlPath() {
        return "v1/join-log/delete";
    }
}
