/*
 * Lazily created singleton that sends a collection request for a source id through
 * DefaultHttpManager. It reports the returned is_collect value to a caller-supplied callback.
 */
package com.zalsafen.mirror.utils.network;

import io.reactivex.disposables.Disposable;

import com.lib.http.manager.DefaultHttpManager;
import com.lib.http.subscriber.ResponseSubscriber;
import com.zalsafen.mirror.data.req.collect.CollectionReq;
import com.zalsafen.mirror.data.resp.collect.CollectModel;

public class CollectionNetServer {

    public static CollectionNetServer getInstance(){
        return SingletonHolder.instance;
    }

    private CollectionNetServer(){

    }

    /**
     * The holder class is initialized on the first getInstance call, and JVM class initialization
     * makes that thread-safe.
     */
    private static class SingletonHolder{
        private static CollectionNetServer instance = new CollectionNetServer();
    }

    public void toCollectionCourse(int sourceId, final OnCollectionCourseCallback callback){
        CollectionReq collectReq = new CollectionReq(sourceId);
        DefaultHttpManager.getInstance().request(collectReq, new ResponseSubscriber<CollectModel>(){
            @Override
            public void onSuccess(CollectModel collectModel) {
                // A null body or an error never reaches the callback, so callers get no signal on
                // failure.
                if(collectModel == null){
                    return;
                }
                callback.collectionCourseSuccess(collectModel.getIs_collect());
            }

            @Override
            public void onError(int i, Throwable throwable) {
            }

            @Override
            public void onSubscribe(Disposable disposable) {
            }
        });
    }

    public interface OnCollectionCourseCallback{
        void collectionCourseSuccess(int is_collect);
    }
}
