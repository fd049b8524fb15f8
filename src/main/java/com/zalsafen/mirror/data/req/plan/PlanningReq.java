/*
 * Plan data query that carries a search day and a search week as package-private Strings with
 * plain accessors. Both stay null until set, and nothing here requires either value or checks its
 * format.
 */
package com.zalsafen.mirror.data.req.plan;

import com.lib.http.api.ApiRequest;

public class PlanningReq extends ApiRequest {
    String search_day;
    String search_week;

    public String getSearch_day() {
        return search_day;
    }

    public String getSearch_week() {
        return search_week;
    }

    public void setSearch_day(String search_day) {
        this.search_day = search_day;
    }

    public void setSearch_week(String search_week) {
        this.search_week = search_week;
    }

    @Override
    public String getUrlPath() {
        return "v1/plan/data";
    }
}
