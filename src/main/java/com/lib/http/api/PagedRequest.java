/*
 * Request carrying a page number. As a plain field, page is serialized along with the subclass's
 * other fields. No range is enforced here.
 */
package com.lib.http.api;

/**
 * 分页请求，page从1开始，作为参数发送
 */
public abstract class PagedRequest extends ApiRequest {
    private int page;

    public PagedRequest(int page) {
        this.page = page;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }
}
