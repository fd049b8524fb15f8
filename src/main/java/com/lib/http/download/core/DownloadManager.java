/*
 * Process-wide singleton that starts asynchronous downloads on one shared OkHttpClient. It builds
 * a plain GET request per URL and hands the response to a new DownloadCallback.
 */
package com.lib.http.download.core;

import android.content.Context;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;

public class DownloadManager {

    /**
     * The holder class creates the instance on the first call.
     */
    public static DownloadManager getInstance() {
        return InstanceHolder.INSTANCE;
    }

    private DownloadManager() {
    }


    private final OkHttpClient client = new OkHttpClient();

    public void download(Context context, String url, DownloadListener downloadListener) {
        // The empty save directory makes DownloadCallback use its default external directory.
        download(context,url, "", downloadListener);
    }

    public synchronized void download(Context context, String url, String saveDir, DownloadListener downloadListener) {

        Request.Builder builder = new Request.Builder();
        builder.url(url);
        Request request = builder.build();
        Call call = client.newCall(request);
        call.enqueue(new DownloadCallback(context,downloadListener, saveDir));
    }

    private static class InstanceHolder {
        static final DownloadManager INSTANCE = new DownloadManager();
    }
}
