/*
 * Models the home-page plan response, adding an is_set value and one nested DateilBean to what
 * ApiError carries. It also defines two int status values, 0 and 1. Every field is read and
 * written through a plain getter and setter that neither defaults nor copies anything.
 */
package com.zalsafen.mirror.data.resp.plan;

import base.http.api.ApiError;

import com.zalsafen.mirror.data.resp.course.InstrumentResp;

import java.util.List;

/*首页计划响应*/
public class HomePlanResp extends ApiError {

    public static final int HOME_PLAN_STATUS_NO_PLAN = 0;
    public static final int HOME_PLAN_STATUS_HAS_PLAN = 1;

    private DateilBean dateil;
    /**
     * This is an Integer rather than an int, so it stays null when never set. Unboxing it for an
     * int comparison then throws NullPointerException.
     */
    private Integer is_set;

    public DateilBean getDateil() {
        return dateil;
    }

    public void setDateil(DateilBean dateil) {
        this.dateil = dateil;
    }

    public Integer getIs_set() {
        return is_set;
    }

    public void setIs_set(Integer is_set) {
        this.is_set = is_set;
    }


    /**
     * Holds one plan's details. These are plain Strings, except auth_type, which is a nullable
     * Integer, and the two lists. The getters return the stored references, so a caller sees null
     * for any field that was never set.
     */
    public static class DateilBean {

        private String id;
        private String title;
        private String image;
        private String coach;
        private String duration;
        private String level;
        private Integer auth_type;
        private List<String> purpose;
        private List<InstrumentResp> instrument;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public String getCoach() {
            return coach;
        }

        public void setCoach(String coach) {
            this.coach = coach;
        }

        public String getDuration() {
            return duration;
        }

        public void setDuration(String duration) {
            this.duration = duration;
        }

        public String getLevel() {
            return level;
        }

        public void setLevel(String level) {
            this.level = level;
        }

        public Integer getAuth_type() {
            return auth_type;
        }

        public void setAuth_type(Integer auth_type) {
            this.auth_type = auth_type;
        }

        public List<String> getPurpose() {
            return purpose;
        }

        public void setPurpose(List<String> purpose) {
            this.purpose = purpose;
        }
    }
}
