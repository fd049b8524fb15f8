/*
 * Mirrors a paged exercise-record result in snake_case public fields: paging values as strings, a
 * list of record entries and a list of day strings.
 */
package com.zalsafen.mirror.mvp.ui.personal.ui.personaldata.bean;

import java.util.List;

public class MotionList {

    public String page;
    public String page_size;
    public String total;
    public String total_page;
    public List<ListDTO> list;
    public List<String> day_list;

    public static class ListDTO {

        public String join_id;
        public String title;
        public String calorie;
        public String times;
        public String image;
        public String is_ai;
        public String is_live;
        public String created_date;
        public String created_at;
        /**
         * Unlike the public string fields, duration is a boxed Integer behind accessors and stays
         * null until set.
         */
        private Integer duration;

        public Integer getDuration() {
            return duration;
        }

        public void setDuration(Integer duration) {
            this.duration = duration;
        }
    }
}
