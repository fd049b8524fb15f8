package com.lib.http.interceptor;

import com.lib.http.subscriber.ResponseSubscriber;

/**
 * 全局错误码处理
 */
public interface AuthErrorHandler {
    /**
     * @return true 已处理，不再回调订阅者
     */
    boolean handleError(int code, String message, ResponseSubscriber subscriber);
}
