/*
 * RxJava observer that turns ApiResponse results into ResponseSubscriber callbacks. Constructing
 * one registers a new LoginConflictHandler with the ErrorHandlerRegistry. onNext first lets the
 * registered handler claim the response code and message; an unclaimed valid response goes to
 * onSuccess with its data, any other unclaimed response to onError with the server code and
 * message. Transport errors reach onError with code 201.
 */
package com.lib.http.base;

import android.text.TextUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import com.lib.common.log.LogUtils;
import com.lib.http.api.ApiResponse;
import com.lib.http.interceptor.LoginConflictHandler;
import com.lib.http.client.ErrorHandlerRegistry;
import com.lib.http.subscriber.ResponseSubscriber;

public class BaseSubscriber<T> implements Observer<ApiResponse<T>> {

    private ResponseSubscriber callback;
    private LoginConflictHandler handler = new LoginConflictHandler();

    public BaseSubscriber(ResponseSubscriber callback) {
        this.callback = callback;
        ErrorHandlerRegistry.getInstance().setErrorHandler(handler);
    }

    @Override
    public void onSubscribe(Disposable d) {
        if (null != callback) {
            callback.onSubscribe(d);
        }
    }

    @Override
    public void onNext(ApiResponse<T> result) {
        if (result == null) {
            return;
        } else if (ErrorHandlerRegistry.getInstance().getErrorHandler() != null) {
            // A true return means the handler consumed the response, so neither onSuccess nor
            // onError is called for it.
            if (ErrorHandlerRegistry.getInstance().getErrorHandler().handleError(result.getCode(), result.getMsg(), callback)) {
                //已处理
                return;
            }
        }
        if (null == callback) {
            return;
        }
        if (result == null) {
            callback.onError(201, new Throwable("result is empty"));
        } else if (result.isValid()) {
            if (null != callback) {
                callback.onSuccess(result.getData());
            }
        } else {
            callback.onError(result.getCode(), new Throwable(result.getMsg()));
        }
    }

    @Override
    public void onError(Throwable e) {
        LogUtils.e("BaseSubscribe http", e.toString());
        // A DNS failure message is replaced with a user-facing "network disconnected" text, and
        // other errors pass through unchanged; both are reported with code 201.
        if (e != null && !TextUtils.isEmpty(e.getMessage()) && e.getMessage().contains("Unable to resolve host")) {
            e = new Throwable("网络已断开");
        }
        if (null != callback) {
            callback.onError(201, e);
        }
    }

    @Override
    public void onComplete() {
        LogUtils.e("BaseSubscribe http", "onComplete");
    }
}
