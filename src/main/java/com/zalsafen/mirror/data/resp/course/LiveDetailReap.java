/*
 * Holds the detail of one live course as plain state on top of ApiError: purchase, subscription
 * and membership flags, course descriptors, timing values, live status, coach, preparation text,
 * an instrument list and plan steps. Each getter returns its field and each setter overwrites it,
 * with no checks, conversion or derived values, so what was assigned is exactly what is read back.
 * No order of calls is needed. Every field uses a reference type, so any field not yet set reads
 * as null.
 */
package com.zalsafen.mirror.data.resp.course;

import base.http.api.ApiError;

import java.util.List;

public class LiveDetailReap extends ApiError {

    /**
     * The three flags are Integer rather than int, so each is null until set. Comparing one with a
     * literal through unboxing, as in getIs_user_buy() == 1, throws NullPointerException when it
     * is null.
     */
    private Integer is_user_buy;
    private Integer is_subscribe;
    private Integer is_user_vip;

    private Integer id;
    private String title;
    private String cover_image;
    private String category;
    private String duration;
    /**
     * purpose is a list of strings, level and calorie are numeric, and duration is text, so
     * durations cannot be summed without parsing them first.
     */
    private List<String> purpose;
    private Integer level;
    private Integer calorie;
    private String description;
    private Integer is_ai;

    /**
     * The time values come in two widths: free_time_start and remain_time_start are Integer, while
     * free_time_end, live_start_time and remain_time_end are Long. Comparing a start with its end
     * widens the Integer to long, and both sides must be null-checked first.
     */
    private Integer auth_type;
    private Integer free_time_start;
    private Long free_time_end;
    private Long live_start_time;
    private Long remain_time_end;
    private Integer remain_time_start;

    private Integer live_status;
    
    private CoachBean coach;
    private String desc_prepare;
    private String dec_notice;

    /**
     * The instrument and step lists are stored by reference: the setters keep the list they are
     * given and the getters hand back that same list, so adding to a returned list changes this
     * object's state.
     */
    private List<InstrumentBean> instrument;

    /**
     * There is no getStep or setStep; getPlan and setPlan are the only accessors, so renaming this
     * field means editing both of them.
     */
    private List<PlanBean> step;

    private  Integer is_collect;


    public Integer getAuth_type() {
        return auth_type;
    }

    public Integer getCalorie() {
        return calorie;
    }

    public String getCategory() {
        return category;
    }

    public CoachBean getCoach() {
        return coach;
    }

    public String getCover_image() {
        return cover_image;
    }

    public String getDec_notice() {
        return dec_notice;
    }

    public String getDesc_prepare() {
        return desc_prepare;
    }

    public String getDescription() {
        return description;
    }

    public String getDuration() {
        return duration;
    }

    public Long getFree_time_end() {
        return free_time_end;
    }

    public Integer getFree_time_start() {
        return free_time_start;
    }

    public Integer getId() {
        return id;
    }

    public List<InstrumentBean> getInstrument() {
        return instrument;
    }

    public Integer getIs_ai() {
        return is_ai;
    }

    public Integer getIs_collect() {
        return is_collect;
    }

    public Integer getIs_subscribe() {
        return is_subscribe;
    }

    public Integer getIs_user_buy() {
        return is_user_buy;
    }

    public Integer getIs_user_vip() {
        return is_user_vip;
    }

    public Integer getLevel() {
        return level;
    }

    public Long getLive_start_time() {
        return live_start_time;
    }

    public Integer getLive_status() {
        return live_status;
    }

    // The plan steps are kept in the "step" field.
    public List<PlanBean> getPlan() {
        return step;
    }

    public List<String> getPurpose() {
        return purpose;
    }

    public Long getRemain_time_end() {
        return remain_time_end;
    }

    public Integer getRemain_time_start() {
        return remain_time_start;
    }

    public String getTitle() {
        return title;
    }

    public void setAuth_type(Integer auth_type) {
        this.auth_type = auth_type;
    }

    public void setCalorie(Integer calorie) {
        this.calorie = calorie;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setCoach(CoachBean coach) {
        this.coach = coach;
    }

    public void setCover_image(String cover_image) {
        this.cover_image = cover_image;
    }

    public void setDec_notice(String dec_notice) {
        this.dec_notice = dec_notice;
    }

    public void setDesc_prepare(String desc_prepare) {
        this.desc_prepare = desc_prepare;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public void setFree_time_end(Long free_time_end) {
        this.free_time_end = free_time_end;
    }

    public void setFree_time_start(Integer free_time_start) {
        this.free_time_start = free_time_start;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setInstrument(List<InstrumentBean> instrument) {
        this.instrument = instrument;
    }

    public void setIs_ai(Integer is_ai) {
        this.is_ai = is_ai;
    }

    public void setIs_collect(Integer is_collect) {
        this.is_collect = is_collect;
    }

    public void setIs_subscribe(Integer is_subscribe) {
        this.is_subscribe = is_subscribe;
    }

    public void setIs_user_buy(Integer is_user_buy) {
        this.is_user_buy = is_user_buy;
    }

    public void setIs_user_vip(Integer is_user_vip) {
        this.is_user_vip = is_user_vip;
    }

    public void setLevel(Integer level) {
        this.level = level;
    }

    public void setLive_start_time(Long live_start_time) {
        this.live_start_time = live_start_time;
    }

    public void setLive_status(Integer live_status) {
        this.live_status = live_status;
    }

    public void setPlan(List<PlanBean> step) {
        this.step = step;
    }

    public void setPurpose(List<String> purpose) {
        this.purpose = purpose;
    }

    public void setRemain_time_end(Long remain_time_end) {
        this.remain_time_end = remain_time_end;
    }

    public void setRemain_time_start(Integer remain_time_start) {
        this.remain_time_start = remain_time_start;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
