/*
 * Profile modification request whose six String fields can be set one at a time or all at once
 * from a String map. setHashMap stores the map, then copies each recognised key into the matching
 * field through that field's setter. Unknown keys are ignored, and fields whose keys are absent
 * keep their earlier values. The map field carries Gson's Expose annotation with both serialize
 * and deserialize set to false.
 */
package com.zalsafen.mirror.data.req.person;

import com.google.gson.annotations.Expose;

import com.lib.http.api.ApiRequest;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class PersonInfoReq extends ApiRequest {
    /**
     * 用户头像
     */
    private String avatar;
    /**
     * 用户的昵称
     */
    private String nick_name;
    /**
     * 用户的性别
     */
    private String gender;
    /**
     * 用户的出生日期
     */
    private String birthday;
    /**
     * 用户的省份代码
     */
    private String province_id;
    /**
     * 用户的城市代码
     */
    private String city_id;
    /**
     * Gson applies this annotation only when it is built to exclude fields that lack Expose.
     */
    @Expose(serialize = false, deserialize = false)
    private HashMap<String, String> hashMap;


    public String getAvatar() {
        return avatar;
    }

    public String getBirthday() {
        return birthday;
    }

    public String getCity_id() {
        return city_id;
    }

    public String getGender() {
        return gender;
    }

    public HashMap<String, String> getHashMap() {
        return hashMap;
    }

    public String getNick_name() {
        return nick_name;
    }

    public String getProvince_id() {
        return province_id;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public void setCity_id(String city_id) {
        this.city_id = city_id;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    /**
     * The field is assigned before the loop, so a null map is stored and then throws
     * NullPointerException at entrySet, and a null key throws at equals. Example: {nick_name=abc,
     * gender=1, x=y} sets nick_name to abc and gender to 1, ignores x, and leaves avatar,
     * birthday, province_id and city_id unchanged.
     */
    public void setHashMap(HashMap<String, String> hashMap) {
        this.hashMap = hashMap;
        Set<Map.Entry<String,String>> set = hashMap.entrySet();
        // Map keys are unique, so each entry triggers at most one setter, and HashMap iteration
        // order cannot change the result.
        for (Map.Entry<String,String> entry:set
                ) {
            if (entry.getKey().equals("avatar")){
                setAvatar(entry.getValue());
            }
            if (entry.getKey().equals("nick_name")){
                setNick_name(entry.getValue());
            }
            if (entry.getKey().equals("gender")){
                setGender(entry.getValue());
            }
            if (entry.getKey().equals("birthday")){
                setBirthday(entry.getValue());
            }
            if (entry.getKey().equals("province_id")){
                setProvince_id(entry.getValue());
            }
            if (entry.getKey().equals("city_id")){
                setCity_id(entry.getValue());
            }
        }

    }

    public void setNick_name(String nick_name) {
        this.nick_name = nick_name;
    }

    public void setProvince_id(String province_id) {
        this.province_id = province_id;
    }

    @Override
    public String getUrlPath() {
        return "v1/user/profile/modify";
    }
}
