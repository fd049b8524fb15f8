/*
 * Holds a user's accumulated training totals as a flat mutable bean extending ApiError, storing
 * and returning each value without computation.
 */
package com.zalsafen.mirror.data.resp.mine;

import base.http.api.ApiError;

public class PersonMotionDataResp extends ApiError {
    /**
     * The int counters read 0 when unset, while total_duration is a Long that reads null, so
     * assigning getTotal_duration() to a long without a null check throws NullPointerException.
     */
    private int combo_day;
    private int total_day;
    private int total_times;
    private int total_calorie;
    private Long total_duration;
    /**
     * updated_at is kept as an unparsed String.
     */
    private String updated_at;

    public int getCombo_day() {
        return combo_day;
    }

    public int getTotal_calorie() {
        return total_calorie;
    }

    public int getTotal_day() {
        return total_day;
    }

    public Long getTotal_duration() {
        return total_duration;
    }

    public int getTotal_times() {
        return total_times;
    }

    public String getUpdated_at() {
        return updated_at;
    }

    public void setCombo_day(int combo_day) {
        this.combo_day = combo_day;
    }

    public void setTotal_calorie(int total_calorie) {
        this.total_calorie = total_calorie;
    }

    public void setTotal_day(int total_day) {
        this.total_day = total_day;
    }

    public void setTotal_duration(Long total_duration) {
        this.total_duration = total_duration;
    }

    public void setTotal_times(int total_times) {
        this.total_times = total_times;
    }

    public void setUpdated_at(String updated_at) {
        this.updated_at = updated_at;
    }
}
