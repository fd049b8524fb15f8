/*
 * An envelope for a message received over the socket: a string type, a string action and a nested
 * data payload, following the sample JSON in the class comment.
 */
package com.zalsafen.mirror.data.bean.socket;

import base.http.api.ApiError;

/**
 * 线上接收
 */
public class WebSocketYReceiveBean extends ApiError {

    /**
     * type : barrage
     * action : push
     * data : {"barrage_id":1,"online_num":100,"rank_list":[{"head_img":"","nick_name":"昵称","rank":1,"sport_length":"3:26"}],"user_self":"","code":0,"msg":"success","ltime":0,"code_path":"","ptime":0,"is_root":0}
     */

    public static final String BARRAGE = "barrage";
    public static final String RANK = "rank";
    public static final String RELOAD = "reload";
    /**
     * type is a free string. BARRAGE, RANK and RELOAD are the values declared for it, and nothing
     * here rejects other values.
     */
    private String type;
    private String action;
    /**
     * The nested payload follows the sample's data object, holding the barrage id, the online
     * count and the ranking entries.
     */
    private WebSocketYReceiveDataBean data;

    public String getAction() {
        return action;
    }

    public WebSocketYReceiveDataBean getData() {
        return data;
    }

    public String getType() {
        return type;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public void setData(WebSocketYReceiveDataBean data) {
        this.data = data;
    }

    public void setType(String type) {
        this.type = type;
    }
}
