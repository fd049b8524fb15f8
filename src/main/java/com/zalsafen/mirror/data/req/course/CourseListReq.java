/*
 * Paged request for the course list whose filter fields start as null. Each constructor fills a
 * different subset: category alone, tag alone, coach ID alone, or the five-field filter. The
 * setters can add the rest afterwards.
 */
package com.zalsafen.mirror.data.req.course;

import com.lib.http.api.PagedRequest;

public class CourseListReq extends PagedRequest {

    private String category = null;
    private String level   = null;
    private String duration = null;
    private String auth_type = null;
    private String is_ai       = null;
    private String   coach_id  = null;

    /**
     * Nullable Integer, so an unset tag stays null rather than defaulting to 0.
     */
    private Integer tag;



    /**
     * Told apart from the category constructor only by argument order: (String, int) selects the
     * coach ID, (int, String) selects the category.
     */
    public CourseListReq(String coach_id, int page) {
        super(page);
        this.coach_id = coach_id;
    }


    public CourseListReq(int page, String category) {
        super(page);
        this.category = category;
    }


    /**
     * Calling new CourseListReq(1, 5) boxes 5 and picks this overload. By contrast, new
     * CourseListReq(1, null) does not compile, because it matches both this and the String
     * category overload.
     */
    public CourseListReq(int page, Integer tag) {
        super(page);
        this.tag = tag;
    }

    @Override
    public String getUrlPath() {
        return "v1/course/list";
    }


    public CourseListReq(int page, String category, String level, String duration, String auth_type, String is_ai) {
        super(page);
        this.category = category;
        this.level = level;
        this.duration = duration;
        this.auth_type = auth_type;
        this.is_ai = is_ai;
    }

    public String getAuth_type() {
        return auth_type;
    }

    public String getCategory() {
        return category;
    }

    public String getCoach_id() {
        return coach_id;
    }

    public String getDuration() {
        return duration;
    }

    public String getIs_ai() {
        return is_ai;
    }

    public String getLevel() {
        return level;
    }

    public void setAuth_type(String auth_type) {
        this.auth_type = auth_type;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setCoach_id(String coach_id) {

        this.coach_id = coach_id;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public void setIs_ai(String is_ai) {
        this.is_ai = is_ai;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public Integer getTag() {
        return tag;
    }

    public void setTag(Integer tag) {
        this.tag = tag;
    }
}
