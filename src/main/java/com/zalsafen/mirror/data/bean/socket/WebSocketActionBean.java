/*
 * Models one socket event tagged by an int type code from the constants 1 to 6. The other fields
 * hold text, a speed value, a ranking list, the user's own entry and counts, and the type decides
 * which of them apply.
 */
package com.zalsafen.mirror.data.bean.socket;

import base.http.api.ApiError;

import java.util.List;

public class WebSocketActionBean extends ApiError {

    public static final int TYPE_DANMU = 1;//弹幕
    public static final int TYPE_TOP = 2;//排名
    public static final int TYPE_SPEED = 3;//速度
    public static final int TYPE_INOUT = 4;//进出

    public static final int TYPE_LIVE_EXCEPTION = 5;//直播异常
    public static final int TYPE_LIVE_FINISH = 6;//直播结束

    /**
     * The inline comment names codes 1 to 4 only, but codes 5 and 6 are also declared above, and
     * setType accepts any int without checking.
     */
    private int type;//1.用户分发弹幕,2.排名,3.速度,4.进出
    private String content;//弹幕内容

    private float speed;//速度
    private List<WebSocketTopBean> lists;
    private WebSocketTopBean myself;
    private int publish_time;
    private int ranking_people; // 排名的人数

    /**
     * Sets only type and content. speed, publish_time and ranking_people stay 0, and lists and
     * myself stay null. Apart from myself, these fields have getters but no setters here.
     */
    public WebSocketActionBean(int type, String content) {
        this.type = type;
        this.content = content;
    }

    public String getContent() {
        return content;
    }

    public List<WebSocketTopBean> getLists() {
        return lists;
    }

    public WebSocketTopBean getMyself() {
        return myself;
    }

    public int getPublish_time() {
        return publish_time;
    }

    public int getRanking_people() {
        return ranking_people;
    }

    public float getSpeed() {
        return speed;
    }

    public int getType() {
        return type;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setMyself(WebSocketTopBean myself) {
        this.myself = myself;
    }

    public void setType(int type) {
        this.type = type;
    }
}
