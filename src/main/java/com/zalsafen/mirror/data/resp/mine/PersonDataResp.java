/*
 * Carries two groups of profile data, body measurements and training settings, as mutable beans
 * read through getters and replaced through setters, with no logic beyond storing and returning
 * values. Unlike the beans in MineResp, neither this class nor its nested types implement
 * Serializable. Every measurement is kept as a String and the training numbers are boxed Integers,
 * so an unset value reads null rather than 0.
 */
package com.zalsafen.mirror.data.resp.mine;

import base.http.api.ApiError;

import java.util.List;

public class PersonDataResp extends ApiError {
    private BodyDataBean body_data;
    private TrainingSettingBean training_setting;

    public BodyDataBean getBody_data() {
        return body_data;
    }

    public TrainingSettingBean getTraining_setting() {
        return training_setting;
    }

    public void setBody_data(BodyDataBean body_data) {
        this.body_data = body_data;
    }

    public void setTraining_setting(TrainingSettingBean training_setting) {
        this.training_setting = training_setting;
    }

    /**
     * All eight measurements are Strings with no parsing or unit handling; a caller doing
     * arithmetic must parse them, and Double.parseDouble throws NullPointerException on null and
     * NumberFormatException on a non-numeric value such as "abc".
     */
    public static class BodyDataBean {
        private String weight;
        private String height;
        /**
         * bmi is held as its own String and is not derived from weight and height here, so
         * updating either of those leaves it unchanged.
         */
        private String bmi;
        private String hr_max;
        private String hr_rest;
        private String bust;
        private String waist;
        private String hipline;

        public String getWeight() {
            return weight;
        }

        public String getHeight() {
            return height;
        }

        public String getBmi() {
            return bmi;
        }

        public String getHr_max() {
            return hr_max;
        }

        public String getHr_rest() {
            return hr_rest;
        }

        public String getBust() {
            return bust;
        }

        public String getWaist() {
            return waist;
        }

        public String getHipline() {
            return hipline;
        }

        public void setWeight(String weight) {
            this.weight = weight;
        }

        public void setHeight(String height) {
            this.height = height;
        }

        public void setBmi(String bmi) {
            this.bmi = bmi;
        }

        public void setHr_max(String hr_max) {
            this.hr_max = hr_max;
        }

        public void setHr_rest(String hr_rest) {
            this.hr_rest = hr_rest;
        }

        public void setBust(String bust) {
            this.bust = bust;
        }

        public void setWaist(String waist) {
            this.waist = waist;
        }

        public void setHipline(String hipline) {
            this.hipline = hipline;
        }
    }

    public static class TrainingSettingBean {
        /**
         * Integer instead of int means null marks an unset value; unboxing it, as in int exp =
         * getSport_exp(), throws NullPointerException when it is null.
         */
        private Integer sport_exp;
        private Integer week_day;
        private DurationBean duration;
        /**
         * getPurpose returns the stored list itself, which may be null, so callers should check it
         * before iterating.
         */
        private List<PurposeBean> purpose;

        public Integer getSport_exp() {
            return sport_exp;
        }

        public Integer getWeek_day() {
            return week_day;
        }

        public DurationBean getDuration() {
            return duration;
        }

        public List<PurposeBean> getPurpose() {
            return purpose;
        }

        public void setSport_exp(Integer sport_exp) {
            this.sport_exp = sport_exp;
        }

        public void setWeek_day(Integer week_day) {
            this.week_day = week_day;
        }

        public void setDuration(DurationBean duration) {
            this.duration = duration;
        }

        public void setPurpose(List<PurposeBean> purpose) {
            this.purpose = purpose;
        }

        /**
         * DurationBean and PurposeBean share the id-name shape, and their Integer id can also be
         * null.
         */
        public static class DurationBean {
            private Integer id;
            private String name;

            public Integer getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public void setId(Integer id) {
                this.id = id;
            }

            public void setName(String name) {
                this.name = name;
            }
        }

        public static class PurposeBean {
            private Integer id;
            private String name;

            public Integer getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public void setId(Integer id) {
                this.id = id;
            }

            public void setName(String name) {
                this.name = name;
            }
        }
    }
}
