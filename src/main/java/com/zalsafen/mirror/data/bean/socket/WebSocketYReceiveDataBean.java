/*
 * The payload of a received message: a barrage id, an online count, the user's own ranking entry
 * and the ranking list. user_self and each rank_list element share one type, so the user's own row
 * has the same shape as the list rows.
 */
package com.zalsafen.mirror.data.bean.socket;

import base.http.api.ApiError;

import java.util.List;

public class WebSocketYReceiveDataBean extends ApiError {
    /**
     * barrage_id : 1
     * online_num : 100
     * rank_list : [{"head_img":"","nick_name":"昵称","rank":1,"sport_length":"3:26"}]
     * user_self : 用户自己
     * code : 0
     * msg : success
     * ltime : 0
     * code_path :
     * ptime : 0
     * is_root : 0
     */

    private int barrage_id;
    /**
     * online_num is a String even though the sample shows the number 100, so arithmetic on it
     * needs parsing.
     */
    private String online_num;
    private WebSocketYReceiveDataRankBean user_self;
    /**
     * The getter and setter hand over the same list object, so edits made through getRank_list
     * change this bean.
     */
    private List<WebSocketYReceiveDataRankBean> rank_list;

    public int getBarrage_id() {
        return barrage_id;
    }

    public String getOnline_num() {
        return online_num;
    }

    public List<WebSocketYReceiveDataRankBean> getRank_list() {
        return rank_list;
    }

    public WebSocketYReceiveDataRankBean getUser_self() {
        return user_self;
    }

    public void setBarrage_id(int barrage_id) {
        this.barrage_id = barrage_id;
    }

    public void setOnline_num(String online_num) {
        this.online_num = online_num;
    }

    public void setRank_list(List<WebSocketYReceiveDataRankBean> rank_list) {
        this.rank_list = rank_list;
    }

    public void setUser_self(WebSocketYReceiveDataRankBean user_self) {
        this.user_self = user_self;
    }
}
