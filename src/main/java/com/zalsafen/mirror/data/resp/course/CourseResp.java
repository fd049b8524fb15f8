/*
 * Describes one course whose category, coach, duration, purpose and instrument values each sit
 * beside a matching id field, on top of ApiError. Each value and its id field are set separately,
 * and nothing here keeps them in agreement. Every accessor stores or returns its field unchanged;
 * int fields read 0 and references read null until set.
 */
package com.zalsafen.mirror.data.resp.course;

import base.http.api.ApiError;

import java.util.List;

public class CourseResp extends ApiError {
    private int auth_type;
    /**
     * calorie is an int here and defaults to 0, whereas CourseListResp and CourseDetailResp keep
     * it as a nullable Integer.
     */
    private int calorie;
    private String category;
    private int category_id;
    private String coach;
    private int coach_id;
    private String coach_image;
    /**
     * duration is text, while the duration_id beside it is an int.
     */
    private String duration;
    private int duration_id;
    private int id;
    private int is_ai;
    private int is_collect;
    private int level;
    private String title;

    private List<String> purpose;
    /**
     * purpose_ids holds ids as Strings, while category_id, coach_id and duration_id are ints, so
     * comparing them needs a conversion on one side.
     */
    private List<String> purpose_ids;
    /**
     * Index i of instrument_ids and index i of instrument are not tied together here, and the two
     * lists can differ in length.
     */
    private List<String> instrument_ids;
    /**
     * The setter keeps the caller's list reference, so later edits to that list are visible
     * through getInstrument.
     */
    private List<InstrumentBean> instrument;


    public int getAuth_type() {
        return auth_type;
    }

    public void setAuth_type(int auth_type) {
        this.auth_type = auth_type;
    }

    public int getCalorie() {
        return calorie;
    }

    public void setCalorie(int calorie) {
        this.calorie = calorie;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public int getCategory_id() {
        return category_id;
    }

    public void setCategory_id(int category_id) {
        this.category_id = category_id;
    }

    public String getCoach() {
        return coach;
    }

    public void setCoach(String coach) {
        this.coach = coach;
    }

    public int getCoach_id() {
        return coach_id;
    }

    public void setCoach_id(int coach_id) {
        this.coach_id = coach_id;
    }

    public String getCoach_image() {
        return coach_image;
    }

    public void setCoach_image(String coach_image) {
        this.coach_image = coach_image;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public int getDuration_id() {
        return duration_id;
    }

    public void setDuration_id(int duration_id) {
        this.duration_id = duration_id;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getIs_ai() {
        return is_ai;
    }

    public void setIs_ai(int is_ai) {
        this.is_ai = is_ai;
    }

    public int getIs_collect() {
        return is_collect;
    }

    public void setIs_collect(int is_collect) {
        this.is_collect = is_collect;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<String> getPurpose() {
        return purpose;
    }

    public void setPurpose(List<String> purpose) {
        this.purpose = purpose;
    }

    public List<String> getPurpose_ids() {
        return purpose_ids;
    }

    public void setPurpose_ids(List<String> purpose_ids) {
        this.purpose_ids = purpose_ids;
    }

    public List<String> getInstrument_ids() {
        return instrument_ids;
    }

    public void setInstrument_ids(List<String> instrument_ids) {
        this.instrument_ids = instrument_ids;
    }

    public List<InstrumentBean> getInstrument() {
        return instrument;
    }

    public void setInstrument(List<InstrumentBean> instrument) {
        this.instrument = instrument;
    }
}
