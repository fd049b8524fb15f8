/*
 * One ranking entry sent over the socket: a nickname, an avatar URL, a distance text, a rank
 * position and a publish time, each with a plain getter and setter.
 */
package com.zalsafen.mirror.data.bean.socket;

import base.http.api.ApiError;

public class WebSocketTopBean extends ApiError {
    private String nick_name;
    private String avatar_url;
    /**
     * distance is kept as text, so a numeric comparison needs parsing first, while ranking and
     * publish_time are ints.
     */
    private String distance;
    private int ranking;
    private int publish_time;

    public String getAvatar_url() {
        return avatar_url;
    }

    public String getDistance() {
        return distance;
    }

    public String getNick_name() {
        return nick_name;
    }

    public int getPublish_time() {
        return publish_time;
    }

    public int getRanking() {
        return ranking;
    }

    public void setAvatar_url(String avatar_url) {
        this.avatar_url = avatar_url;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public void setNick_name(String nick_name) {
        this.nick_name = nick_name;
    }

    public void setPublish_time(int publish_time) {
        this.publish_time = publish_time;
    }

    public void setRanking(int ranking) {
        this.ranking = ranking;
    }
}
