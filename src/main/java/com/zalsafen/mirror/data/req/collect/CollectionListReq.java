/*
 * Pages through the collected courses at v1/collect/list. Both page and page_size are strings that
 * stay null until their setters run, so set both before the request is used.
 */
package com.zalsafen.mirror.data.req.collect;

import com.lib.http.api.ApiRequest;

/**
 * 收藏课程列表（分页）
 */
public class CollectionListReq extends ApiRequest {
    private String page;
    private String page_size;

    public String getPage() {
        return page;
    }

    public void setPage(String page) {
        this.page = page;
    }

    public String getPage_size() {
        return page_size;
    }

    public void setPage_size(String page_size) {
        this.page_size = page_size;
    }

    @Override
    public String getUrlPath() {
        return "v1/collect/list";
    }
}
