package com.zalsafen.mirror.data.resp.banner;

import base.http.api.ApiError;

/**
 * One home banner. event_type says what a tap does: 1 nothing, 2 open content as a web page,
 * 3 open the live whose id is content, 4 open the course whose id is content.
 */
public class BannerResp extends ApiError {
    private String image;
    private int event_type;
    private String content;

    public String getImage() {
        return image;
    }

    public int getEvent_type() {
        return event_type;
    }

    public String getContent() {
        return content;
    }
}
