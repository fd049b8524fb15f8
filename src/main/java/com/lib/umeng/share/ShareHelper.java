/*
 * Singleton that starts a share through UMShareAPI.doShare for the given activity and hands the
 * caller's listener straight to the SDK. It also holds a UMShareListener that logs each share
 * event and forwards it to the listener field when that field is non-null.
 */
package com.lib.umeng.share;

import android.app.Activity;

import com.lib.common.log.LogUtils;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

public class ShareHelper {
    private UMShareListener listener = null;

    // 分享回调
    private UMShareListener callback = new UMShareListener() {
        @Override
        public void onStart(final SHARE_MEDIA platform) {
            LogUtils.e("开始分享");
            if(listener != null) {
                listener.onStart(platform);
            }
        }

        @Override
        public void onResult(final SHARE_MEDIA platform) {
            LogUtils.e("分享成功");

            if (listener != null) {
                listener.onResult(platform);
            }
        }

        @Override
        public void onError(final SHARE_MEDIA platform, Throwable throwable) {
            // A null throwable is logged with an empty message, not a null dereference.
            LogUtils.e("失败了：" + (throwable != null ? throwable.getMessage() : ""));
            if(listener != null) {
                listener.onError(platform, throwable);
            }
        }

        @Override
        public void onCancel(final SHARE_MEDIA platform) {
            LogUtils.e("取消了");
            if(listener != null) {
                listener.onCancel(platform);
            }
        }
    };


    private ShareHelper(){
    }

    private static class InstanceHolder {
        static final ShareHelper INSTANCE = new ShareHelper();
    }

    public static ShareHelper getInstance() {
        return InstanceHolder.INSTANCE;
    }


    public void share(Activity activity,ShareAction shareAction) {
        // Starts the share with a null listener, so the SDK gets no listener.
        share(activity,shareAction,null);
    }

    public void share(Activity activity, ShareAction shareAction, UMShareListener shareListener) {
        UMShareAPI.get(activity).doShare(activity, shareAction, shareListener);
    }
}
