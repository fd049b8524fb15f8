/*
 * Toggles the subscription to one live at v1/live/subscribe; live_id has no setter, so each toggle
 * for another live needs a new request.
 */
package com.zalsafen.mirror.data.req.live;

import com.lib.http.api.ApiRequest;

/**
 * 订阅或取消订阅直播（切换）
 */
public class SubscribeLiveReq extends ApiRequest {
    private int live_id;

    public SubscribeLiveReq(int live_id) {
        this.live_id = live_id;
    }

    public int getLive_id() {
        return live_id;
    }

    @Override
    public String getUrlPath() {
        return "v1/live/subscribe";
    }
}
