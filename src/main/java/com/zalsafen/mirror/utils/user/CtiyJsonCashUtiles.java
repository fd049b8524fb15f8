/*
 * Downloads the text body of a URL with OkHttp and exposes it as an RxJava Observable. The
 * Observable emits the body once and completes, or signals an error on a network failure. Each
 * subscription enqueues a request on a new client from buildOKHttpClient. That client's SSL socket
 * factory is built from the platform's default trust managers.
 */
package com.zalsafen.mirror.utils.user;

import io.reactivex.Observable;

import com.blankj.utilcode.util.LogUtils;

import okhttp3.Request;
import okhttp3.Response;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;

import java.io.IOException;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

public class CtiyJsonCashUtiles {

    /**
     * @返回一个 配置了SSL的OkHttpClient.Builder
     */
    public static OkHttpClient.Builder buildOKHttpClient() {
        // If any listed exception is thrown during setup, the plain builder is returned without a
        // custom socket factory.
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        try {
            TrustManager[] trustManagers = buildTrustManagers();
            SSLContext sslContext = SSLContext.getInstance("SSL");
            sslContext.init(null, trustManagers, new java.security.SecureRandom());
            SSLSocketFactory factory = sslContext.getSocketFactory();

            // OkHttp needs the trust manager as well as the factory. The first array entry is cast
            // to X509TrustManager for this.
            builder.sslSocketFactory(factory, (X509TrustManager) trustManagers[0]);
        } catch (NoSuchAlgorithmException | KeyManagementException | KeyStoreException e) {
            e.printStackTrace();
        }
        return builder;
    }

    /**
     * @return 系统默认的TrustManager
     */
    private static TrustManager[] buildTrustManagers() throws NoSuchAlgorithmException, KeyStoreException {
        TrustManagerFactory trustManagerFactory =
                TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        // A null KeyStore makes the factory use the default system trust store.
        trustManagerFactory.init((KeyStore) null);
        return trustManagerFactory.getTrustManagers();
    }

    /**
     * The request is only enqueued when someone subscribes. Both callbacks run on OkHttp's
     * threads, so emissions arrive there unless the caller switches threads.
     */
    public static Observable<String> getJson(String url) {
        return Observable.create(emitter -> buildOKHttpClient().
                build().newCall(new Request.Builder().url(
                url).build()).
                enqueue(new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        // The original IOException is dropped; subscribers only see this fixed
                        // message.
                        emitter.onError(new Throwable("地区初始化失败，重试"));
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        // No status code is checked, so the body of an error response is emitted
                        // as data too.
                        String data = response.body().string();
                        LogUtils.d("============" + data);
                        emitter.onNext(data);
                        emitter.onComplete();
                    }
                }));
    }


}
