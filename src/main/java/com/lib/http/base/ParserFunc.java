/*
 * RxJava mapping step that parses a raw HTTP body into an ApiResponse before it reaches
 * BaseSubscriber. It reads the top-level code, msg and data fields with org.json, then uses the
 * callback's getType to choose between keeping data as the raw string and converting it with Gson
 * into the target type. Malformed top-level JSON throws out of apply and becomes an Rx error,
 * while a failed data conversion is only printed and leaves data unset.
 */
package com.lib.http.base;

import android.text.TextUtils;

import com.google.gson.Gson;

import io.reactivex.functions.Function;

import com.lib.common.log.LogUtils;
import com.lib.http.api.ApiResponse;
import com.lib.http.subscriber.ResponseSubscriber;

import okhttp3.ResponseBody;

import org.json.JSONObject;

public class ParserFunc<T> implements Function<ResponseBody, ApiResponse<T>> {

    private final String tag = "ParserFunc";

    private ResponseSubscriber<T> callback;

    public ParserFunc(ResponseSubscriber callback) {
        this.callback = callback;
    }

    @Override
    public ApiResponse<T> apply(ResponseBody responseBody) throws Exception {

        // string() consumes the body, so it can be read only once; the same text is both logged
        // and parsed.
        String result = responseBody.string();
        LogUtils.d(tag, result);

        ApiResponse<T> apiResponse = new ApiResponse<>();
        JSONObject jsonObject = new JSONObject(result);
        if (!jsonObject.isNull("code")) {
            apiResponse.setCode(jsonObject.getInt("code"));
        }
        if (!jsonObject.isNull("msg")) {
            apiResponse.setMsg(jsonObject.getString("msg"));
        }
        String data = "";
        if (!jsonObject.isNull("data")) {
            // getString returns a nested object or array as its JSON text, so Gson can parse it
            // next; e.g. data {"a":1} becomes the string {"a":1}.
            data = jsonObject.getString("data");
        }

        // 解析数据
        try {
            if (!TextUtils.isEmpty(data) && callback != null) {
                // The check compares type names, so a String callback keeps data as the raw text
                // with no Gson step.
                if (callback.getType().toString().endsWith(String.class.getName())) {
                    apiResponse.setData((T) data);
                } else {
                    T bean = new Gson().fromJson(data, callback.getType());
                    apiResponse.setData(bean);
                }
            } else if (callback == null
                    || callback.getType().toString().endsWith(String.class.getName())) {
                // Empty data for a String callback, or no callback, sets the raw string,
                // possibly "", without conversion. Otherwise data stays unset.
                apiResponse.setData((T) data);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return apiResponse;
    }
}
