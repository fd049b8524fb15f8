/*
 * Describes a series of dated values with its start, its end and a min/max range, as a mutable
 * bean whose nested ListBean entries and RangeBean bounds are all Strings.
 */
package com.zalsafen.mirror.data.resp.person;

import base.http.api.ApiError;

import java.io.Serializable;
import java.util.List;

public class DataResp extends ApiError {
    /**
     * These four fields are public as well as having getters and setters, so other code can change
     * them directly without going through the setters.
     */
    public String start_at;
    public String end_at;
    public List<ListBean> list;
    public RangeBean range;

    public String getEnd_at() {
        return end_at;
    }

    public List<ListBean> getList() {
        return list;
    }

    public RangeBean getRange() {
        return range;
    }

    public String getStart_at() {
        return start_at;
    }

    public void setEnd_at(String end_at) {
        this.end_at = end_at;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public void setRange(RangeBean range) {
        this.range = range;
    }

    public void setStart_at(String start_at) {
        this.start_at = start_at;
    }

    public static class ListBean implements Serializable {
        private String value;
        private String created_at;
        private String date_at;

        public String getValue() {
            return value;
        }

        public String getCreated_at() {
            return created_at;
        }

        public String getDate_at() {
            return date_at;
        }

        public void setValue(String value) {
            this.value = value;
        }

        public void setCreated_at(String created_at) {
            this.created_at = created_at;
        }

        public void setDate_at(String date_at) {
            this.date_at = date_at;
        }
    }

    public static class RangeBean implements Serializable {
        private String min;
        /**
         * min and max are Strings with no check that min is not above max; compared as Strings
         * they order lexically, so "10" sorts before "9", and they must be parsed before a numeric
         * comparison.
         */
        private String max;

        public String getMin() {
            return min;
        }

        public String getMax() {
            return max;
        }

        public void setMin(String min) {
            this.min = min;
        }

        public void setMax(String max) {
            this.max = max;
        }
    }
}
