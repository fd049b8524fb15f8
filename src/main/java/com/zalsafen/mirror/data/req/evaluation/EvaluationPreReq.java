/*
 * Parameterless request addressed to the evaluation course path.
 */
package com.zalsafen.mirror.data.req.evaluation;

import com.lib.http.api.ApiRequest;

public class EvaluationPreReq extends ApiRequest {
    @Override
    public String getUrlPath() {
        return "v1/evaluation/course";
    }
}
