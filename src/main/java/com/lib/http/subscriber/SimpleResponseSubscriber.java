package com.lib.http.subscriber;

/**
 * onSubscribe and onError do nothing, so callers only have to implement onSuccess.
 */
public abstract class SimpleResponseSubscriber<T> extends ResponseSubscriber<T> {
    @Override
    public void onSubscribe(c.a.u0.c_2 d) {

    }

    @Override
    public void onError(int code, Throwable e) {
    }
}
