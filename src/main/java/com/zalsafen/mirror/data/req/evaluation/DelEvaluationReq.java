/*
 * Targets v1/evaluation/delete; the int id is set once in the constructor and can only be read
 * back through getId.
 */
package com.zalsafen.mirror.data.req.evaluation;

import com.lib.http.api.ApiRequest;

/**
 * Deletes one evaluation result by its id.
 */
public class DelEvaluationReq extends ApiRequest {
    private int id;

    public DelEvaluationReq(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }

    @Override
    public String getUrlPath() {
        return "v1/evaluation/delete";
    }
}
