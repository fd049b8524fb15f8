/*
 * Downloads one task's file over HTTP or HTTPS into a "_temp" file next to the target, resumes
 * from that file's length with a Range request, then copies the result to the final name. The task
 * bean is shared and changed throughout: its state (2 downloading, 3 done, 4 failed, 5 paused) and
 * its progress are pushed to the UI through DownloadServiceHelper.sendUpdateBroadcast. A state set
 * elsewhere to anything but 2 stops the read loop. A 301 or 302 stores the Location and cookies on
 * the task, saves it and reruns run(), so openConnection then targets the redirect URL.
 */
package com.lib.http.download.service.service;

import android.content.Context;

import com.lib.common.log.LogUtils;
import com.lib.http.download.info.DownloadFileInfoBean;
import com.lib.utils.io.FileUtils2;

import java.io.File;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.List;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;

/**
 * 执行下载任务
 */
class DownloadRunnable implements Runnable {
    private String TAG = "DownloadInternalRunnable";
    private DownloadFileInfoBean task = null;
    /**
     * Byte total for the current run; it is seeded with the resume offset so that progress counts
     * the whole file.
     */
    private int downloadedBytes = 0;
    private Context context;

    /**
     * Saving in the constructor gives the task its database id before a worker thread picks it up.
     */
    public DownloadRunnable(Context context, DownloadFileInfoBean task) {
        this.context = context;
        this.task = task;
        // 先保存下
        DownloadTaskManager.getInstance().saveTask(task);
    }

    /**
     * Setting the code to the redirect status is what makes run() and openConnection switch to the
     * redirect URL and send the cookies. The nested run() performs the whole download, so the
     * caller returns straight after.
     */
    private void handleRedirect(int responseCode, URLConnection connection) {
        String Location = connection.getHeaderField("Location");
        String cookies = readCookie(connection);
        disconnect(connection);

        task.setCode(responseCode);
        task.setRedirectUrl(Location);
        task.setCookie(cookies);
        DownloadTaskManager.getInstance().saveTask(task);


        LogUtils.e("========重新发起请求：code:" + responseCode + " url:" + Location);

        // 重新发起请求
        run();
    }

    /**
     * Keeps only the name=value part of each Set-Cookie value and joins them with "; ". For
     * example, "a=1; Path=/" and "b=2; HttpOnly" give "a=1; b=2", the form a Cookie request header
     * takes. The header name must match exactly, and the result is "" when there is none.
     */
    private String readCookie(URLConnection conn) {
        Map<String, List<String>> map = conn.getHeaderFields();
        for (String key : map.keySet()) {
            if (key != null && key.equals("Set-Cookie")) {
                System.out.println("key=" + key + ",开始获取cookie");
                List<String> xx = map.get(key);
                StringBuilder stringBuilder = new StringBuilder();
                for (String x : xx) {
                    if (stringBuilder.length() > 0) {
                        stringBuilder.append("; ");
                    }
                    stringBuilder.append(x.split(";", 2)[0]);
                    stringBuilder.toString();
                }
                return stringBuilder.toString();
            }

        }
        return "";
    }

    @Override
    public void run() {
        String downloadUrl = task.getUrl();
        // A task already marked as redirected starts from its stored redirect URL.
        if (isRedirectCode(task.getCode())) {
            downloadUrl = task.getRedirectUrl();
        }

        LogUtils.e(TAG, "=========开始下载文件：" + downloadUrl);

        InputStream inputStream = null;
        RandomAccessFile outputFile = null;
        URLConnection connection = null;
        try {
            // 2: 下载中
            task.setState(2);
            DownloadServiceHelper.sendUpdateBroadcast(context, task);

            // This first request only probes the status. A redirect is handed off; otherwise the
            // connection is dropped and the length comes from a separate request.
            connection = openConnection(task);

            // 获取代码状态码
            int responseCode = getResponseCode2(connection);

            if (isRedirectCode(responseCode)) {
                handleRedirect(responseCode, connection);
                return;
            }
            disconnect(connection);

            // fetchContentLength gives 0 on a redirect or an error, and -1 when the server sends
            // no length, so the finished-file shortcut below only fires for a known positive
            // length.
            task.setLength(fetchContentLength());

            final File curFile = new File(task.getSaveDir(), task.getFileName() + "_temp");
            if (curFile.exists()) {
                // The resume offset comes from the temp file on disk, not from any stored value.
                task.setStart(curFile.length());
            }

            // 如果下载长度就等于获取指针长度，表示下载完毕
            if (task.getLength() != 0 && task.getStart() == task.getLength()) {
                // 复制本地文件
                moveTempFile(curFile);
                // 发通知告诉前端更新界面
                DownloadServiceHelper.sendUpdateBroadcast(context, task);
                return;
            }

            // 当可以存储了才重新创建connection
            long start = task.getStart();
            // A fresh connection is opened because the probe was disconnected, and Range must be
            // set before the request is sent.
            connection = openConnection(task);
            connection.setRequestProperty("Range", "bytes=" + start + "-");

            // 写数据到本地文件
            outputFile = new RandomAccessFile(curFile, "rwd");
            int r = 0;
            // 从已下载的位置继续写入
            outputFile.seek(start);
            downloadedBytes += start;
            responseCode = getResponseCode2(connection);
            if ((responseCode == 206) || (responseCode == 200)) {
                // A 200 means the server ignored Range and is sending the whole body, so the temp
                // file is truncated and the count rewound rather than appending a full copy after
                // the partial one.
                if (responseCode == 200 && start > 0) {
                    outputFile.setLength(0);
                    outputFile.seek(0);
                    downloadedBytes -= start;
                }
                inputStream = connection.getInputStream();
            } else {
                // Http error
                task.setState(4);
                return;
            }
            byte[] buffer = new byte[1024];
            long startTime = System.currentTimeMillis();
            while ((r = inputStream.read(buffer)) != -1) {
                // The state is checked on every chunk, so a pause set by DownloadService leaves
                // the loop and keeps the temp file for a later resume.
                if (task.getState() == 2) {// 还在执行
                    outputFile.write(buffer, 0, r);
                    downloadedBytes += r;
                    task.setNow(downloadedBytes);
                    // Broadcasts are limited to one per 200 ms. Example: 4,000 of 10,000 bytes
                    // gives (int)(4000 * 100f / 10000) = 40.
                    if (System.currentTimeMillis() - startTime > 200) {
                        startTime = System.currentTimeMillis();
                        int dPro = (int) (downloadedBytes * 100f / task.getLength());
                        task.setProgress(dPro);
                        // 发通知告诉前端更新界面
                        DownloadServiceHelper.sendUpdateBroadcast(context, task);
                    }
                } else {// 暂停了就跳出了循环
                    break;
                }
            }

            int dPro = (int) (downloadedBytes * 100f / task.getLength());
            task.setProgress(dPro);
            // 发通知告诉前端更新界面
            DownloadServiceHelper.sendUpdateBroadcast(context, task);

            // 如果不是暂停，表示下载完成了
            if (task.getState() != 5) {// 下载完成了
                moveTempFile(curFile);
            }
        } catch (Exception e) {
            // 下载失败
            task.setState(4);
            e.printStackTrace();
        } finally {
            // Runs on every exit, including the early returns, and tries a last broadcast of the
            // task's state; context is cleared afterwards so this runnable no longer refers to the
            // service.
            try {
                // 发通知告诉前端更新界面
                DownloadServiceHelper.sendUpdateBroadcast(context, task);
                if (inputStream != null)
                    inputStream.close();
                if (outputFile != null)
                    outputFile.close();
                disconnect(connection);

                // 删除引用
                context = null;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Copies rather than renames, then deletes the temp file. Success (3) needs the final size to
     * equal the reported length, so a server that gave no length (-1) ends the task as failed (4).
     */
    private void moveTempFile(File tempFile) {
        File finalFile = new File(task.getSaveDir(), task.getFileName());
        if (!FileUtils2.copyFile(tempFile.getAbsolutePath(), finalFile.getAbsolutePath())) {
            task.setState(4);
            // 发通知告诉前端更新界面
            DownloadServiceHelper.sendUpdateBroadcast(context, task);
            return;
        }
        if (tempFile.exists()) {
            tempFile.delete();
        }

        // 如果文件的长度匹配，算下载成功
        if (finalFile.exists() && finalFile.length() == task.getLength()) {
            task.setState(3);
        } else {
            task.setState(4);
        }
        DownloadServiceHelper.sendUpdateBroadcast(context, task);
    }

    // 获取长度
    private long fetchContentLength() {
        // Uses its own connection. Returns 0 on a redirect or any exception; otherwise returns
        // getContentLength, which is -1 when the header is absent.
        URLConnection conn = null;
        long contentLength = 0;
        try {
            conn = openConnection(task);

            // 获取代码状态码
            int responseCode = getResponseCode2(conn);

            if (isRedirectCode(responseCode)) {
                return 0;
            }

            contentLength = (long) conn.getContentLength();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            disconnect(conn);
        }

        return contentLength;
    }

    /**
     * Returns 0 when the request throws; callers treat 0 as neither a redirect nor 200 or 206.
     */
    private int getResponseCode2(URLConnection connection) {
        int responseCode = 0;
        try {
            if (connection instanceof HttpsURLConnection) {
                HttpsURLConnection sslConnection = (HttpsURLConnection) connection;
                responseCode = sslConnection.getResponseCode();
            } else {
                HttpURLConnection httpConnection = (HttpURLConnection) connection;
                responseCode = httpConnection.getResponseCode();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return responseCode;
    }

    /**
     * Uses the stored redirect URL and the saved cookie only when the task's code is 301 or 302.
     * It only sets the request up; nothing is sent until the status or the stream is read. On an
     * exception it prints it and returns whatever connection exists so far, which may be null.
     */
    private URLConnection openConnection(DownloadFileInfoBean bean) {
        URLConnection conn = null;
        try {
            if (bean == null)
                return null;

            URL url = null;
            if (isRedirectCode(bean.getCode())) {
                url = new URL(bean.getRedirectUrl());
            } else {
                url = new URL(bean.getUrl());
            }

            conn = url.openConnection();

            boolean https = "https".equals(url.getProtocol());

            if (https) {
                HttpsURLConnection conn2 = (HttpsURLConnection) conn;
                conn2.setRequestMethod("GET");
            } else {
                HttpURLConnection conn2 = (HttpURLConnection) conn;
                conn2.setRequestMethod("GET");
            }

            if (isRedirectCode(bean.getCode())) {
                conn.setRequestProperty("Cookie", bean.getCookie());
            }

            conn.setConnectTimeout(3000);
            conn.setRequestProperty("Connection", "Keep-Alive");
        } catch (Exception e) {
            e.printStackTrace();
        }

        return conn;
    }

    private boolean isRedirectCode(int code) {
        return code == HttpURLConnection.HTTP_MOVED_PERM || code == HttpURLConnection.HTTP_MOVED_TEMP;
    }

    /**
     * instanceof is false for null, so null and non-HTTP connections are skipped.
     */
    private static void disconnect(URLConnection conn) {
        if (conn instanceof HttpURLConnection) {
            ((HttpURLConnection) conn).disconnect();
        }
    }
}
