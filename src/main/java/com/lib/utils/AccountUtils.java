/*
 * Static account checks: being logged in means a non-empty "token" string in PrefsManager, and a
 * phone number is judged only by its first character and its length.
 */
package com.lib.utils;

import android.text.TextUtils;

import com.lib.utils.prefs.PrefsManager;

public class AccountUtils {

    /**
     * 是否登录
     */
    public static boolean isLoggedIn(){
        return !TextUtils.isEmpty(PrefsManager.getInstance().getString("token", ""));
    }

    /**
     * 是否手机号码：简单验证
     * @param phone
     */
    public static boolean isPhoneNumber(String phone) {
        if(TextUtils.isEmpty(phone)){return false; }
        // Example: "13800000000" passes because it starts with 1 and has 11 characters; the other
        // characters are not checked.
        return phone.startsWith("1") && phone.length() == 11;
    }

}
