/*
 * ResponseSubscriber base with no-op subscribe and error handlers; subclasses need implement only
 * onSuccess.
 */
package com.lib.http.subscriber;

public abstract class SimpleResponseSubscriber<T> extends ResponseSubscriber<T> {
    @Override
    public void onSubscribe(io.reactivex.disposables.Disposable d) {

    }

    @Override
    public void onError(int code, Throwable e) {
    }
}
