/*
 * Launches Umeng web-link shares from a singleton that also relays ShareEvent results posted on
 * the default EventBus. shareWithWeb stores the listener and platform of the latest share and also
 * hands that listener to ShareAction.setCallback. The listener can therefore hear a result from
 * Umeng and from an event. The holder creates the instance on the first getInstance call, and the
 * constructor registers it with EventBus, so events posted before that first call are not
 * received.
 */
package com.zalsafen.mirror.utils.share;

import android.app.Activity;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Desc  第三方分享的， 分享
 */
public class ShareManager {


    public static ShareManager getInstance() {
        return HOLDER.instance;
    }

    private static class HOLDER {
        final static ShareManager instance = new ShareManager();
    }

    private UMShareListener mShareListener = null;
    private SHARE_MEDIA mPlatform = null;

    /**
     * Maps the event code to a listener callback for the last shared platform. Codes other than 1,
     * 2 or 3 are ignored, and nothing happens before any share has run.
     */
    @Subscribe
    public void getEvent(ShareEvent event) {
        if (mShareListener == null) {
            return;
        }
        if (event.getCode() == ShareEvent.SUCCESS) {
            mShareListener.onResult(mPlatform);
        } else if (event.getCode() == ShareEvent.CANCEL) {
            mShareListener.onCancel(mPlatform);
        } else if (event.getCode() == ShareEvent.ERROR) {
            // Error events carry no cause, so the listener gets a fixed Throwable message.
            mShareListener.onError(mPlatform, new Throwable("11"));
        }
    }


    public void shareWithWeb(Activity activity, String title, String msg,
                             String webUrl, String thumbImg, SHARE_MEDIA type, UMShareListener shareListener) {

        // Each share replaces the stored listener and platform, so a late event from an earlier
        // share is reported to the newest listener.
        mShareListener = shareListener;
        mPlatform = type;
        ShareAction shareAction = new ShareAction(activity);
        // The thumbnail is built from the thumbImg string through UMImage, and the link from
        // webUrl through UMWeb.
        UMImage thumb = new UMImage(activity, thumbImg);
        UMWeb web = new UMWeb(webUrl);
        web.setTitle(title);//标题
        web.setThumb(thumb);  //缩略图
        web.setDescription(msg);//描述
        shareAction.withMedia(web);
        shareAction.setPlatform(type);
        shareAction.setCallback(shareListener);
        shareAction.share();
    }

    private ShareManager() {
        EventBus.getDefault().register(this);
    }


    //分享成功/失败/取消
    public static class ShareEvent {
        public final static int SUCCESS = 1;
        public final static int ERROR = 2;
        public final static int CANCEL = 3;

        /**
         * The default is always replaced by the constructor argument.
         */
        int code = SUCCESS;

        public ShareEvent(int code) {
            this.code = code;
        }

        public int getCode() {
            return code;
        }
    }

}
