/*
 * Join-log total query that carries a day range and paging, all as Strings; it returns the same
 * path as MotionReq, so these four fields are all that tell the two requests apart.
 */
package com.zalsafen.mirror.data.req.mine;

import com.lib.http.api.ApiRequest;

public class PersonMotionDataReq extends ApiRequest{
    /**
     * Fields are public and also have plain getters and setters; each stays null until assigned,
     * with no defaults, unlike the page and page_size defaults in MotionListReq.
     */
    public String end_day;
    public String page;
    public String page_size;
    public String start_day;

    public String getEnd_day() {
        return end_day;
    }

    public String getPage() {
        return page;
    }

    public String getPage_size() {
        return page_size;
    }

    public String getStart_day() {
        return start_day;
    }

    public void setEnd_day(String end_day) {
        this.end_day = end_day;
    }

    public void setPage(String page) {
        this.page = page;
    }

    public void setPage_size(String page_size) {
        this.page_size = page_size;
    }

    public void setStart_day(String start_day) {
        this.start_day = start_day;
    }

    @Override
    public String getUrlPath() {
        return "v1/join-log/total";
    }
}
