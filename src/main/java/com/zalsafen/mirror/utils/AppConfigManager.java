/*
 * Stores the app configuration in preferences under the key app_config and reads it back by
 * parsing it with JsonUtils as an AppConfigResp. The round trip works only if
 * AppConfigResp.toString produces text that this parser accepts.
 */
package com.zalsafen.mirror.utils;

import android.text.TextUtils;

import com.lib.utils.json.JsonUtils;
import com.lib.utils.prefs.PrefsManager;
import com.zalsafen.mirror.data.resp.config.AppConfigResp;

public class AppConfigManager {

    /**
     * 获取app配置信息
     */
    public static AppConfigResp getAppConfigInfo(){
        // Returns null when nothing has been saved, because the default value is an empty string.
        String value = PrefsManager.getInstance().getString("app_config","");
        AppConfigResp appConfigResp = null;
        if (!TextUtils.isEmpty(value))
            appConfigResp = (AppConfigResp) JsonUtils.fromJson(AppConfigResp.class, value);
        return appConfigResp;
    }

    /**
     * 保存app配置信息
     * @param jsonInfo
     */
    public static void saveAppConfigInfo(AppConfigResp jsonInfo){
        if (jsonInfo == null)
            return;
        // A null argument returns early, which leaves the stored value unchanged.
        PrefsManager.getInstance().putString("app_config", jsonInfo.toString());
    }

}
