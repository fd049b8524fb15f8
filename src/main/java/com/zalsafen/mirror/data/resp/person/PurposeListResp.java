/*
 * Wraps a single list of Purpose entries in an ApiError subtype; the list reads null until it is
 * set.
 */
package com.zalsafen.mirror.data.resp.person;

import base.http.api.ApiError;

import java.util.List;

public class PurposeListResp extends ApiError {

    private List<Purpose> list;

    public List<Purpose> getList() {
        return list;
    }

    public void setList(List<Purpose> list) {
        this.list = list;
    }
}
