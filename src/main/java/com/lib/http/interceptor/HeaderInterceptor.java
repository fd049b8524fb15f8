/*
 * OkHttp interceptor that copies the configured headers onto each request and adds an
 * Authorization header built from the token type and token held by HostHelper.
 */
package com.lib.http.interceptor;

import android.text.TextUtils;

import com.lib.common.host.HostHelper;

import java.io.IOException;
import java.util.Map;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 添加通用请求头。Authorization每次请求时重新读取，登录或刷新后得到的token即可生效
 */
public class HeaderInterceptor implements Interceptor {
    /**
     * The map is not copied, so later changes to it are seen on following requests.
     */
    private final Map<String, Object> headers;

    public HeaderInterceptor(Map<String, Object> headers) {
        this.headers = headers;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request.Builder builder = chain.request().newBuilder();
        for (Map.Entry<String, Object> entry : headers.entrySet()) {
            // Any Authorization entry in the map is skipped, so that header comes only from the
            // current token.
            if (!"Authorization".equals(entry.getKey())) {
                // header() replaces an existing header with the same name. Values are converted
                // with String.valueOf.
                builder.header(entry.getKey(), String.valueOf(entry.getValue()));
            }
        }
        String tokenType = HostHelper.getInstance().getTokenType();
        String token = HostHelper.getInstance().getToken();
        // The header is set when either part is non-empty, formed as type, a space, then token, as
        // in "Bearer abc".
        if (!TextUtils.isEmpty(tokenType) || !TextUtils.isEmpty(token)) {
            builder.header("Authorization", tokenType + " " + token);
        }
        return chain.proceed(builder.build());
    }
}
