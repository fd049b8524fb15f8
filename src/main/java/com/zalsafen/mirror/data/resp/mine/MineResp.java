/*
 * Holds one account's profile as plain mutable data: scalar fields at the top level plus five
 * nested bean types for training settings, country, province, city and member status, each read
 * through a getter and replaced through a setter. Nothing computes or checks values; each setter
 * stores its argument as given and each getter returns the stored value or reference unchanged.
 * The class and all its nested beans implement Serializable, so a whole instance, including the
 * purpose list, can go through Java serialization as long as every object reachable from it is
 * serializable too.
 */
package com.zalsafen.mirror.data.resp.mine;

import base.http.api.ApiError;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so the JVM derives one from the class shape; adding, removing
 * or retyping a field changes it, and instances serialized before the change then fail to load
 * with InvalidClassException. If ApiError is not itself Serializable, its fields are not written,
 * and its no-arg constructor runs when an instance is read back.
 */
public class MineResp extends ApiError implements Serializable {
    /**
     * Fields have no initializers: an int or double left unset reads 0 or 0.0 and an object field
     * reads null, so a caller cannot tell an absent value from a real zero.
     */
    private int id;
    private String iphone;
    private String avatar;
    private int gender;
    private int birthday;
    private double height;
    private String nick_name;
    /**
     * country_code, country_id, province_id and city_id are plain ints kept apart from the
     * country, province and city beans below; nothing here keeps an id in step with the matching
     * bean's id, so the two can disagree after a setter call.
     */
    private int country_code;
    private int country_id;
    private int province_id;
    private int city_id;
    private double weight;
    /**
     * is_setting_basic and is_setting_motion are ints rather than booleans, and the class imposes
     * no range, so any int value is stored as given.
     */
    private int is_setting_basic;
    private int is_setting_motion;
    /**
     * Each nested bean field stays null until its setter assigns it, so callers must check for
     * null before chaining calls such as getTraining_setting().getDuration().getName().
     */
    private TrainingSettingBean training_setting;
    private CountryBean country;
    private ProvinceBean province;
    private CityBean city;
    private MemberBean member;

    public int getId() {
        return id;
    }

    public String getIphone() {
        return iphone;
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

    public double getHeight() {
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

    public double getWeight() {
        return weight;
    }

    public int getIs_setting_basic() {
        return is_setting_basic;
    }

    public int getIs_setting_motion() {
        return is_setting_motion;
    }

    public TrainingSettingBean getTraining_setting() {
        return training_setting;
    }

    public CountryBean getCountry() {
        return country;
    }

    public ProvinceBean getProvince() {
        return province;
    }

    public CityBean getCity() {
        return city;
    }

    public MemberBean getMember() {
        return member;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIphone(String iphone) {
        this.iphone = iphone;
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

    public void setHeight(double height) {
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

    public void setWeight(double weight) {
        this.weight = weight;
    }

    public void setIs_setting_basic(int is_setting_basic) {
        this.is_setting_basic = is_setting_basic;
    }

    public void setIs_setting_motion(int is_setting_motion) {
        this.is_setting_motion = is_setting_motion;
    }

    /**
     * Stores the reference itself, so later changes made through the caller's object show up in
     * this response and the other way round.
     */
    public void setTraining_setting(TrainingSettingBean training_setting) {
        this.training_setting = training_setting;
    }

    public void setCountry(CountryBean country) {
        this.country = country;
    }

    public void setProvince(ProvinceBean province) {
        this.province = province;
    }

    public void setCity(CityBean city) {
        this.city = city;
    }

    public void setMember(MemberBean member) {
        this.member = member;
    }

    /**
     * Static nested, so it can be created and serialized without a MineResp instance. It has the
     * same shape as PersonDataResp.TrainingSettingBean but is a separate type; values must be
     * copied field by field, and copying a null Integer from that bean into these int setters
     * throws NullPointerException.
     */
    public static class TrainingSettingBean implements Serializable {
        private int sport_exp;
        private int week_day;
        private DurationBean duration;
        /**
         * The purpose list may be null or empty; getPurpose hands back this same list, so adding
         * to the returned list changes the bean, and serializing needs the list implementation to
         * be serializable as well.
         */
        private List<PurposeBean> purpose;

        public int getSport_exp() {
            return sport_exp;
        }

        public int getWeek_day() {
            return week_day;
        }

        public DurationBean getDuration() {
            return duration;
        }

        public List<PurposeBean> getPurpose() {
            return purpose;
        }

        public void setSport_exp(int sport_exp) {
            this.sport_exp = sport_exp;
        }

        public void setWeek_day(int week_day) {
            this.week_day = week_day;
        }

        public void setDuration(DurationBean duration) {
            this.duration = duration;
        }

        public void setPurpose(List<PurposeBean> purpose) {
            this.purpose = purpose;
        }

        /**
         * Holds one id-name pair; the other id-name beans in this class share these two fields but
         * are distinct types.
         */
        public static class DurationBean implements Serializable {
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

        public static class PurposeBean implements Serializable {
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
    }

    public static class CountryBean implements Serializable {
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

    public static class ProvinceBean implements Serializable {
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

    public static class CityBean implements Serializable {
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
     * All five members are ints with no checks; expire is stored as given, with no unit or
     * conversion applied here, and any field never set reads 0.
     */
    public static class MemberBean implements Serializable {
        private int type;
        private int is_member;
        private int is_member_auth;
        private int is_buy;
        private int expire;

        public int getType() {
            return type;
        }

        public int getIs_member() {
            return is_member;
        }

        public int getIs_member_auth() {
            return is_member_auth;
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

        public void setIs_member_auth(int is_member_auth) {
            this.is_member_auth = is_member_auth;
        }

        public void setIs_buy(int is_buy) {
            this.is_buy = is_buy;
        }

        public void setExpire(int expire) {
            this.expire = expire;
        }
    }
}
