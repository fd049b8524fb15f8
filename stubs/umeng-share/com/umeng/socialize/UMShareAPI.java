// Stand-in for Umeng share. No third-party app is reachable here: getPlatformInfo answers the auth
// listener onCancel (third-party sign-in is not available); doShare keeps the platform and media of the
// ShareAction it was handed (read them back with getLastPlatform() / getLastMedia(), a UMImage or UMWeb)
// and tells the share listener onStart, then onResult. onActivityResult and release have nothing to do.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.umeng.socialize.bean.SHARE_MEDIA;

public class UMShareAPI {
    private static final UMShareAPI INSTANCE = new UMShareAPI();
    private SHARE_MEDIA lastPlatform;
    private Object lastMedia;

    public static UMShareAPI get(Context context) {
        return INSTANCE;
    }

    public void getPlatformInfo(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        if (listener != null) {
            listener.onCancel(platform, UMAuthListener.ACTION_GET_PROFILE);
        }
    }

    public void doShare(Activity activity, ShareAction shareAction, UMShareListener listener) {
        lastPlatform = shareAction.getPlatform();
        lastMedia = shareAction.getMedia();
        if (listener != null) {
            listener.onStart(shareAction.getPlatform());
            listener.onResult(shareAction.getPlatform());
        }
    }

    public SHARE_MEDIA getLastPlatform() {
        return lastPlatform;
    }

    public Object getLastMedia() {
        return lastMedia;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void release() {
    }
}
