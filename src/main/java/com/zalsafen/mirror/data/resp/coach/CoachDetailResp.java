/*
 * Read-only coach detail: a name, a description and two string lists, one of category names and
 * one of carousel image addresses.
 */
package com.zalsafen.mirror.data.resp.coach;

import base.http.api.ApiError;

import java.util.List;

/**
 * 教练详情：category_ids 为分类名称，cover_images 为轮播图地址
 */
public class CoachDetailResp extends ApiError {
    private String name;
    private String description;
    private List<String> category_ids;
    /**
     * Either list stays null unless the answer fills it, so check for null before iterating.
     */
    private List<String> cover_images;

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public List<String> getCategory_ids() {
        return category_ids;
    }

    public List<String> getCover_images() {
        return cover_images;
    }
}
