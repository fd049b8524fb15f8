/*
 * The payload for outgoing socket messages, in two shapes. The barrage shape carries a barrage id
 * and a send time; the sport shape carries sport length, frequency, heart rate, heart-rate
 * percentage, speed and kcal. Both shapes identify the sender by join_id and user_id. Each
 * constructor leaves the other shape's fields at zero.
 */
package com.zalsafen.mirror.data.bean.socket;

import base.http.api.ApiError;

public class WebSocketYSendDataBean extends ApiError {
    /**
     * join_id : 1
     * user_id : uuu
     * barrage_id : 1
     * send_time : 1537245669
     * code : 0
     * msg :
     * ltime : 0
     * code_path :
     * ptime : 0
     * is_root : 0
     */

    private int join_id;
    private String user_id;
    private int barrage_id;
    /**
     * send_time is an int, and the sample value 1537245669 fits below the int maximum of
     * 2147483647.
     */
    private int send_time;
    private int sport_length;
    private int heart_rate;
    private int heart_rate_percentage;
    private double speed;
    private int frequency;
    private float kcal;

    public WebSocketYSendDataBean(int join_id, String user_id, int barrage_id, int send_time) {
        this.join_id = join_id;
        this.user_id = user_id;
        this.barrage_id = barrage_id;
        this.send_time = send_time;
    }

    /**
     * The argument order differs from the field order, with frequency coming before heart_rate.
     * For example, (1, "u", 120, 80, 150, 75, 2.5, 30f) sets sport_length to 120, frequency to 80,
     * heart_rate to 150 and heart_rate_percentage to 75. Since these are all ints, the compiler
     * will not catch swapped arguments.
     */
    public WebSocketYSendDataBean(int join_id, String user_id, int sport_length, int frequency, int heart_rate, int heart_rate_percentage, double speed, float kcal) {
        this.join_id = join_id;
        this.user_id = user_id;
        this.sport_length = sport_length;
        this.frequency = frequency;
        this.heart_rate = heart_rate;
        this.heart_rate_percentage = heart_rate_percentage;
        this.speed = speed;
        this.kcal = kcal;
    }

    public int getBarrage_id() {
        return barrage_id;
    }

    public int getJoin_id() {
        return join_id;
    }

    public int getSend_time() {
        return send_time;
    }

    public int getSport_length() {
        return sport_length;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setBarrage_id(int barrage_id) {
        this.barrage_id = barrage_id;
    }

    public void setJoin_id(int join_id) {
        this.join_id = join_id;
    }

    public void setSend_time(int send_time) {
        this.send_time = send_time;
    }

    public void setSport_length(int sport_length) {
        this.sport_length = sport_length;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }
}
