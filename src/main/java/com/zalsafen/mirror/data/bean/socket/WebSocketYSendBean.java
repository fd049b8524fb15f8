/*
 * An envelope for a message sent over the socket, built in one step from a type, an action and a
 * data payload, following the sample in the class comment.
 */
package com.zalsafen.mirror.data.bean.socket;

import base.http.api.ApiError;

/**
 * 线上发送
 * type : barrage
 * action : push
 * data : {"join_id":1,"user_id":"uuu","barrage_id":1,"send_time":1537245669,"code":0,"msg":"","ltime":0,"code_path":"","ptime":0,"is_root":0}
 */
public class WebSocketYSendBean extends ApiError {

    public static final String BARRAGE = "barrage";
    public static final String LIVE = "live";
    public static final String SPORT = "sport";
    public static final String SCENE = "scene";
    /**
     * type is a free string. BARRAGE, LIVE, SPORT and SCENE are the values declared for it, and
     * the setters can replace any of the three parts after construction.
     */
    private String type;
    private String action;
    private WebSocketYSendDataBean data;

    public WebSocketYSendBean(String type, String action, WebSocketYSendDataBean data) {
        this.type = type;
        this.action = action;
        this.data = data;
    }

    public String getAction() {
        return action;
    }

    public WebSocketYSendDataBean getData() {
        return data;
    }

    public String getType() {
        return type;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public void setData(WebSocketYSendDataBean data) {
        this.data = data;
    }

    public void setType(String type) {
        this.type = type;
    }
}
