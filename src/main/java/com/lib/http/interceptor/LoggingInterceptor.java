/*
 * Delegates each request to OkHttp's HttpLoggingInterceptor and writes its output through LogUtils
 * under the given tag.
 */
package com.lib.http.interceptor;

import com.lib.common.host.HostHelper;
import com.lib.common.log.LogUtils;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

/**
 * 请求日志：debug时输出请求与响应的完整内容，否则只输出请求行与状态
 */
public class LoggingInterceptor implements Interceptor {
    private final HttpLoggingInterceptor logger;

    public LoggingInterceptor(final String tag) {
        logger = new HttpLoggingInterceptor(message -> LogUtils.d(tag, message));
        // The level is read from HostHelper once, at construction, so a later change to the debug
        // flag does not affect this instance.
        logger.setLevel(HostHelper.getInstance().isDebug()
                ? HttpLoggingInterceptor.Level.BODY : HttpLoggingInterceptor.Level.BASIC);
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        return logger.intercept(chain);
    }
}
