/*
 * Singleton that asks UMShareAPI for a platform's user info and relays the SDK's callbacks to one
 * caller-supplied UMAuthListener. authorize resets the retry counter, stores the activity and
 * listener, and passes the shared authCallback to getPlatformInfo. The callback logs each event,
 * posts the forwarding to the main-thread handler, and clears the stored activity after a
 * complete, cancel or final error. A first QQ error sends one more request with the same activity
 * before any error is reported.
 */
package com.lib.umeng.auth;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.lib.common.log.LogUtils;
import com.lib.utils.json.JsonUtils;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

public class AuthManager {

    // 授权相关
    private int authRetryCount = 0;
    /**
     * Kept from authorize until a final callback so the QQ retry can reuse it; set to null on
     * complete, cancel and any error that is not retried.
     */
    private Activity activity = null;
    /**
     * Bound to the main looper, so the caller's listener methods run on the UI thread whatever
     * thread the SDK calls back on.
     */
    private Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Replaced by every authorize call; while it is null, results are only logged.
     */
    private UMAuthListener listener = null;
    private UMAuthListener authCallback = new UMAuthListener() {
        @Override
        public void onStart(final SHARE_MEDIA platform) {
            if (listener != null) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onStart(platform);
                    }
                });
            }
        }

        @Override
        public void onComplete(final SHARE_MEDIA platform, final int action, final Map<String, String> data) {
            LogUtils.e("成功了 " + JsonUtils.toJson(data));
            if (listener != null) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onComplete(platform, action, data);
                    }
                });
            }
            activity = null;
        }

        @Override
        public void onError(final SHARE_MEDIA platform, final int action, final Throwable throwable) {
            LogUtils.e("失败：" + throwable.getMessage());
            // QQ授权失败，再次授权（只重试一次，不重置重试计数）
            if(platform == SHARE_MEDIA.QQ && authRetryCount == 0){
                authRetryCount++;
                // Passes this same callback, so the retry's result comes back through these
                // methods. The activity field is still set because the early return skips clearing
                // it.
                UMShareAPI.get(activity).getPlatformInfo(activity, SHARE_MEDIA.QQ, this);
                return;
            }
            if (listener != null) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onError(platform, action, throwable);
                    }
                });
            }
            activity = null;
        }

        @Override
        public void onCancel(final SHARE_MEDIA platform, final int action) {
            LogUtils.e("取消了");
            if (listener != null) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onCancel(platform, action);
                    }
                });
            }
            activity = null;
        }
    };


    private AuthManager(){
    }

    private static class InstanceHolder {
        static final AuthManager INSTANCE = new AuthManager();
    }

    public static AuthManager getInstance() {
        return InstanceHolder.INSTANCE;
    }

    public void setListener(UMAuthListener listener) {
        this.listener = listener;
    }

    public void release() {
    }

    public void authorize(Activity activity, SHARE_MEDIA shareMedia) {
        // Keeps whatever listener is currently stored and hands it to the three-argument overload.
        authorize(activity, shareMedia, this.listener);
    }

    public void authorize(Activity activity, SHARE_MEDIA shareMedia,UMAuthListener authListener) {
        // Resetting the counter gives each new request its own single QQ retry.
        authRetryCount = 0;
        this.activity = activity;
        this.listener = authListener;
        UMShareAPI.get(activity).getPlatformInfo(activity, shareMedia, authCallback);
    }


}
