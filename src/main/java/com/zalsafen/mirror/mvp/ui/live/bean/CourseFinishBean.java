/*
 * Carries the summary of a finished course session: totals and scores, heart-rate average and
 * maximum, heart-rate samples and zones, the course steps, and the user's name and avatar. It
 * extends ApiError, so one object holds both this payload and whatever ApiError carries. The
 * nested types are plain value holders: HeartRateSectionBean items feed
 * LiveFinishRateSectionAdapter and StepBean items feed CourseFinishListAdapter. Getters and
 * setters only read and write the fields, and none of them validates or copies anything.
 */
package com.zalsafen.mirror.mvp.ui.live.bean;

import base.http.api.ApiError;

import java.io.Serializable;
import java.util.List;

public class CourseFinishBean extends ApiError {

    /**
     * Numeric fields default to 0 and references to null until set, so a reader cannot tell a
     * missing value from a zero.
     */
    private int accuracy;
    private int calorie;
    private String coach_image;
    private long created_at;
    /**
     * These flags are stored as int, so callers compare them against numbers rather than test a
     * boolean.
     */
    private int is_ai;
    private int is_complete;
    private int is_live;
    private int heart_rate_avg;
    private int heart_rate_max;
    private String title;
    private int total_duration;
    private int total_score;
    /**
     * The three lists stay null if never set, so a caller has to check them before iterating or
     * handing them to an adapter.
     */
    private List<HeartRateListBean> heart_rate_list;
    private List<HeartRateSectionBean> heart_rate_section;
    private List<StepBean> step;

    private UserInfoBean user_info;

    public int getAccuracy() {
        return accuracy;
    }

    public int getCalorie() {
        return calorie;
    }

    public String getCoach_image() {
        return coach_image;
    }

    public long getCreated_at() {
        return created_at;
    }

    public int getHeart_rate_avg() {
        return heart_rate_avg;
    }

    /**
     * Returns the stored list itself, so changes made through it alter this bean.
     */
    public List<HeartRateListBean> getHeart_rate_list() {
        return heart_rate_list;
    }

    public int getHeart_rate_max() {
        return heart_rate_max;
    }

    public List<HeartRateSectionBean> getHeart_rate_section() {
        return heart_rate_section;
    }

    public int getIs_ai() {
        return is_ai;
    }

    public int getIs_complete() {
        return is_complete;
    }

    public int getIs_live() {
        return is_live;
    }

    public List<StepBean> getStep() {
        return step;
    }

    public String getTitle() {
        return title;
    }

    public int getTotal_duration() {
        return total_duration;
    }

    public int getTotal_score() {
        return total_score;
    }

    public UserInfoBean getUser_info() {
        return user_info;
    }

    public void setAccuracy(int accuracy) {
        this.accuracy = accuracy;
    }

    public void setCalorie(int calorie) {
        this.calorie = calorie;
    }

    public void setCoach_image(String coach_image) {
        this.coach_image = coach_image;
    }

    public void setCreated_at(long created_at) {
        this.created_at = created_at;
    }

    public void setHeart_rate_avg(int heart_rate_avg) {
        this.heart_rate_avg = heart_rate_avg;
    }

    public void setHeart_rate_list(List<HeartRateListBean> heart_rate_list) {
        this.heart_rate_list = heart_rate_list;
    }

    public void setHeart_rate_max(int heart_rate_max) {
        this.heart_rate_max = heart_rate_max;
    }

    public void setHeart_rate_section(List<HeartRateSectionBean> heart_rate_section) {
        this.heart_rate_section = heart_rate_section;
    }

    public void setIs_ai(int is_ai) {
        this.is_ai = is_ai;
    }

    public void setIs_complete(int is_complete) {
        this.is_complete = is_complete;
    }

    public void setIs_live(int is_live) {
        this.is_live = is_live;
    }

    public void setStep(List<StepBean> step) {
        this.step = step;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTotal_duration(int total_duration) {
        this.total_duration = total_duration;
    }

    public void setTotal_score(int total_score) {
        this.total_score = total_score;
    }

    public void setUser_info(UserInfoBean user_info) {
        this.user_info = user_info;
    }

    /**
     * Serializable on its own, unlike the outer bean, whose serializability depends on ApiError.
     */
    public static class UserInfoBean implements Serializable {

        private String avatar;

        private String nick_name;

        public String getAvatar() {
            return avatar;
        }

        public String getNick_name() {
            return nick_name;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public void setNick_name(String nick_name) {
            this.nick_name = nick_name;
        }
    }

    /**
     * One heart-rate sample: a reading paired with a duration value.
     */
    public static class HeartRateListBean implements Serializable{

        private int duration;
        private int heart_rate;

        public int getDuration() {
            return duration;
        }

        public int getHeart_rate() {
            return heart_rate;
        }

        public void setDuration(int duration) {
            this.duration = duration;
        }

        public void setHeart_rate(int heart_rate) {
            this.heart_rate = heart_rate;
        }

    }

    /**
     * One heart-rate zone as drawn by LiveFinishRateSectionAdapter: name labels the row, duration
     * becomes the bar text and progress becomes the bar fill.
     */
    public static class HeartRateSectionBean implements Serializable{

        /**
         * Must be a string that Color.parseColor accepts, such as #RRGGBB or #AARRGGBB, or binding
         * the row throws.
         */
        private String color;
        private int max;
        private int min;
        private String name;
        private int duration;
        /**
         * Passed unchanged to setProgress, where ProgressBar clamps it between 0 and its max.
         */
        private int progress;

        public String getColor() {
            return color;
        }

        public int getMax() {
            return max;
        }

        public int getMin() {
            return min;
        }

        public String getName() {
            return name;
        }

        public int getDuration() {
            return duration;
        }

        public int getProgress() {
            return progress;
        }

        public void setColor(String color) {
            this.color = color;
        }

        public void setMax(int max) {
            this.max = max;
        }

        public void setMin(int min) {
            this.min = min;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setDuration(int duration) {
            this.duration = duration;
        }

        public void setProgress(int progress) {
            this.progress = progress;
        }
    }

    /**
     * One step of the course. CourseFinishListAdapter shows its name and its duration_time, the
     * latter formatted through StringConvertCentre.getmin.
     */
    public static class StepBean implements Serializable {

        private String name;
        /**
         * Reaches getmin as its decimal string, so any int, including 0 or a negative value, is
         * passed on unchanged.
         */
        private int duration_time;

        public String getName() {
            return name;
        }

        public int getDuration_time() {
            return duration_time;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setDuration_time(int duration_time) {
            this.duration_time = duration_time;
        }

    }
}
