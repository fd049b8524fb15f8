/*
 * Join-log list query whose public fields are assigned directly: page starts at 1 as an int,
 * page_size defaults to the String "10", and start_time and end_time stay null until assigned.
 */
package com.zalsafen.mirror.data.req.mine;

import com.lib.http.api.ApiRequest;

public class MotionListReq extends ApiRequest {
    /**
     * 页码
     */
    public int page = 1;
    /**
     * 分页大小
     */
    public String page_size = "10";
    /**
     * 开始时间
     */
    public String start_time;
    /**
     * 结束时间
     */
    public String end_time;

    @Override
    public String getUrlPath() {
        return "v1/join-log/list";
    }
}
