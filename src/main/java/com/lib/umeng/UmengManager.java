/*
 * Singleton facade that allows authorization and sharing only after two setup steps:
 * UmengInitializer.init must have run, and configurePlatforms must have been called on this
 * instance. Each authorize or share call first runs isReady, which shows a toast naming the
 * missing step and stops the call. Calls that pass are handed to AuthManager or ShareHelper.
 * handleActivityResult forwards activity results to UMShareAPI, and clearAuthListener drops the
 * listener held by AuthManager.
 */
package com.lib.umeng;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.lib.umeng.auth.AuthManager;
import com.lib.umeng.share.ShareHelper;
import com.lib.utils.toast.UiToast;
import com.umeng.socialize.PlatformConfig;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * UMeng
 *
 */
public class UmengManager {

    private UmengManager(){
    }

    /**
     * The JVM builds INSTANCE when the holder class is first loaded, which happens on the first
     * getInstance call.
     */
    private static class InstanceHolder {
        static final UmengManager INSTANCE = new UmengManager();
    }

    public static UmengManager getInstance() {
        return InstanceHolder.INSTANCE;
    }

    /**
     * Set to true only by configurePlatforms and never reset, so platform setup has to happen once
     * before any authorize or share call.
     */
    private Boolean initialized = false;

    // 配置各个平台的AppID和密钥
    public void configurePlatforms(){
        synchronized (initialized) {
            // Registers app credentials for the WeChat, QQ Zone and Sina Weibo platforms; the
            // Weibo call also takes the OAuth redirect URL.
            PlatformConfig.setWeixin("YOUR_WEIXIN_APP_ID", "YOUR_WEIXIN_APP_SECRET");
            PlatformConfig.setQQZone("YOUR_QQ_APP_ID", "YOUR_QQ_APP_KEY");
            PlatformConfig.setSinaWeibo("YOUR_WEIBO_APP_KEY", "YOUR_WEIBO_APP_SECRET", "https://api.weibo.com/oauth2/default.html");
            initialized = true;
        }
   }


    // 校验初始化
    private boolean isReady(){
        // SDK initialization is checked first: if it is missing, only that toast is shown and
        // false is returned, whatever the platform flag is.
        if(!UmengInitializer.isInitialized()){
            UiToast.showMessage("请先配置lib.umeng清单文件以及初始化调用UMengManager.init()");
            return false;
        }
        if(!initialized){
            UiToast.showMessage("请在application先调用分享初始化方法");
        }
        return initialized;
    }


    //授权 ------------------------------------------------------------
    public void authorize(Activity activity, SHARE_MEDIA shareMedia) {
        synchronized (initialized) {
            if (!isReady()) {
                return;
            }
            // Passes a null listener, so AuthManager stores null and its callbacks only log; the
            // three-argument overload runs isReady again.
            authorize(activity, shareMedia, null);
        }
    }

    public void authorize(Activity activity, SHARE_MEDIA shareMedia, UMAuthListener authListener) {
        synchronized (initialized) {
            if (!isReady()) {
                return;
            }
            AuthManager.getInstance().authorize(activity, shareMedia, authListener);
        }
    }

    //分享 ------------------------------------------------------------
    public void share(Activity activity,ShareAction shareAction){
        synchronized (initialized) {
            if (!isReady()) {
                return;
            }
            // Passes a null listener to ShareHelper, so the SDK is given no share listener.
            share(activity, shareAction, null);
        }
    }

    public void share(Activity activity, ShareAction shareAction, UMShareListener umShareListener){
        synchronized (initialized) {
            if (!isReady()) {
                return;
            }
            ShareHelper.getInstance().share(activity, shareAction, umShareListener);
        }
    }


    //onActivityResult
    public void handleActivityResult(Context context,int requestCode,int resultCode, Intent data) {
        // Has to be called from the Activity's onActivityResult so UMShareAPI receives the results
        // of flows that return from a platform app.
        UMShareAPI.get(context).onActivityResult(requestCode, resultCode, data);
    }

    public void clearAuthListener(){
        // With the listener null, AuthManager's callbacks skip forwarding to the caller but still
        // log and clear the stored activity.
        AuthManager.getInstance().setListener(null);
    }

}
