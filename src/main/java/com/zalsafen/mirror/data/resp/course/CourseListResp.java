/*
 * Describes one course as it appears in a listing, with scalar facts, a list of purpose strings
 * and a list of nested instrument entries, on top of ApiError. Fields are reached only through
 * matching getters and setters, which store and return values unchanged.
 */
package com.zalsafen.mirror.data.resp.course;

import base.http.api.ApiError;

import java.util.List;

public class CourseListResp extends ApiError {

    private String duration;
    private int is_ai;
    private int id;
    private String title;
    private String coach_image;
    private int is_collect;
    private String coach;

    /**
     * Boxed, so it is null until set, unlike the int fields here that read 0; unboxing a null
     * calorie into an int throws NullPointerException.
     */
    private Integer calorie;
    private int auth_type;
    /**
     * A String here, while CourseResp, LiveCourseResp and CollectListResp use an int and
     * CourseDetailResp an Integer, so moving a level between these types needs a conversion such
     * as Integer.parseInt, which throws NumberFormatException on non-numeric text.
     */
    private String level;
    private List<String> purpose;
    private List<InstrumentBean> instrument;

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public int getIs_ai() {
        return is_ai;
    }

    public void setIs_ai(int is_ai) {
        this.is_ai = is_ai;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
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

    public int getIs_collect() {
        return is_collect;
    }

    public void setIs_collect(int is_collect) {
        this.is_collect = is_collect;
    }

    public String getCoach() {
        return coach;
    }

    public void setCoach(String coach) {
        this.coach = coach;
    }

    public Integer getCalorie() {
        return calorie;
    }

    public void setCalorie(Integer calorie) {
        this.calorie = calorie;
    }

    public int getAuth_type() {
        return auth_type;
    }

    public void setAuth_type(int auth_type) {
        this.auth_type = auth_type;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public List<String> getPurpose() {
        return purpose;
    }

    public void setPurpose(List<String> purpose) {
        this.purpose = purpose;
    }

    public List<InstrumentBean> getInstrument() {
        return instrument;
    }

    public void setInstrument(List<InstrumentBean> instrument) {
        this.instrument = instrument;
    }

    /**
     * Not Serializable, unlike CollectListResp.InstrumentBean; being nested, it is a separate type
     * from the unqualified InstrumentBean used by the other course responses.
     */
    public static class InstrumentBean {

        private String icon;
        private String name;

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
