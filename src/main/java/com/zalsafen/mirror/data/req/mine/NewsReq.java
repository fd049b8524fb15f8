/*
 * Pages through the message list at v1/message/list. Like CollectionListReq, it keeps page and
 * page_size as strings, and both are null until their setters run.
 */
package com.zalsafen.mirror.data.req.mine;

import com.lib.http.api.ApiRequest;

/**
 * 消息列表（分页）
 */
public class NewsReq extends ApiRequest {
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
        return "v1/message/list";
    }
}
