/*
 * Paged request for the evaluation list; the page number is its only parameter and is passed to
 * PagedRequest.
 */
package com.zalsafen.mirror.data.req.evaluation;

import com.lib.http.api.PagedRequest;

public class EvaluationListReq extends PagedRequest {

    @Override
    public String getUrlPath() {
        return "v1/evaluation/list";
    }

    public EvaluationListReq(int page) {
        super(page);
    }
}
