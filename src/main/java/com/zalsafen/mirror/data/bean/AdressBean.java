/*
 * A serializable holder for one entry with an int code, a regex string, a name, a nullable
 * is_default value and a separate isCheck flag.
 */
package com.zalsafen.mirror.data.bean;

import java.io.Serializable;

public class AdressBean implements Serializable {
    /**
     * isCheck is independent of is_default; changing it through setCheck leaves is_default
     * untouched.
     */
    private boolean isCheck;
    int code;
    String regex;
    String name;
    /**
     * This field is a boxed Integer, so an unset value is null rather than 0, and unboxing it
     * without a check would throw.
     */
    Integer is_default;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getRegex() {
        return regex;
    }

    public void setRegex(String regex) {
        this.regex = regex;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Integer getIs_default() {
        return is_default;
    }

    public void setIs_default(Integer is_default) {
        this.is_default = is_default;
    }

    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }
}
