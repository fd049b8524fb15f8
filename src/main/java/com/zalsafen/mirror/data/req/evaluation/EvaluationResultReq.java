package com.zalsafen.mirror.data.req.evaluation;

import com.lib.http.api.ApiRequest;

/**
 * Asks for the result of one evaluation by its id.
 */
public class EvaluationResultReq extends ApiRequest {
    private int id;

    public EvaluationResultReq(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }

    @Override
    public String getUrlPath() {
        return "v1/evaluation/detail";
    }
}
