/*
 * Reads one training record's detail from v1/join-log/detail, which is the same join-log family
 * DeleteSportsReq deletes from, by int id.
 */
package com.zalsafen.mirror.data.req.live;

import com.lib.http.api.ApiRequest;

/**
 * 训练结果（训练记录详情）
 */
public class LiveFinishReq extends ApiRequest {
    private int id;

    public LiveFinishReq(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }

    @Override
    public String getUrlPath() {
        return "v1/join-log/detail";
    }
}
