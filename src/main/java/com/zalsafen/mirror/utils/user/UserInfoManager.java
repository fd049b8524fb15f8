/*
 * Persists login data through PrefsManager under fixed keys: user info text, token, token type, an
 * expiry integer and a boolean flag. The clean methods write empty strings instead of removing
 * keys. After cleanUserInfo, getUserInfo returns null, and after cleanToken, getToken returns an
 * empty string. The save methods ignore null, empty or zero input, so the previously stored value
 * stays in place.
 */
package com.zalsafen.mirror.utils.user;

import android.text.TextUtils;

import com.lib.utils.json.JsonUtils;
import com.lib.utils.prefs.PrefsManager;
import com.zalsafen.mirror.data.resp.Login.UserBaseInfoResp;

/**
 * user info manager
 */

public class UserInfoManager {

    public static void cleanUserInfo() {
        PrefsManager.getInstance().putString("user_info", "");
    }

    public static void cleanToken() {
        PrefsManager.getInstance().putString("token", "");
    }

    /**
     * Returns the flag stored by setUserBaseInfoStatus, or false if it was never set.
     */
    public static boolean isHasUserBaseInfo() {
        return PrefsManager.getInstance().getBoolean("need_complete_user_base_info", false);
    }

    public static void setUserBaseInfoStatus(boolean status) {
        PrefsManager.getInstance().putBoolean("need_complete_user_base_info", status);
    }

    public static UserBaseInfoResp getUserInfo() {
        String userInfo = PrefsManager.getInstance().getString("user_info", "");
        if (!TextUtils.isEmpty(userInfo)) {
            // Parses the string that saveUserInfo stored from info.toString(). The round trip only
            // works if that toString output is JSON that JsonUtils accepts.
            return JsonUtils.fromJson(UserBaseInfoResp.class, userInfo);
        }
        return null;
    }

    /**
     * @param info
     * @Description 保存用户信息
     */
    public static void saveUserInfo(UserBaseInfoResp info) {
        if (null == info) {
            return;
        }
        PrefsManager.getInstance().putString("user_info", info.toString());
    }


    /**
     * An empty or null token is ignored, so only cleanToken blanks the stored value.
     */
    public static void saveToken(String token) {
        if (!TextUtils.isEmpty(token)) {
            PrefsManager.getInstance().putString("token", token);
        }
    }

    public static String getToken() {
        return PrefsManager.getInstance().getString("token", "");
    }


    public static void saveTokenType(String type) {
        if (!TextUtils.isEmpty(type)) {
            PrefsManager.getInstance().putString("token_type", type);
        }
    }

    public static String getTokenType() {
        return PrefsManager.getInstance().getString("token_type", "");
    }


    /**
     * Zero is ignored, so a stored expiry cannot be reset to 0 here. getExpires_in returns 0 only
     * when none was ever saved.
     */
    public static void saveExpires_in(int time) {
        if (time == 0) {
            return;
        }
        PrefsManager.getInstance().putInt("expires_in", time);
    }

    public static int getExpires_in() {
        return PrefsManager.getInstance().getInt("expires_in", 0);
    }
}
