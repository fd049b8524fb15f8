package com.zalsafen.mirror.utils.user;

import c.a.b0;

import com.blankj.utilcode.util.LogUtils;

import d.c0;
import d.e0;
import d.e_2;
import d.f_2;
import d.z;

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
    public static z.b_2 buildOKHttpClient() {
        z.b_2 builder = new z.b_2();
        try {
            TrustManager[] trustManagers = buildTrustManagers();
            SSLContext sslContext = SSLContext.getInstance("SSL");
            sslContext.init(null, trustManagers, new java.security.SecureRandom());
            SSLSocketFactory factory = sslContext.getSocketFactory();

            // The cast assumes the first default trust manager is an X509TrustManager.
            builder.a(factory, (X509TrustManager) trustManagers[0]);
        } catch (NoSuchAlgorithmException | KeyManagementException | KeyStoreException e) {
            e.printStackTrace();
        }
        return builder;
    }

    /**
     * @return 系统默认的TrustManager
     */
    private static TrustManager[] buildTrustManagers() throws NoSuchAlgorithmException, KeyStoreException {
        // Initialising with a null KeyStore makes the factory use the platform's default trusted
        // CA store.
        TrustManagerFactory trustManagerFactory =
                TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        trustManagerFactory.init((KeyStore) null);
        return trustManagerFactory.getTrustManagers();
    }

    /**
     * Each subscription builds its own client and sends a new request. Any IOException is replaced
     * by a generic error. On a response the whole body is emitted as one string, then the stream
     * completes.
     */
    public static b0<String> getJson(String url) {
        return b0.create(emitter -> buildOKHttpClient().
                a().a(new c0.a_2().b(
                url).a()).
                a(new f_2() {
                    @Override
                    public void onFailure(e_2 call, IOException e) {
                        emitter.onError(new Throwable("地区初始化失败，重试"));
                    }

                    @Override
                    public void onResponse(e_2 call, e0 response) throws IOException {
                        String data = response.a().string();
                        LogUtils.d("============" + data);
                        emitter.onNext(data);
                        emitter.onComplete();
                    }
                }));
    }


}
