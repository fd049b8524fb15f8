/*
 * Holds a user's base profile as plain fields with getters and setters, plus a nested Member
 * object for membership values, on top of what ApiError carries. The two int constants name the
 * values 0 and 1 for callers comparing flag fields; nothing in this class applies them itself.
 * Until set, the int fields read 0 and the reference fields read null.
 */
package com.zalsafen.mirror.data.resp.Login;

import base.http.api.ApiError;

public class UserBaseInfoResp extends ApiError {
    /**
     * 无需完善信息
     */
    public static final int NO_NEED_COMPLETE = 0;
    /**
     * 需要完善信息
     */
    public static final int NEED_COMPLETE = 1;

    /**
     * Stays null until setMember is called, so callers need to check it before reading any
     * membership value.
     */
    private Member member;
    private int id;
    private String avatar;
    private String nick_name;
    private String phone;
    /**
     * Kept as an int while phone is a String, so the two are stored and read separately and never
     * combined here.
     */
    private int country_code;
    private int is_setting_motion;
    private int is_setting_basic;

    public Member getMember() {
        return member;
    }

    public void setMember(Member member) {
        this.member = member;
    }

    /**
     * Member is a non-static inner class, so creating one directly needs an enclosing
     * UserBaseInfoResp instance, as in outer.new Member().
     */
    public class Member{
        private int expire;
        private int is_buy;
        private int is_member;
        private int type;
        public int getExpire() {
            return expire;
        }

        public void setExpire(int expire) {
            this.expire = expire;
        }

        public int getIs_buy() {
            return is_buy;
        }

        public void setIs_buy(int is_buy) {
            this.is_buy = is_buy;
        }

        public int getIs_member() {
            return is_member;
        }

        public void setIs_member(int is_member) {
            this.is_member = is_member;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }
    }


    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public int getCountry_code() {
        return country_code;
    }

    public void setCountry_code(int country_code) {
        this.country_code = country_code;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getIs_setting_basic() {
        return is_setting_basic;
    }

    public void setIs_setting_basic(int is_setting_basic) {
        this.is_setting_basic = is_setting_basic;
    }

    public int getIs_setting_motion() {
        return is_setting_motion;
    }

    public void setIs_setting_motion(int is_setting_motion) {
        this.is_setting_motion = is_setting_motion;
    }

    public String getNick_name() {
        return nick_name;
    }

    public void setNick_name(String nick_name) {
        this.nick_name = nick_name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }
}
