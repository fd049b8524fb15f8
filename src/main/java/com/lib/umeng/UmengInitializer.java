/*
 * Initializes the UMConfigure SDK at most once, reading the app key, channel and secret through
 * AppInfoUtils.getChannel; a static flag makes repeat calls return early, and isInitialized
 * exposes that flag to callers such as UmengManager.
 */
package com.lib.umeng;

import android.content.Context;

import com.lib.utils.device.AppInfoUtils;
import com.umeng.commonsdk.UMConfigure;

public class UmengInitializer {
    private static Boolean initialized =false;


    public static void init(Context context) {
        synchronized (initialized) {
            if(initialized){ return;}
            // 初始化友盟SDK
            UMConfigure.init(context,
                    AppInfoUtils.getChannel(context, "UMENG_APPKEY"),
                    AppInfoUtils.getChannel(context, "UMENG_CHANNEL"),
                    UMConfigure.DEVICE_TYPE_PHONE,
                    AppInfoUtils.getChannel(context, "UMENG_SECRET"));
            // The flag is set only after UMConfigure.init returns, so if init throws, a later call
            // will try again.
            initialized = true;
        }
    }

    public static Boolean isInitialized(){
        return initialized;
    }
}
