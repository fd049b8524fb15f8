/*
 * Plan init-save request that holds basic profile answers as private Strings, plus a String list
 * of purpose ids. The fields can be set one at a time or in bulk through setHashMap, which takes
 * an Object-valued map and casts each recognised entry to its field's type before calling the
 * setter. The map field carries Gson's Expose annotation with both serialize and deserialize off.
 * PersonPefectReq holds the same answers as Integers and floats, while this class types them as
 * Strings.
 */
package com.zalsafen.mirror.data.req.plan;

import com.google.gson.annotations.Expose;

import com.lib.http.api.ApiRequest;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class SaveBasicReq extends ApiRequest {
    /**
     * 用户的性别
     */
    private String gender;
    /**
     * 用户的出生日期
     */
    private String birthday;
    /**
     * 身高
     */
    private String height;
    /**
     * 体重
     */
    private String weight;
    /**
     * 用户的运动经验
     */
    private String sport_exp;
    /**
     * 锻炼时间
     */
    private String duration_id;
    /**
     * 每周的训练日
     */
    private String week_day;
    /**
     * 用户的锻炼目的
     */
    private List<String> purpose_ids;
    /**
     * Gson applies this annotation only when it is built to exclude fields that lack Expose.
     */
    @Expose(deserialize = false, serialize = false)
    private HashMap<String, Object> hashMap;

    public String getBirthday() {
        return birthday;
    }

    public String getDuration_id() {
        return duration_id;
    }

    public String getGender() {
        return gender;
    }

    public HashMap<String, Object> getHashMap() {
        return hashMap;
    }

    public String getHeight() {
        return height;
    }

    public List<String> getPurpose_ids() {
        return purpose_ids;
    }

    public String getSport_exp() {
        return sport_exp;
    }

    public String getWeek_day() {
        return week_day;
    }

    public String getWeight() {
        return weight;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public void setDuration_id(String duration_id) {
        this.duration_id = duration_id;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    /**
     * A null map is stored and then throws NullPointerException at entrySet. A non-String value
     * under one of the seven scalar keys throws ClassCastException, and fields reached earlier in
     * the unspecified HashMap order are already changed. Example: {gender="1", week_day=Integer 3}
     * fails on week_day, and gender is set only if its entry happened to come first.
     */
    public void setHashMap(HashMap<String, Object> hashMap) {
        this.hashMap = hashMap;
        Set<Map.Entry<String,Object>> set = hashMap.entrySet();
        for (Map.Entry<String,Object> entry:set
             ) {
            if (entry.getKey().equals("gender")){
                setGender((String) entry.getValue());
            }
            if (entry.getKey().equals("birthday")){
                setBirthday((String) entry.getValue());
            }
            if (entry.getKey().equals("height")){
                setHeight((String) entry.getValue());
            }
            if (entry.getKey().equals("weight")){
                setWeight((String) entry.getValue());
            }
            if (entry.getKey().equals("sport_exp")){
                setSport_exp((String) entry.getValue());
            }
            if (entry.getKey().equals("duration_id")){
                setDuration_id((String) entry.getValue());
            }
            if (entry.getKey().equals("week_day")){
                setWeek_day( (String) entry.getValue());
            }
            // This cast is unchecked: any List passes as List<String>, and its elements are not
            // inspected here. A list of Integers therefore fails only when an element is later
            // read as a String, while a value that is not a List throws ClassCastException here.
            if (entry.getKey().equals("purpose_ids")){
                setPurpose_ids((List<String>) entry.getValue());
            }
        }
    }

    public void setHeight(String height) {
        this.height = height;
    }

    public void setPurpose_ids(List<String> purpose_ids) {
        this.purpose_ids = purpose_ids;
    }

    public void setSport_exp(String sport_exp) {
        this.sport_exp = sport_exp;
    }

    public void setWeek_day(String week_day) {
        this.week_day = week_day;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    @Override
    public String getUrlPath() {
        return "v1/plan/init-save";
    }
}
