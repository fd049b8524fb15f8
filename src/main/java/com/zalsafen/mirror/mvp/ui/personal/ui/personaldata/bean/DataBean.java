/*
 * Holds a paged result: page, size and total values as strings, a list of ListDTO entries and a
 * list of day strings.
 */
package com.zalsafen.mirror.mvp.ui.personal.ui.personaldata.bean;

import java.util.List;

public class DataBean {

    private String page;
    private String pageSize;
    private String total;
    private String totalPage;
    private List<ListDTO> list;
    private List<String> dayList;

    /**
     * Each entry keeps every value as a String, including the isAi and isLive flags and createdAt.
     */
    public static class ListDTO {

        private String joinId;
        private String title;
        private String calorie;
        private String times;
        private String image;
        private String isAi;
        private String isLive;
        private String createdAt;
    }
}
