/*
 * Describes one live course with the same category, coach, duration, purpose and instrument values
 * as CourseResp, plus a subscription flag, a live status, a start time and two pairs of start and
 * end values for free and remaining time, on top of ApiError. The class does no computation; each
 * accessor stores or returns its field unchanged. Primitive fields read 0 and references read null
 * until set.
 */
package com.zalsafen.mirror.data.resp.course;

import base.http.api.ApiError;

import java.util.List;

public class LiveCourseResp extends ApiError {
    private int auth_type;
    private int calorie;
    private String category;
    private int category_id;
    private String coach;
    private int coach_id;
    private String coach_image;
    private String duration;
    private int duration_id;
    /**
     * free_time_end and free_time_start are independent ints with no ordering check; a span taken
     * as free_time_end - free_time_start, for example 900 - 600 = 300, is left to callers and
     * comes out negative if end is below start.
     */
    private int free_time_end;
    private int free_time_start;
    private int id;
    private int is_ai;
    /**
     * is_subscribe is a primitive int here, while CourseDetailResp keeps a field of the same name
     * as a nullable Integer.
     */
    private int is_subscribe;
    private int level;
    /**
     * The only long field; it can hold values above 2147483647, the int limit, which the other
     * time fields here cannot.
     */
    private long live_start_time;
    private int live_status;

    private List<String> purpose;
    /**
     * purpose_ids holds String ids, while category_id, coach_id and duration_id are ints.
     */
    private List<String> purpose_ids;

    private List<String> instrument_ids;
    /**
     * instrument and instrument_ids are independent lists; nothing here matches their entries by
     * index or checks that their lengths agree.
     */
    private List<InstrumentBean> instrument;
    /**
     * remain_time_end and remain_time_start form a second independent pair, with the same lack of
     * any ordering check as the free time pair.
     */
    private int remain_time_end;
    private int remain_time_start;
    private String title;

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

    public int getFree_time_end() {
        return free_time_end;
    }

    public void setFree_time_end(int free_time_end) {
        this.free_time_end = free_time_end;
    }

    public int getFree_time_start() {
        return free_time_start;
    }

    public void setFree_time_start(int free_time_start) {
        this.free_time_start = free_time_start;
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

    public int getIs_subscribe() {
        return is_subscribe;
    }

    public void setIs_subscribe(int is_subscribe) {
        this.is_subscribe = is_subscribe;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public long getLive_start_time() {
        return live_start_time;
    }

    /**
     * Takes a long, so passing an int widens automatically, but storing the value back into an int
     * needs a cast that drops the high bits.
     */
    public void setLive_start_time(long live_start_time) {
        this.live_start_time = live_start_time;
    }

    public int getLive_status() {
        return live_status;
    }

    public void setLive_status(int live_status) {
        this.live_status = live_status;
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

    public int getRemain_time_end() {
        return remain_time_end;
    }

    public void setRemain_time_end(int remain_time_end) {
        this.remain_time_end = remain_time_end;
    }

    public int getRemain_time_start() {
        return remain_time_start;
    }

    public void setRemain_time_start(int remain_time_start) {
        this.remain_time_start = remain_time_start;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
