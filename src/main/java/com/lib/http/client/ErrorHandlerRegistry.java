/*
 * Keeps one process-wide AuthErrorHandler in a lazily created singleton. Callers store it with
 * setErrorHandler and read it with getErrorHandler.
 */
package com.lib.http.client;

import com.lib.http.interceptor.AuthErrorHandler;

/**
 * 全局错误处理器的单例持有者
 */
public class ErrorHandlerRegistry {

    /**
     * Null until setErrorHandler is called, so getErrorHandler can return null.
     */
    private AuthErrorHandler errorHandler;

    public static ErrorHandlerRegistry getInstance() {
        return ErrorHandlerRegistry.InstanceHolder.instance;
    }

    public void setErrorHandler(AuthErrorHandler errorHandler) {
        this.errorHandler = errorHandler;
    }

    /**
     * The instance is created on the first getInstance call, and class initialization makes sure
     * that creation happens only once.
     */
    private static class InstanceHolder {
        static final ErrorHandlerRegistry instance = new ErrorHandlerRegistry();
    }

    private ErrorHandlerRegistry() {
        // No other instance allowed here.
    }

    public AuthErrorHandler getErrorHandler() {
        return errorHandler;
    }
}
