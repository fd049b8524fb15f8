package com.zalsafen.mirror.data.resp.evaluation;

import base.http.api.ApiError;

/**
 * One record of the evaluation history: created_at in seconds, duration in seconds.
 */
public class EvaluationListRsp extends ApiError {
    private int id;
    private String title;
    private long created_at;
    private int duration;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public long getCreated_at() {
        return created_at;
    }

    public int getDuration() {
        return duration;
    }
}
