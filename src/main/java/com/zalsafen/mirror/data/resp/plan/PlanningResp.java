/*
 * Models the response for the plan in progress: an is_set flag and one PlanDataBean holding the
 * plan summary, a CourseListBean with a day and its courses, and a week_list split into weeks and
 * days. A day's courses are reached through getPlan_data(), getWeek_list(), getDay_list() and
 * getCourse_list(). Every getter returns the stored reference unchanged, so any level can be null
 * and must be checked on the way down. PlanDataBean and all its nested beans implement
 * Serializable while PlanningResp itself does not, so the plan data is what can be serialized on
 * its own.
 */
package com.zalsafen.mirror.data.resp.plan;

import base.http.api.ApiError;

import com.zalsafen.mirror.data.resp.collect.CollectListResp;

import java.io.Serializable;
import java.util.List;

//正在进行的计划
public class PlanningResp extends ApiError {

    /**
     * An int, so it reads 0 when never set, unlike the Integer is_set in HomePlanResp, which can
     * be null.
     */
    private int is_set;
    /**
     * Null when never set, so check it before reading any nested data.
     */
    private PlanDataBean plan_data;

    public int getIs_set() {
        return is_set;
    }

    public void setIs_set(int is_set) {
        this.is_set = is_set;
    }

    public PlanDataBean getPlan_data() {
        return plan_data;
    }

    public void setPlan_data(PlanDataBean plan_data) {
        this.plan_data = plan_data;
    }

    /**
     * Holds the plan summary plus two views of its courses. course_list is a single CourseListBean
     * whose entries are ListBean, while the days in week_list carry CollectListResp entries.
     * Because the two use different course types, code that shows courses from both must handle
     * each type separately.
     */
    public static class PlanDataBean implements Serializable{

        private int id;
        private String title;
        private String description;
        /**
         * day_duration is a String, while week_total and week_times are ints that read 0 when
         * never set.
         */
        private String day_duration;
        private int week_total;
        private int week_times;
        /**
         * A single CourseListBean rather than a List. The courses themselves are in its list
         * field.
         */
        private CourseListBean course_list;
        private List<WeekListBean> week_list;

        public CourseListBean getCourse_list() {
            return course_list;
        }

        public String getDay_duration() {
            return day_duration;
        }

        public String getDescription() {
            return description;
        }

        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public List<WeekListBean> getWeek_list() {
            return week_list;
        }

        public int getWeek_times() {
            return week_times;
        }

        public int getWeek_total() {
            return week_total;
        }

        public void setCourse_list(CourseListBean course_list) {
            this.course_list = course_list;
        }

        public void setDay_duration(String day_duration) {
            this.day_duration = day_duration;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setWeek_list(List<WeekListBean> week_list) {
            this.week_list = week_list;
        }

        public void setWeek_times(int week_times) {
            this.week_times = week_times;
        }

        public void setWeek_total(int week_total) {
            this.week_total = week_total;
        }

        /**
         * Pairs a day value, kept as a String, with the ListBean courses for it. Both are null
         * until set.
         */
        public static class CourseListBean implements Serializable{

            private String day;
            private List<ListBean> list;

            public String getDay() {
                return day;
            }

            public List<ListBean> getList() {
                return list;
            }

            public void setDay(String day) {
                this.day = day;
            }

            public void setList(List<ListBean> list) {
                this.list = list;
            }

            /**
             * One course entry. duration is a String while duration_time is a long. level,
             * auth_type, calorie and the is_ai, is_look and is_collect flags are ints that read 0
             * when absent.
             */
            public static class ListBean implements Serializable{

                private int id;
                private String title;
                private String duration;
                private String coach;
                private String coach_image;
                /**
                 * An int here, whereas DateilBean in HomePlanResp stores level as a String, so
                 * values from the two types cannot be compared without a conversion.
                 */
                private int level;
                private int auth_type;
                private int is_ai;
                private int is_look;
                private int is_collect;
                private int calorie;
                private long duration_time;
                private List<String> purpose;
                /**
                 * Both the purpose and instrument lists are null when never set, and their getters
                 * return the same list objects.
                 */
                private List<InstrumentBean> instrument;

                public int getAuth_type() {
                    return auth_type;
                }

                public int getCalorie() {
                    return calorie;
                }

                public String getCoach() {
                    return coach;
                }

                public String getCoach_image() {
                    return coach_image;
                }

                public String getDuration() {
                    return duration;
                }

                public long getDuration_time() {
                    return duration_time;
                }

                public int getId() {
                    return id;
                }

                public List<InstrumentBean> getInstrument() {
                    return instrument;
                }

                public int getIs_ai() {
                    return is_ai;
                }

                public int getIs_collect() {
                    return is_collect;
                }

                public int getIs_look() {
                    return is_look;
                }

                public int getLevel() {
                    return level;
                }

                public List<String> getPurpose() {
                    return purpose;
                }

                public String getTitle() {
                    return title;
                }

                public void setAuth_type(int auth_type) {
                    this.auth_type = auth_type;
                }

                public void setCalorie(int calorie) {
                    this.calorie = calorie;
                }

                public void setCoach(String coach) {
                    this.coach = coach;
                }

                public void setCoach_image(String coach_image) {
                    this.coach_image = coach_image;
                }

                public void setDuration(String duration) {
                    this.duration = duration;
                }

                public void setDuration_time(long duration_time) {
                    this.duration_time = duration_time;
                }

                public void setId(int id) {
                    this.id = id;
                }

                public void setInstrument(List<InstrumentBean> instrument) {
                    this.instrument = instrument;
                }

                public void setIs_ai(int is_ai) {
                    this.is_ai = is_ai;
                }

                public void setIs_collect(int is_collect) {
                    this.is_collect = is_collect;
                }

                public void setIs_look(int is_look) {
                    this.is_look = is_look;
                }

                public void setLevel(int level) {
                    this.level = level;
                }

                public void setPurpose(List<String> purpose) {
                    this.purpose = purpose;
                }

                public void setTitle(String title) {
                    this.title = title;
                }

                public static class InstrumentBean implements Serializable{

                    private String icon;
                    private String name;
                }
            }
        }

        /**
         * One week of the schedule. week is a String, search_week is an int, and day_list holds
         * that week's DayListBean entries in list order.
         */
        public static class WeekListBean implements Serializable{

            private String week;
            private int search_week;
            private List<DayListBean> day_list;

            public List<DayListBean> getDay_list() {
                return day_list;
            }

            public int getSearch_week() {
                return search_week;
            }

            public String getWeek() {
                return week;
            }

            public void setDay_list(List<DayListBean> day_list) {
                this.day_list = day_list;
            }

            public void setSearch_week(int search_week) {
                this.search_week = search_week;
            }

            public void setWeek(String week) {
                this.week = week;
            }

            /**
             * One day of a week. is_has and is_today are int flags that read 0 when never set.
             * search_day is a String, whereas the enclosing week's search_week is an int.
             */
            public static class DayListBean implements Serializable{

                private String day;
                private String week;
                private String search_day;
                private int is_has;
                private int is_today;
                /**
                 * Typed as CollectListResp, so serializing a DayListBean also needs this list and
                 * its elements to be serializable. Otherwise ObjectOutputStream throws
                 * NotSerializableException.
                 */
                private List<CollectListResp> course_list;

                public List<CollectListResp> getCourse_list() {
                    return course_list;
                }

                public String getDay() {
                    return day;
                }

                public int getIs_has() {
                    return is_has;
                }

                public int getIs_today() {
                    return is_today;
                }

                public String getSearch_day() {
                    return search_day;
                }

                public String getWeek() {
                    return week;
                }

                public void setCourse_list(List<CollectListResp> course_list) {
                    this.course_list = course_list;
                }

                public void setDay(String day) {
                    this.day = day;
                }

                public void setIs_has(int is_has) {
                    this.is_has = is_has;
                }

                public void setIs_today(int is_today) {
                    this.is_today = is_today;
                }

                public void setSearch_day(String search_day) {
                    this.search_day = search_day;
                }

                public void setWeek(String week) {
                    this.week = week;
                }

            }
        }
    }
}
