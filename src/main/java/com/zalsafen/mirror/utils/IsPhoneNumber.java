package com.zalsafen.mirror.utils;

import android.text.TextUtils;

import java.util.regex.Pattern;

/**
 * 按所选国家/地区的号码规则校验手机号；没有规则时只要求号码不为空
 */
public class IsPhoneNumber {
    /**
     * A null or empty phone fails. A null or empty regex passes any other phone. Pattern.matches
     * requires the whole number to match.
     */
    public static boolean isPhoneNumber(String phone, String regex) {
        return !TextUtils.isEmpty(phone) && (TextUtils.isEmpty(regex) || Pattern.matches(regex, phone));
    }
}
