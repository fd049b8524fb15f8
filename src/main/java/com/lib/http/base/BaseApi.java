/*
 * Base for API classes that each wrap one Retrofit service interface. A subclass passes the
 * interface class and, optionally, a base URL or a client selector. Every constructor funnels into
 * one that builds Retrofit with an RxJava2 call adapter, a Gson converter using the yyyy-MM-dd
 * HH:mm:ss date format and a shared OkHttp client, then creates the service proxy.
 */
package com.lib.http.base;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import com.lib.common.host.HostHelper;
import com.lib.http.client.OkHttpClientManager;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 获取service 基类
 * @param <T>
 */
public class BaseApi<T> {

    /**
     * Read once when the class is initialised, so a later change in HostHelper does not reach
     * services built with the constructors that use this default.
     */
    private static final String host = HostHelper.getInstance().getHost();

    protected BaseApi(Class<T> c) {
        this(c, host, 1);
    }

    protected BaseApi(Class<T> c, String host) {
        this(c, host, 1);
    }

    protected BaseApi(Class<T> c, int okClient) {
        this(c, host, okClient);
    }

    private BaseApi(Class<T> c, String host, int okClient) {
        Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").create();
        service = new Retrofit.Builder()
                .baseUrl(host)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create(gson))
                .client(OkHttpClientManager.getInstance().getClient(okClient))//添加统一client
                .build()
                .create(c);
    }

    protected T service = null;

    protected T getService() {
        return service;
    }
}
