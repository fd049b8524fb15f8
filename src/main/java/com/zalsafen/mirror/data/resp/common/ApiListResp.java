/*
 * Generic list wrapper; T is the element type each caller names, and list has only a getter.
 */
package com.zalsafen.mirror.data.resp.common;

import java.util.List;

import base.http.api.ApiError;

/**
 * 列表数据
 */
public class ApiListResp<T> extends ApiError {
    private List<T> list;

    public List<T> getList() {
        return list;
    }
}
