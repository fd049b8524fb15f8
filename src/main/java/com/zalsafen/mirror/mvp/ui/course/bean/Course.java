/*
 * Holds one course's data as plain fields, with a getter and setter for each and no checks or
 * derived values. It groups the coach, the training purposes, the equipment list and the plan
 * steps with the course's id, title, level, description, duration, cover image and flags, which
 * are stored as ints.
 */
package com.zalsafen.mirror.mvp.ui.course.bean;

import com.zalsafen.mirror.data.resp.course.CoachBean;
import com.zalsafen.mirror.data.resp.course.InstrumentBean;
import com.zalsafen.mirror.data.resp.course.PlanBean;

import java.util.ArrayList;

public class Course {

    private int id;
    /**
     * user_is_vip and is_subscribe are stored as ints rather than booleans, so callers compare
     * them against numbers.
     */
    private int user_is_vip;
    private int is_subscribe;
    private String title;
    private String level;
    private String dexcription;
    private int duration;
    private CoachBean coach;
    /**
     * The three lists stay null until their setter is called, so callers must check them before
     * iterating.
     */
    private ArrayList<String> purpose;
    private ArrayList<InstrumentBean> instrument;
    private ArrayList<PlanBean> plan;
    private String image;//课程封面图片
    private int auth_type;//课程权限

    public int getAuth_type() {
        return auth_type;
    }

    public void setAuth_type(int auth_type) {
        this.auth_type = auth_type;
    }

    public String getDexcription() {
        return dexcription;
    }

    public void setDexcription(String dexcription) {
        this.dexcription = dexcription;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getUser_is_vip() {
        return user_is_vip;
    }

    public void setUser_is_vip(int user_is_vip) {
        this.user_is_vip = user_is_vip;
    }

    public int getIs_subscribe() {
        return is_subscribe;
    }

    public void setIs_subscribe(int is_subscribe) {
        this.is_subscribe = is_subscribe;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public CoachBean getCoach() {
        return coach;
    }

    public void setCoach(CoachBean coach) {
        this.coach = coach;
    }

    /**
     * Getters hand back the stored list itself, so changes made through it change this Course.
     */
    public ArrayList<String> getPurpose() {
        return purpose;
    }

    public void setPurpose(ArrayList<String> purpose) {
        this.purpose = purpose;
    }

    public ArrayList<InstrumentBean> getInstrument() {
        return instrument;
    }

    public void setInstrument(ArrayList<InstrumentBean> instrument) {
        this.instrument = instrument;
    }

    public ArrayList<PlanBean> getPlan() {
        return plan;
    }

    public void setPlan(ArrayList<PlanBean> plan) {
        this.plan = plan;
    }

}
