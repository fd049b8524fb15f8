/*
 * Models the plan setup response. It holds evaluation and set timestamps with their flags, whether
 * a plan was created, the user's earlier entries in InitDataBean, and the duration and purpose
 * choices offered as lists. The outer class and each nested bean implement Serializable, so an
 * instance can go through Java serialization as long as the list objects it holds are serializable
 * too. Every value is reached through a plain getter and setter, and none of them defaults or
 * copies a value.
 */
package com.zalsafen.mirror.data.resp.plan;

import base.http.api.ApiError;

import java.io.Serializable;
import java.util.List;

/**
 * 计划相关模型
 */
public class PlanBasicResp extends ApiError implements Serializable {

    private String evaluation_time;
    /**
     * These flags are primitive ints, so an unset flag reads as 0 rather than null.
     * is_created_plan below is an Integer and can be null instead.
     */
    private int is_evaluation;
    private String set_time;
    private int is_set;
    private InitDataBean init_data;
    private Integer is_created_plan;
    private List<DurationListBean> duration_list;
    private List<PurposeListBean> purpose_list;

    public String getEvaluation_time() {
        return evaluation_time;
    }

    public void setEvaluation_time(String evaluation_time) {
        this.evaluation_time = evaluation_time;
    }

    public int getIs_evaluation() {
        return is_evaluation;
    }

    public void setIs_evaluation(int is_evaluation) {
        this.is_evaluation = is_evaluation;
    }

    public String getSet_time() {
        return set_time;
    }

    public void setSet_time(String set_time) {
        this.set_time = set_time;
    }

    public int getIs_set() {
        return is_set;
    }

    public void setIs_set(int is_set) {
        this.is_set = is_set;
    }

    public InitDataBean getInit_data() {
        return init_data;
    }

    public void setInit_data(InitDataBean init_data) {
        this.init_data = init_data;
    }

    public Integer getIs_created_plan() {
        return is_created_plan;
    }

    public void setIs_created_plan(Integer is_created_plan) {
        this.is_created_plan = is_created_plan;
    }

    public List<DurationListBean> getDuration_list() {
        return duration_list;
    }

    public void setDuration_list(List<DurationListBean> duration_list) {
        this.duration_list = duration_list;
    }

    public List<PurposeListBean> getPurpose_list() {
        return purpose_list;
    }

    public void setPurpose_list(List<PurposeListBean> purpose_list) {
        this.purpose_list = purpose_list;
    }

    /**
     * Holds the user's stored inputs. duration_id is an int while DurationListBean ids are
     * Strings, and purpose_ids are Strings while PurposeListBean ids are ints. Matching an entry
     * against the choice lists therefore needs a conversion, for example comparing
     * String.valueOf(duration_id) with getId().
     */
    public static class InitDataBean implements Serializable{

        private int gender;
        /**
         * Kept as an int, as are gender and sport_exp, while height and weight are doubles. All of
         * these read 0 when never set.
         */
        private int birthday;
        private double height;
        private double weight;
        private int sport_exp;
        private int duration_id;
        private int week_day;

        /**
         * Null when never set. The getter returns this same list, so changes made through it show
         * in the bean.
         */
        private List<String> purpose_ids;

        public int getBirthday() {
            return birthday;
        }

        public int getDuration_id() {
            return duration_id;
        }

        public int getGender() {
            return gender;
        }

        public double getHeight() {
            return height;
        }

        public List<String> getPurpose_ids() {
            return purpose_ids;
        }

        public int getSport_exp() {
            return sport_exp;
        }

        public int getWeek_day() {
            return week_day;
        }

        public double getWeight() {
            return weight;
        }

        public void setBirthday(int birthday) {
            this.birthday = birthday;
        }

        public void setDuration_id(int duration_id) {
            this.duration_id = duration_id;
        }

        public void setGender(int gender) {
            this.gender = gender;
        }

        public void setHeight(double height) {
            this.height = height;
        }

        public void setPurpose_ids(List<String> purpose_ids) {
            this.purpose_ids = purpose_ids;
        }

        public void setSport_exp(int sport_exp) {
            this.sport_exp = sport_exp;
        }

        public void setWeek_day(int week_day) {
            this.week_day = week_day;
        }

        public void setWeight(double weight) {
            this.weight = weight;
        }
    }

    public static class DurationListBean implements Serializable{

        private String id;
        private String name;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setName(String name) {
            this.name = name;
        }
    }

    public static class PurposeListBean implements Serializable{

        private int id;
        private String name;
        /**
         * Exposed as the boolean property select through isSelect() and setSelect(), following
         * JavaBean naming for booleans. It defaults to false.
         */
        private boolean isSelect;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public boolean isSelect() {
            return isSelect;
        }

        public void setSelect(boolean select) {
            isSelect = select;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
