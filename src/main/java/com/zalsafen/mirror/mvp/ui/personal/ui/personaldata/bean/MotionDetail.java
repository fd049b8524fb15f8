/*
 * Carries exercise totals on top of whatever ApiError holds: total duration and calorie as boxed
 * integers, and total and combo day counts as strings.
 */
package com.zalsafen.mirror.mvp.ui.personal.ui.personaldata.bean;

import base.http.api.ApiError;

public class MotionDetail extends ApiError {

    private Integer total_duration;
    private Integer total_calorie;
    private String total_day;
    private String combo_day;

    public String getCombo_day() {
        return combo_day;
    }

    public Integer getTotal_calorie() {
        return total_calorie;
    }

    public String getTotal_day() {
        return total_day;
    }

    /**
     * Unboxes the Integer field to int, so calling this before a duration is set throws
     * NullPointerException.
     */
    public int getTotal_duration() {
        return total_duration;
    }

    public void setCombo_day(String combo_day) {
        this.combo_day = combo_day;
    }

    public void setTotal_calorie(Integer total_calorie) {
        this.total_calorie = total_calorie;
    }

    public void setTotal_day(String total_day) {
        this.total_day = total_day;
    }

    public void setTotal_duration(int total_duration) {
        this.total_duration = total_duration;
    }
}
