/*
 * Holds a person's detailed profile as mutable data: top-level scalar fields plus five nested
 * types for training settings, country, province, city and membership, all read through getters
 * and replaced through setters that store and return values unchanged. Every nested type is a
 * non-static inner class that also extends ApiError, so each instance is bound to an enclosing
 * PersonDetailResp. Height and weight are floats and the phone field is named phone, so this type
 * is not interchangeable with MineResp even though the two describe similar data.
 */
package com.zalsafen.mirror.data.resp.person;

import base.http.api.ApiError;

import java.util.List;

public class PersonDetailResp extends ApiError {
    /**
     * No initializers: unset ints and floats read 0 and unset references read null.
     */
    private int id;
    private String phone;
    private String avatar;
    private int gender;
    private int birthday;
    /**
     * A float keeps about seven significant digits, so values gain error when widened, as 0.1f
     * becomes 0.10000000149011612 as a double.
     */
    private float height;
    private String nick_name;
    private int country_code;
    /**
     * The country, province and city ids are kept separately from the Country, Province and City
     * objects, and nothing keeps the two in step.
     */
    private int country_id;
    private int province_id;
    private int city_id;
    private float weight;
    private int is_setting_basic;
    private int is_setting_motion;
    private Training_setting training_setting;
    private Country country;
    private Province province;
    private City city;
    private Member member;

    public int getId() {
        return id;
    }

    public String getPhone() {
        return phone;
    }

    public String getAvatar() {
        return avatar;
    }

    public int getGender() {
        return gender;
    }

    public int getBirthday() {
        return birthday;
    }

    public float getHeight() {
        return height;
    }

    public String getNick_name() {
        return nick_name;
    }

    public int getCountry_code() {
        return country_code;
    }

    public int getCountry_id() {
        return country_id;
    }

    public int getProvince_id() {
        return province_id;
    }

    public int getCity_id() {
        return city_id;
    }

    public float getWeight() {
        return weight;
    }

    public int getIs_setting_basic() {
        return is_setting_basic;
    }

    public int getIs_setting_motion() {
        return is_setting_motion;
    }

    public Training_setting getTraining_setting() {
        return training_setting;
    }

    public Country getCountry() {
        return country;
    }

    public Province getProvince() {
        return province;
    }

    public City getCity() {
        return city;
    }

    public Member getMember() {
        return member;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public void setBirthday(int birthday) {
        this.birthday = birthday;
    }

    public void setHeight(float height) {
        this.height = height;
    }

    public void setNick_name(String nick_name) {
        this.nick_name = nick_name;
    }

    public void setCountry_code(int country_code) {
        this.country_code = country_code;
    }

    public void setCountry_id(int country_id) {
        this.country_id = country_id;
    }

    public void setProvince_id(int province_id) {
        this.province_id = province_id;
    }

    public void setCity_id(int city_id) {
        this.city_id = city_id;
    }

    public void setWeight(float weight) {
        this.weight = weight;
    }

    public void setIs_setting_basic(int is_setting_basic) {
        this.is_setting_basic = is_setting_basic;
    }

    public void setIs_setting_motion(int is_setting_motion) {
        this.is_setting_motion = is_setting_motion;
    }

    public void setTraining_setting(Training_setting training_setting) {
        this.training_setting = training_setting;
    }

    public void setCountry(Country country) {
        this.country = country;
    }

    public void setProvince(Province province) {
        this.province = province;
    }

    public void setCity(City city) {
        this.city = city;
    }

    public void setMember(Member member) {
        this.member = member;
    }

    /**
     * Inner, non-static class: creating one needs an enclosing instance, as in detail.new
     * Training_setting(), and each instance keeps a hidden reference to that PersonDetailResp; a
     * tool that builds objects without the outer instance cannot call its constructor directly.
     */
    public class Training_setting extends ApiError {
        private int sport_exp;
        private int week_day;
        /**
         * Duration and Purpose are not nested here, so the names resolve to the types of that name
         * in this package, the same element types that DurationListResp and PurposeListResp hold.
         */
        private Duration duration;
        /**
         * getPurpose returns this list itself, null until set, so changes made through it affect
         * this object.
         */
        private List<Purpose> purpose;

        public int getSport_exp() {
            return sport_exp;
        }

        public int getWeek_day() {
            return week_day;
        }

        public Duration getDuration() {
            return duration;
        }

        public List<Purpose> getPurpose() {
            return purpose;
        }

        public void setSport_exp(int sport_exp) {
            this.sport_exp = sport_exp;
        }

        public void setWeek_day(int week_day) {
            this.week_day = week_day;
        }

        public void setDuration(Duration duration) {
            this.duration = duration;
        }

        public void setPurpose(List<Purpose> purpose) {
            this.purpose = purpose;
        }
    }

    /**
     * Country, City and Province share the same id-name shape but are separate types, and each
     * extends ApiError, so each carries whatever state ApiError declares in addition to its id and
     * name.
     */
    public class Country extends ApiError {
        private int id;
        private String name;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setName(String name) {
            this.name = name;
        }
    }

    public class City extends ApiError {
        private int id;
        private String name;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setName(String name) {
            this.name = name;
        }
    }

    public class Province extends ApiError {
        private int id;
        private String name;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setName(String name) {
            this.name = name;
        }
    }

    /**
     * Member has four int fields with no checks; unlike MineResp.MemberBean it has no
     * is_member_auth field, so that value is lost when copying from one to the other.
     */
    public class Member extends ApiError {

        private int type;
        private int is_member;
        private int is_buy;
        private int expire;

        public int getType() {
            return type;
        }

        public int getIs_member() {
            return is_member;
        }

        public int getIs_buy() {
            return is_buy;
        }

        public int getExpire() {
            return expire;
        }

        public void setType(int type) {
            this.type = type;
        }

        public void setIs_member(int is_member) {
            this.is_member = is_member;
        }

        public void setIs_buy(int is_buy) {
            this.is_buy = is_buy;
        }

        public void setExpire(int expire) {
            this.expire = expire;
        }
    }
}
