/*
 * Gathers the sections of a home screen into one object on top of ApiError: a plan, a banner list,
 * two course lists and a list of live courses. Each accessor reads or replaces one section with no
 * checks.
 */
package com.zalsafen.mirror.data.resp.home;

import base.http.api.ApiError;

import com.zalsafen.mirror.data.resp.banner.BannerResp;
import com.zalsafen.mirror.data.resp.course.CourseResp;
import com.zalsafen.mirror.data.resp.course.LiveCourseResp;
import com.zalsafen.mirror.data.resp.plan.HomePlanResp;

import java.util.List;

public class HomeResp extends ApiError {

    private HomePlanResp plan;
    private List<BannerResp> banner;
    /**
     * course_hot and course_new share the CourseResp type, so swapping their setters still
     * compiles without warning. Each list is null until set.
     */
    private List<CourseResp> course_hot;
    private List<CourseResp> course_new;
    private List<LiveCourseResp> live;

    public List<BannerResp> getBanner() {
        return banner;
    }

    public List<CourseResp> getCourse_hot() {
        return course_hot;
    }

    public List<CourseResp> getCourse_new() {
        return course_new;
    }

    public List<LiveCourseResp> getLive() {
        return live;
    }

    public HomePlanResp getPlan() {
        return plan;
    }

    public void setBanner(List<BannerResp> banner) {
        this.banner = banner;
    }

    public void setCourse_hot(List<CourseResp> course_hot) {
        this.course_hot = course_hot;
    }

    public void setCourse_new(List<CourseResp> course_new) {
        this.course_new = course_new;
    }

    public void setLive(List<LiveCourseResp> live) {
        this.live = live;
    }

    public void setPlan(HomePlanResp plan) {
        this.plan = plan;
    }
}
