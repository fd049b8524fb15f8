/*
 * Builds and caches OkHttpClient instances in a lazily created singleton, one client per client
 * type, stored in a SparseArray. The default client is built from a fresh builder. Every other
 * type starts from the default client's builder, so asking for any other type first creates the
 * default if it is missing. Each build runs an optional caller configurer, then adds a header
 * interceptor with device and token headers gathered at that moment, a logging interceptor,
 * platform-default TLS settings and, outside debug mode, a direct connection.
 */
package com.lib.http.client;

import android.content.Context;
import android.os.Build;
import android.support.annotation.IntDef;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.SparseArray;

import com.google.gson.Gson;

import com.lib.common.host.HostHelper;
import com.lib.http.interceptor.HeaderInterceptor;
import com.lib.http.interceptor.LoggingInterceptor;
import com.lib.http.ssl.SslUtils;
import com.lib.utils.device.AppInfoUtils;
import com.lib.utils.device.DeviceUtils;
import com.lib.utils.device.NetworkUtils;

import okhttp3.OkHttpClient;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.net.Proxy;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * 创建OkHttpClient 管理类
 *
 */
public class OkHttpClientManager {
    //超时时间
    private static final long connectTimeout = 5L;
    private static final long writeTimeout = 5L;
    private static final long callTimeout = 10L;
    private static final long readTimeout = 100L;
    /**
     * A sizing hint for the cache, one slot for each of the four client types below.
     */
    private static final int initialCapacity = 4;

    public static final int CLIENT_DEFAULT = 0;
    public static final int CLIENT_CONNECT = 1;
    public static final int CLIENT_LONG_READ = 2;
    public static final int CLIENT_LONG_CALL = 3;

    /**
     * With flag = false, a type is exactly one of these values and never a bitwise mix of them.
     */
    @IntDef(flag = false, value = {CLIENT_DEFAULT, CLIENT_CONNECT, CLIENT_LONG_READ, CLIENT_LONG_CALL})
    @Retention(RetentionPolicy.SOURCE)
    public @interface ClientType {
    }

    private final String tag = "OkHttpClientMgr";

    /**
     * The cache is indexed by type. A missing type reads as null and is filled the first time that
     * type is requested.
     */
    private SparseArray<OkHttpClient> clients;

    public static OkHttpClientManager getInstance() {
        return OkHttpClientManager.InstanceHolder.instance;
    }

    @NonNull
    public OkHttpClient getDefaultClient() {
        // Builds the default client on first use with no custom configuration. The index 0 read
        // below is CLIENT_DEFAULT.
        if (clients.get(CLIENT_DEFAULT) == null) {
            createClient(CLIENT_DEFAULT, null);
        }
        return clients.get(0);
    }

    /**
     * 创建通用请求头参数
     */
    public Map<String, Object> buildCommonHeaders() {
        Context applicationContext = HostHelper.getInstance().getAppContext();

        Map<String, Object> header = new HashMap<>();

        //客户端及设备信息，序列化后放入App-Client请求头
        Map<String, Object> clientParam = new HashMap<>(16);

        // Platform, language and device_type are fixed strings. The other fields come from build
        // properties and the device helpers.
        clientParam.put("platform", "1");
        clientParam.put("channel", AppInfoUtils.getChannel(applicationContext, "UMENG_CHANNEL"));
        clientParam.put("version_code", AppInfoUtils.getVersionCode(applicationContext));
        clientParam.put("language", "zh_CN");
        clientParam.put("device_type", "1");
        clientParam.put("device_vendor", Build.BRAND);
        clientParam.put("device_brand", Build.BRAND);
        clientParam.put("device_model", Build.MODEL);
        clientParam.put("device_version", Build.VERSION.RELEASE);
        clientParam.put("lat", 0); //纬度
        clientParam.put("lng", 0); //经度
        clientParam.put("network_type", NetworkUtils.getNetworkType(applicationContext));
        clientParam.put("network_operators", DeviceUtils.getNetworkOperator(applicationContext));
        clientParam.put("imei", DeviceUtils.getImei(applicationContext));
        clientParam.put("oaid", "");
        clientParam.put("android_id", DeviceUtils.getAndroidId(applicationContext));
        clientParam.put("join_device", "[]");


        // The whole map is serialized to one JSON string, so it travels as a single header value.
        header.put("App-Client", new Gson().toJson(clientParam));

        // The header is added only when both the token type and the token are non-empty. Its value is
        // the type, a space, then the token; for example "Bearer" and "abc" give "Bearer abc".
        if (!TextUtils.isEmpty(HostHelper.getInstance().getTokenType()) && !TextUtils.isEmpty(HostHelper.getInstance().getToken())) {
            header.put("Authorization", HostHelper.getInstance().getTokenType() + " " + HostHelper.getInstance().getToken());
        }
        return header;
    }

    private OkHttpClientManager() {
        clients = new SparseArray<>(initialCapacity);
        //构造禁止产生
    }


    /**
     * Builds a client for the type and stores it, replacing any cached one. CLIENT_LONG_READ and
     * any unlisted value reach the last branch.
     */
    public void createClient(@ClientType int type, BuilderConfigurer customConfig) {
        OkHttpClient clint;
        if (type == CLIENT_DEFAULT) {
            // The connect timeout here is callTimeout, 10 seconds.
            clint = buildClient(new OkHttpClient.Builder().connectTimeout(callTimeout, TimeUnit.SECONDS), customConfig);
        } else if (type == CLIENT_LONG_CALL) {
            // Starts from the default client's builder, so it inherits the default's settings
            // before these timeouts are applied.
            clint = buildClient(getDefaultClient()
                    .newBuilder()
                    .connectTimeout(readTimeout, TimeUnit.SECONDS)
                    .writeTimeout(writeTimeout, TimeUnit.MINUTES)
                    .readTimeout(connectTimeout, TimeUnit.MINUTES), customConfig);
        } else if (type == CLIENT_CONNECT) {
            // Sets nothing of its own, so the result is the default's settings plus whatever
            // customConfig adds.
            clint = buildClient(getDefaultClient()
                    .newBuilder(), customConfig);
        } else {
            // The default's settings with a read timeout of 100 seconds.
            clint = buildClient(getDefaultClient()
                    .newBuilder()
                    .readTimeout(readTimeout, TimeUnit.SECONDS), customConfig);
        }
        // Replaces any earlier client of this type, while code holding the old instance keeps that
        // instance.
        clients.put(type, clint);
    }

    private OkHttpClient buildClient(OkHttpClient.Builder builder, BuilderConfigurer customConfig) {
        if (customConfig != null) {
            // Runs before the fixed settings below, so any socket factory, hostname verifier or
            // proxy the configurer sets is overwritten. Interceptors it adds come before the
            // header and logging interceptors.
            customConfig.configure(builder);
        }
        // Headers, including Authorization, are gathered now, at the moment the client is built.
        builder.addInterceptor(new HeaderInterceptor(buildCommonHeaders()));
        builder.addInterceptor(new LoggingInterceptor(tag));
        builder.sslSocketFactory(SslUtils.getSslSocketFactory());
        builder.hostnameVerifier(SslUtils.createHostnameVerifier());
        // Release builds bypass any system proxy. Debug builds keep OkHttp's default proxy
        // selection.
        if (!HostHelper.getInstance().isDebug()) {
            builder.proxy(Proxy.NO_PROXY);
        }

        return builder.build();
    }

    @NonNull
    public OkHttpClient getClient(@ClientType int type) {
        // Creates a missing type on demand. If the cache is still empty afterwards, it falls back
        // to the default client so the @NonNull contract holds.
        OkHttpClient client = clients.get(type);
        if (client == null) {
            createClient(type, null);
            client = clients.get(type);
            if (client == null) {
                return getDefaultClient();
            }
        }
        return client;
    }

    private static class InstanceHolder {
        private static final OkHttpClientManager instance = new OkHttpClientManager();
    }


    /**
     * Lets callers adjust a builder before the manager applies its own settings.
     */
    public interface BuilderConfigurer {
        void configure(OkHttpClient.Builder builder);
    }
}
