package com.zalsafen.mirror.device.bean.socket;

/**
 * The envelope of every mirror socket message: {"action":"to_app_...","user_id":12,"data":{...}}.
 * user_id is the user logged in on the sending side, or absent.
 */
public class SocketTemplateBean<T> {
    private String action;
    private Integer user_id;
    private T data;

    public SocketTemplateBean() {
    }

    public SocketTemplateBean(String action, Integer user_id, T data) {
        this.action = action;
        this.user_id = user_id;
        this.data = data;
    }

    public String getAction() {
        return action;
    }

    public Integer getUser_id() {
        return user_id;
    }

    public T getData() {
        return data;
    }
}
