package com.zalsafen.mirror.data.resp.evaluation;

import base.http.api.ApiError;

/**
 * The evaluation course shown before an evaluation starts; duration_time is in seconds.
 */
public class EvaluationPreRsp extends ApiError {
    private int id;
    private String title;
    private String instructions;
    private int duration_time;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getInstructions() {
        return instructions;
    }

    public int getDuration_time() {
        return duration_time;
    }
}
