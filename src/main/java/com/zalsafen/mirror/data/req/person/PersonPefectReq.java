/*
 * Profile modification request filled only through typed setters. Gender, birthday, sport_exp,
 * duration_id and week_day are boxed Integers, purpose_ids is an Integer list, and height and
 * weight are primitive floats. It returns the same profile-modify path as PersonInfoReq, written
 * with a leading slash.
 */
package com.zalsafen.mirror.data.req.person;

import com.lib.http.api.ApiRequest;

import java.util.List;

/**
 * Boxed fields and the list stay null until set, but height and weight default to 0.0, which
 * cannot be told apart from an explicitly set zero.
 */
public class PersonPefectReq extends ApiRequest {

    /**
     * 用户的性别
     */
    Integer gender;
    /**
     * 用户的出生日
     */
    Integer birthday;
    /**
     * 身高
     */
    float height;
    /**
     * 体重
     */
    float weight;
    /**
     * 用户的运动经验
     */
    Integer sport_exp;
    /**
     * 锻炼时间
     */
    Integer duration_id;
    /**
     * 每周的训练日
     */
    Integer week_day;
    /**
     * 用户的锻炼目的
     */
    List<Integer> purpose_ids;

    /**
     * getBirthay and setBirthay are the accessors that read and write the birthday field.
     */
    public Integer getBirthay() {
        return birthday;
    }

    public Integer getDuration_id() {
        return duration_id;
    }

    public Integer getGender() {
        return gender;
    }

    public float getHeight() {
        return height;
    }

    public List<Integer> getPurpose_ids() {
        return purpose_ids;
    }

    public Integer getSport_exp() {
        return sport_exp;
    }

    public Integer getWeek_day() {
        return week_day;
    }

    public float getWeight() {
        return weight;
    }

    public void setBirthay(Integer birthay) {
        this.birthday = birthay;
    }

    public void setDuration_id(Integer duration_id) {
        this.duration_id = duration_id;
    }

    public void setGender(Integer gender) {
        this.gender = gender;
    }

    public void setHeight(float height) {
        this.height = height;
    }

    /**
     * Stores the caller's list reference as given, so later changes to that list show through this
     * request.
     */
    public void setPurpose_ids(List<Integer> purpose_ids) {
        this.purpose_ids = purpose_ids;
    }

    public void setSport_exp(Integer sport_exp) {
        this.sport_exp = sport_exp;
    }

    public void setWeek_day(Integer week_day) {
        this.week_day = week_day;
    }

    public void setWeight(float weight) {
        this.weight = weight;
    }


    @Override
    public String getUrlPath() {
        return "/v1/user/profile/modify";
    }


}
