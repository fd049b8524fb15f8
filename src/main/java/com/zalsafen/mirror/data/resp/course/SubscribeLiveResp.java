/*
 * Carries the result of a subscribe request: an int flag plus optional reminder data holding a
 * live id, title, coach name and two long times. The flag is primitive, so it reads 0 when never
 * set, while remind_data stays null until assigned.
 */
package com.zalsafen.mirror.data.resp.course;

import base.http.api.ApiError;

public class SubscribeLiveResp extends ApiError {

    private int is_subscribe;

    private RemindData remind_data;

    public int getIs_subscribe() {
        return is_subscribe;
    }

    /**
     * RemindData is an inner, non-static class, so every instance is tied to an enclosing
     * SubscribeLiveResp. Code outside this class needs outer.new RemindData() to build one.
     */
    public class RemindData {
        private int live_id;
        private String title;
        private String coach;
        private long live_start_time;
        private long remind_time;

        public String getCoach() {
            return coach;
        }

        public int getLive_id() {
            return live_id;
        }

        public long getLive_start_time() {
            return live_start_time;
        }

        public long getRemind_time() {
            return remind_time;
        }

        public String getTitle() {
            return title;
        }

        public void setCoach(String coach) {
            this.coach = coach;
        }

        public void setLive_id(int live_id) {
            this.live_id = live_id;
        }

        public void setLive_start_time(long live_start_time) {
            this.live_start_time = live_start_time;
        }

        public void setRemind_time(long remind_time) {
            this.remind_time = remind_time;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }

    public void setIs_subscribe(int is_subscribe) {
        this.is_subscribe = is_subscribe;
    }

    public RemindData getRemind_data() {
        return remind_data;
    }

    public void setRemind_data(RemindData remind_data) {
        this.remind_data = remind_data;
    }
}
