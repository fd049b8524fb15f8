/*
 * One ranking row in a received payload: an avatar image, a nickname, an int rank and a sport
 * length, matching the keys in the sample.
 */
package com.zalsafen.mirror.data.bean.socket;

import base.http.api.ApiError;

public class WebSocketYReceiveDataRankBean extends ApiError {
    /**
     * head_img :
     * nick_name : 昵称
     * rank : 1
     * sport_length : 3:26
     */

    private String head_img;
    private String nick_name;
    private int rank;
    /**
     * sport_length is text such as the sample's 3:26 rather than a number, so comparing or summing
     * it needs parsing first.
     */
    private String sport_length;

    public String getHead_img() {
        return head_img;
    }

    public String getNick_name() {
        return nick_name;
    }

    public int getRank() {
        return rank;
    }

    public String getSport_length() {
        return sport_length;
    }

    public void setHead_img(String head_img) {
        this.head_img = head_img;
    }

    public void setNick_name(String nick_name) {
        this.nick_name = nick_name;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    public void setSport_length(String sport_length) {
        this.sport_length = sport_length;
    }
}
