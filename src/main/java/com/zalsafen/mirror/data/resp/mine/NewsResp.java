/*
 * Holds a page of messages as a list of title, content and time entries; unlike most response
 * beans here it has setters, so the list and its entries can be built or changed locally.
 */
package com.zalsafen.mirror.data.resp.mine;

import base.http.api.ApiError;

import java.io.Serializable;
import java.util.List;

/**
 * 消息列表
 */
public class NewsResp extends ApiError {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    /**
     * setList keeps the given list itself, so later changes to that list show in this response.
     */
    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * created_at is a Unix time in seconds.
     */
    public static class ListBean implements Serializable {
        private String title;
        private String content;
        /**
         * created_at counts seconds, so multiply by 1000 before using it as Java milliseconds, for
         * example 60 becomes 60000.
         */
        private long created_at;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public long getCreated_at() {
            return created_at;
        }

        public void setCreated_at(long created_at) {
            this.created_at = created_at;
        }
    }
}
