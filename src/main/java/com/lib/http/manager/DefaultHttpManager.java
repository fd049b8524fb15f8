/*
 * Gives access to one shared BaseHttpClient instance, created by the holder class on the first
 * getInstance call, and adds no behavior of its own.
 */
package com.lib.http.manager;

import com.lib.http.base.BaseHttpClient;

/**
 * http请求管理类
 */
public class DefaultHttpManager extends BaseHttpClient {

    public static DefaultHttpManager getInstance() {
        return InstanceHolder.instance;
    }

    private static class InstanceHolder {
        static final DefaultHttpManager instance = new DefaultHttpManager();
    }

    private DefaultHttpManager() {
        // No other instance allowed here.
    }

}
