/*
 * Lists the feedback types, each with an int id, a name and a local check flag. The ids of the
 * checked rows fit FeedPushReq's List<Integer> ids.
 */
package com.zalsafen.mirror.data.resp.set;

import base.http.api.ApiError;

import java.io.Serializable;
import java.util.List;

/**
 * 意见反馈类型列表
 */
public class FeedResp extends ApiError {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    /**
     * setList keeps the given list, so rows changed through setCheck stay visible to anyone
     * holding that list.
     */
    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * check is the local selection state of the row; the server does not send it.
     */
    public static class ListBean implements Serializable {
        private int id;
        private String name;
        /**
         * check is a boolean that starts false, so each row starts unchecked until setCheck(true)
         * is called.
         */
        private boolean check;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public boolean isCheck() {
            return check;
        }

        public void setCheck(boolean check) {
            this.check = check;
        }
    }
}
