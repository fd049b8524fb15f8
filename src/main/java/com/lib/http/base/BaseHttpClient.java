/*
 * Turns request objects into HTTP calls. Gson serializes each request to a JSON object whose
 * fields become query parameters for GET or the JSON body for POST and DELETE, and the path comes
 * from getUrlPath. Every call goes through execute, which runs the call on the IO scheduler, maps
 * the raw body with a ParserFunc built around the caller's subscriber, and delivers results on the
 * main thread. The named methods below only pick GET or POST.
 */
package com.lib.http.base;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.lib.http.api.ApiRequest;
import com.lib.http.subscriber.ResponseSubscriber;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import okhttp3.ResponseBody;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.HTTP;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

/**
 * http请求基类：请求对象的字段即参数，GET放在query中，其余方式以JSON body发送；
 * 响应经ParserFunc解析后在主线程回调ResponseSubscriber
 */
public abstract class BaseHttpClient extends BaseApi<BaseHttpClient.HttpService> {

    /**
     * The relative or absolute URL is passed in each call, so one service interface serves every
     * endpoint.
     */
    interface HttpService {
        @GET
        Observable<ResponseBody> get(@Url String path, @QueryMap Map<String, String> params);

        @POST
        Observable<ResponseBody> post(@Url String path, @Body JsonElement body);

        @HTTP(method = "DELETE", hasBody = true)
        Observable<ResponseBody> delete(@Url String path, @Body JsonElement body);
    }

    /**
     * Gson's default settings omit null fields, so unset request fields are not sent.
     */
    private final Gson gson = new Gson();

    protected BaseHttpClient() {
        super(HttpService.class);
    }

    public <T> void get(ApiRequest req, ResponseSubscriber<T> callback) {
        Map<String, String> query = new HashMap<>();
        for (Map.Entry<String, JsonElement> entry : toJson(req).entrySet()) {
            JsonElement value = entry.getValue();
            // Primitives are sent as their string value; objects and arrays are sent as JSON text.
            // Example: {page: 1, ids: [3,4]} becomes page=1 and ids=[3,4].
            query.put(entry.getKey(), value.isJsonPrimitive() ? value.getAsString() : value.toString());
        }
        execute(getService().get(req.getUrlPath(), query), callback);
    }

    public <T> void post(ApiRequest req, ResponseSubscriber<T> callback) {
        execute(getService().post(req.getUrlPath(), toJson(req)), callback);
    }

    /**
     * 通用请求，以POST发送
     */
    public <T> void request(ApiRequest req, ResponseSubscriber<T> callback) {
        // Generic requests always use POST.
        post(req, callback);
    }

    public <T> void delete(ApiRequest req, ResponseSubscriber<T> callback) {
        // Sends DELETE with a JSON body, which the service declares with hasBody = true.
        execute(getService().delete(req.getUrlPath(), toJson(req)), callback);
    }

    public <T> void postParams(String path, Map<String, Object> params, ResponseSubscriber<T> callback) {
        // The map is serialized as given, so its values may be nested objects.
        execute(getService().post(path, gson.toJsonTree(params)), callback);
    }

    public <T> void getCoachDetail(ApiRequest req, ResponseSubscriber<T> callback) {
        get(req, callback);
    }

    public <T> void getLiveList(ApiRequest req, ResponseSubscriber<T> callback) {
        get(req, callback);
    }

    public <T> void getMotionList(ApiRequest req, ResponseSubscriber<T> callback) {
        get(req, callback);
    }

    public <T> void getMotionDetail(ApiRequest req, ResponseSubscriber<T> callback) {
        get(req, callback);
    }

    public <T> void unRegist(ApiRequest req, ResponseSubscriber<T> callback) {
        post(req, callback);
    }

    public <T> void getUnRegistSmCode(ApiRequest req, ResponseSubscriber<T> callback) {
        post(req, callback);
    }

    private JsonObject toJson(ApiRequest req) {
        // Throws if the request doesn't serialize to a JSON object.
        return gson.toJsonTree(req).getAsJsonObject();
    }

    private <T> void execute(Observable<ResponseBody> observable, ResponseSubscriber<T> callback) {
        // Network I/O and parsing both run on an IO thread. Only the subscriber callbacks run on
        // the main thread.
        observable.subscribeOn(Schedulers.io())
                .map(new ParserFunc<T>(callback))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<T>(callback));
    }
}
