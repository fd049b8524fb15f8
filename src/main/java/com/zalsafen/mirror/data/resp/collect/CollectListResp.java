/*
 * Describes one collected course entry with scalar course facts, a list of purpose strings and a
 * list of nested instrument entries, on top of ApiError. Each field is reached only through its
 * own getter and setter, and no method derives one value from another. Until set, primitive fields
 * read 0, while plan_list_id and both lists start as null.
 */
package com.zalsafen.mirror.data.resp.collect;

import base.http.api.ApiError;

import java.io.Serializable;
import java.util.List;

public class CollectListResp extends ApiError {

    /**
     * The only boxed number here, so it can be null to mean unset; assigning it to an int while it
     * is null throws NullPointerException.
     */
    private Integer plan_list_id;

    private int auth_type;
    private int level;
    private int id;
    /**
     * duration is kept as text while duration_time is an int; nothing here keeps the two in step,
     * so setting one leaves the other unchanged.
     */
    private String duration;
    private String title;
    private String coach_image;
    private String coach;
    private int duration_time;
    private int created_at;
    private int is_collect;
    private int is_ai;

    /**
     * The setter stores the given list reference as is, so later changes to that list show through
     * getInstrument.
     */
    private List<InstrumentBean> instrument;

    private int calorie;
    private List<String> purpose;
    private int is_look;
    public int getAuth_type() {
        return auth_type;
    }

    public void setAuth_type(int auth_type) {
        this.auth_type = auth_type;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCoach_image() {
        return coach_image;
    }

    public void setCoach_image(String coach_image) {
        this.coach_image = coach_image;
    }

    public String getCoach() {
        return coach;
    }

    public void setCoach(String coach) {
        this.coach = coach;
    }

    public int getDuration_time() {
        return duration_time;
    }

    public void setDuration_time(int duration_time) {
        this.duration_time = duration_time;
    }

    public int getCreated_at() {
        return created_at;
    }

    public void setCreated_at(int created_at) {
        this.created_at = created_at;
    }

    public int getIs_collect() {
        return is_collect;
    }

    public void setIs_collect(int is_collect) {
        this.is_collect = is_collect;
    }

    public int getIs_ai() {
        return is_ai;
    }

    public void setIs_ai(int is_ai) {
        this.is_ai = is_ai;
    }

    public List<InstrumentBean> getInstrument() {
        return instrument;
    }

    public void setInstrument(List<InstrumentBean> instrument) {
        this.instrument = instrument;
    }

    public int getCalorie() {
        return calorie;
    }

    public void setCalorie(int calorie) {
        this.calorie = calorie;
    }

    public int getIs_look() {
        return is_look;
    }

    public void setIs_look(int is_look) {
        this.is_look = is_look;
    }

    public List<String> getPurpose() {
        return purpose;
    }

    public void setPurpose(List<String> purpose) {
        this.purpose = purpose;
    }

    public Integer getPlan_list_id() {
        return plan_list_id;
    }

    public void setPlan_list_id(Integer plan_list_id) {
        this.plan_list_id = plan_list_id;
    }

    /**
     * Implements Serializable, unlike the nested InstrumentBean in CourseListResp, so instances
     * can go through Java serialization; from outside this class it is named
     * CollectListResp.InstrumentBean.
     */
    public static class InstrumentBean implements Serializable {
        private String name;
        private String icon;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }
    }
}
