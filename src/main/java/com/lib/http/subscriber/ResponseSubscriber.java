/*
 * Callbacks for subscription, a typed success, or an error with code; TypeToken captures T.
 */
package com.lib.http.subscriber;

public abstract class ResponseSubscriber<T> extends TypeToken {

    public abstract void onSubscribe(io.reactivex.disposables.Disposable d);

    public abstract void onSuccess(T t);

    public abstract void onError(int code, Throwable e);
}
