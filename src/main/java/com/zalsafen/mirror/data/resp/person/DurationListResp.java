/*
 * Wraps a single list of Duration entries in an ApiError subtype; the list reads null until it is
 * set.
 */
package com.zalsafen.mirror.data.resp.person;

import base.http.api.ApiError;

import java.util.List;

public class DurationListResp extends ApiError {

    private List<Duration> list;

    public List<Duration> getList() {
        return list;
    }

    public void setList(List<Duration> list) {
        this.list = list;
    }
}
