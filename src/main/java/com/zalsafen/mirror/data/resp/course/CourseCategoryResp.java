/*
 * Holds the course filter choices as two lists, categories and durations, each entry a nested
 * Serializable bean with getters only. Both kinds of entry use string ids, unlike the int ids
 * several requests here take.
 */
package com.zalsafen.mirror.data.resp.course;

import base.http.api.ApiError;

import java.io.Serializable;
import java.util.List;

/**
 * 课程筛选项：分类与时长
 */
public class CourseCategoryResp extends ApiError {
    private List<CategoryBean> category;
    private List<DurationBean> duration;

    public List<CategoryBean> getCategory() {
        return category;
    }

    public List<DurationBean> getDuration() {
        return duration;
    }

    /**
     * One category: a string id, its display name and an icon address.
     */
    public static class CategoryBean implements Serializable {
        /**
         * The id is a string, so compare categories with equals, not ==.
         */
        private String id;
        private String name;
        private String icon;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getIcon() {
            return icon;
        }
    }

    /**
     * One duration option, pairing a string id with an int time value.
     */
    public static class DurationBean implements Serializable {
        private String id;
        private int time;

        public String getId() {
            return id;
        }

        public int getTime() {
            return time;
        }
    }
}
