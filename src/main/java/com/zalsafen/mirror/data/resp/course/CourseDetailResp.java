/*
 * Holds the full detail of one course, with scalar facts, a coach object, and lists of
 * instruments, purposes and plan entries, on top of ApiError. Most numeric fields are boxed
 * Integers that stay null until set, while duration is a primitive int that reads 0. Each setter
 * stores its argument directly, and the list getters return the same list references that were
 * set.
 */
package com.zalsafen.mirror.data.resp.course;

import base.http.api.ApiError;

import java.util.List;

public class CourseDetailResp extends ApiError {

    private Integer auth_type;
    private String dec_notice;
    private String description;
    /**
     * Stored as a primitive but returned as an Integer by getDuration, so that getter never
     * returns null, whereas getLevel and getCalorie can.
     */
    private int duration;
    private Integer is_ai;
    private Integer level;
    private Integer id;
    private String title;
    private CoachBean coach;
    private String cover_image;
    private String desc_prepare;
    /**
     * Unqualified and not imported, this InstrumentBean resolves within this package, so it is a
     * different type from the classes nested in CourseListResp and CollectListResp.
     */
    private List<InstrumentBean> instrument;

    /**
     * calorie is an Integer here but an int in CollectListResp and CourseResp, so an unset value
     * reads null here and 0 there.
     */
    private Integer calorie;
    private List<String> purpose;
    private List<PlanBean> plan;

    private Integer is_subscribe;
    private Integer user_is_vip;

    public void setAuth_type(Integer auth_type) {
        this.auth_type = auth_type;
    }

    public String getDec_notice() {
        return dec_notice;
    }

    public void setDec_notice(String dec_notice) {
        this.dec_notice = dec_notice;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * Autoboxes the int field, so a duration that was never set comes back as Integer 0 rather
     * than null.
     */
    public Integer getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public Integer getLevel() {
        return level;
    }

    public void setLevel(Integer level) {
        this.level = level;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public CoachBean getCoach() {
        return coach;
    }

    public void setCoach(CoachBean coach) {
        this.coach = coach;
    }

    public String getCover_image() {
        return cover_image;
    }

    public void setCover_image(String cover_image) {
        this.cover_image = cover_image;
    }

    public String getDesc_prepare() {
        return desc_prepare;
    }

    public void setDesc_prepare(String desc_prepare) {
        this.desc_prepare = desc_prepare;
    }

    public List<InstrumentBean> getInstrument() {
        return instrument;
    }

    public void setInstrument(List<InstrumentBean> instrument) {
        this.instrument = instrument;
    }

    public Integer getCalorie() {
        return calorie;
    }

    public void setCalorie(Integer calorie) {
        this.calorie = calorie;
    }

    public List<String> getPurpose() {
        return purpose;
    }

    public void setPurpose(List<String> purpose) {
        this.purpose = purpose;
    }

    public List<PlanBean> getPlan() {
        return plan;
    }

    public void setPlan(List<PlanBean> plan) {
        this.plan = plan;
    }

    public void setIs_ai(Integer is_ai) {
        this.is_ai = is_ai;
    }

    public void setIs_subscribe(Integer is_subscribe) {
        this.is_subscribe = is_subscribe;
    }

    public void setUser_is_vip(Integer user_is_vip) {
        this.user_is_vip = user_is_vip;
    }

}
