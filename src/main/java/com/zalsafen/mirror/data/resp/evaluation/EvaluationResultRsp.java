/*
 * Holds one evaluation result on top of ApiError: its id, title, linked course id, seven separate
 * dimension scores, a creation time and a list of explanation entries. The accessors only store
 * and return values; nothing is totalled, ranked or derived from the scores. ExplainBean carries
 * the text of each explanation entry as four strings.
 */
package com.zalsafen.mirror.data.resp.evaluation;

import base.http.api.ApiError;

import java.util.List;

public class EvaluationResultRsp extends ApiError {

    private int id;
    private String title;
    private int course_id;
    /**
     * The seven scores are distinct int fields, not an array, so code that loops over them must
     * call each numbered getter by name. An unset score reads 0, which cannot be told apart from a
     * real score of 0.
     */
    private int latitude_score_1;
    private int latitude_score_2;
    private int latitude_score_3;
    private int latitude_score_4;
    private int latitude_score_5;
    private int latitude_score_6;
    private int latitude_score_7;
    /**
     * created_at is a primitive long, so it reads 0 when unset rather than null.
     */
    private long created_at;
    /**
     * explain stays null until assigned and is returned by reference, so callers must null-check
     * it before iterating.
     */
    private List<ExplainBean> explain;

    public int getCourse_id() {
        return course_id;
    }

    public long getCreated_at() {
        return created_at;
    }

    public List<ExplainBean> getExplain() {
        return explain;
    }

    public int getId() {
        return id;
    }

    public int getLatitude_score_1() {
        return latitude_score_1;
    }

    public int getLatitude_score_2() {
        return latitude_score_2;
    }

    public int getLatitude_score_3() {
        return latitude_score_3;
    }

    public int getLatitude_score_4() {
        return latitude_score_4;
    }

    public int getLatitude_score_5() {
        return latitude_score_5;
    }

    public int getLatitude_score_6() {
        return latitude_score_6;
    }

    public int getLatitude_score_7() {
        return latitude_score_7;
    }

    public String getTitle() {
        return title;
    }

    public void setCourse_id(int course_id) {
        this.course_id = course_id;
    }

    public void setCreated_at(long created_at) {
        this.created_at = created_at;
    }

    public void setExplain(List<ExplainBean> explain) {
        this.explain = explain;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setLatitude_score_1(int latitude_score_1) {
        this.latitude_score_1 = latitude_score_1;
    }

    public void setLatitude_score_2(int latitude_score_2) {
        this.latitude_score_2 = latitude_score_2;
    }

    public void setLatitude_score_3(int latitude_score_3) {
        this.latitude_score_3 = latitude_score_3;
    }

    public void setLatitude_score_4(int latitude_score_4) {
        this.latitude_score_4 = latitude_score_4;
    }

    public void setLatitude_score_5(int latitude_score_5) {
        this.latitude_score_5 = latitude_score_5;
    }

    public void setLatitude_score_6(int latitude_score_6) {
        this.latitude_score_6 = latitude_score_6;
    }

    public void setLatitude_score_7(int latitude_score_7) {
        this.latitude_score_7 = latitude_score_7;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * ExplainBean is a static nested class, so it can be created without an EvaluationResultRsp
     * instance. Its level is held as a String, not a number.
     */
    public static class ExplainBean {

        private String level;
        private String title;
        private String tips;
        private String content;

        public String getContent() {
            return content;
        }

        public String getLevel() {
            return level;
        }

        public String getTips() {
            return tips;
        }

        public String getTitle() {
            return title;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setLevel(String level) {
            this.level = level;
        }

        public void setTips(String tips) {
            this.tips = tips;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
}
