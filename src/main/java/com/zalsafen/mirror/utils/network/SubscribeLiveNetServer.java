/*
 * Lazily created singleton that sends a live-subscribe request for a source id through
 * DefaultHttpManager. It hands the whole non-null response to a caller-supplied callback.
 */
package com.zalsafen.mirror.utils.network;

import android.util.Log;

import io.reactivex.disposables.Disposable;

import com.lib.http.manager.DefaultHttpManager;
import com.lib.http.subscriber.ResponseSubscriber;
import com.zalsafen.mirror.data.req.live.SubscribeLiveReq;
import com.zalsafen.mirror.data.resp.course.SubscribeLiveResp;

public class SubscribeLiveNetServer {

    public static SubscribeLiveNetServer getInstance(){
        return SingletonHolder.instance;
    }

    private SubscribeLiveNetServer(){

    }

    /**
     * Initialized on the first getInstance call; JVM class initialization makes creating the
     * single instance thread-safe.
     */
    private static class SingletonHolder{
        private static SubscribeLiveNetServer instance = new SubscribeLiveNetServer();
    }

    public void changeSubscribeState(int sourceId, final OnSubscribeStateChangeCallback callback){
        SubscribeLiveReq subscribeLiveReq = new SubscribeLiveReq(sourceId);
        DefaultHttpManager.getInstance().request(subscribeLiveReq, new ResponseSubscriber<SubscribeLiveResp>(){
            @Override
            public void onSuccess(SubscribeLiveResp subscribeLiveResp) {
                if(subscribeLiveResp == null){
                    return;
                }
                // Success is logged at error level before the callback runs.
                Log.e("日历========>", "onSuccess");
                callback.subscribeStateChange(subscribeLiveResp);
            }

            @Override
            public void onError(int i, Throwable throwable) {

            }

            @Override
            public void onSubscribe(Disposable disposable) {

            }
        });
    }

    public interface OnSubscribeStateChangeCallback{
        void subscribeStateChange(SubscribeLiveResp subscribeLiveResp);
    }
}
