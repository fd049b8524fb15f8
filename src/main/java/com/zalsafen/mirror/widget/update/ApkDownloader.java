/*
 * Downloads an APK from a URL on a pool thread and installs it. startDownload() checks the URL and
 * hands downloadFile() to ThreadPoolManager. downloadFile() streams the body into the external
 * cache's updateload directory, named by the MD5 of the URL plus .apk. It reports through the
 * given Handler: what 1 with an Integer percent, what 2 with the file path when the percent
 * reaches 100, and what 3 on any exception. installApk() then opens the saved file with the system
 * package installer.
 */
package com.zalsafen.mirror.widget.update;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.util.Log;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.EncryptUtils;
import com.lib.utils.thread.ThreadPoolManager;
import com.zalsafen.mirror.MirrorApplication;

import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;

public class ApkDownloader {
    private String url;
    private Handler handler;

    /**
     * Fixed per instance. The MD5-named file under it is built the same way in deleteOldApk and
     * downloadFile, and the two must stay in step.
     */
    private final String downloadDir = MirrorApplication.getInstance().getExternalCacheDir().getAbsolutePath() + "/updateload";

    public ApkDownloader(String url, Handler handler) {
        this.url = url;
        this.handler = handler;
    }
    private void deleteOldApk() {
        File temp = new File(downloadDir, EncryptUtils.encryptMD5ToString(url)+".apk");
        if (temp.exists()) {
            temp.delete();
        }
    }

    private void downloadFile() {
        InputStream in = null;
        FileOutputStream fos = null;
        try {
            long startTime = System.currentTimeMillis();
            Log.i("DOWNLOAD", "startTime=" + startTime);

            URL downUrl = new URL(url);
            URLConnection urlCon = downUrl.openConnection();
            urlCon.connect();
            in = urlCon.getInputStream();
            int fileSize = urlCon.getContentLength();
            Log.i("DOWNLOAD", "总大小="+fileSize);
            // A missing length makes getContentLength return -1. Since percentages need a positive
            // size, this throws, and the catch sends what 3.
            if (fileSize<=0) {
                throw new RuntimeException("无法获知文件大小 ");
            }
            if (in == null) {
                throw new RuntimeException("stream is null");
            }
            File temp = new File(downloadDir);
            if (!temp.exists()) {
                temp.mkdirs();
            }

            deleteOldApk();
            fos = new FileOutputStream(downloadDir + "/"+ EncryptUtils.encryptMD5ToString(url)+".apk");
            byte[] buf = new byte[1024];
            int downLoadFileSize = 0;
            int currentProgress = 0;
            long readTime = System.currentTimeMillis();
            for (;;) {
                int numRead = in.read(buf);
                if (numRead == -1) {
                    Log.i("DOWNLOAD", "download success");
                    break;
                }
                fos.write(buf, 0, numRead);
                downLoadFileSize += numRead;

                Log.i("DOWNLOAD", "downLoadFileSize=" + downLoadFileSize);
                Log.i("DOWNLOAD", "fileSize=" + fileSize);

                // Example: 1500 of 2000 bytes gives 75. The cast truncates, so 100 appears only
                // once every byte counted in Content-Length has arrived.
                currentProgress = (int)(downLoadFileSize * 100.0f / fileSize);
                Log.i("DOWNLOAD", "download downLoadFileSize=" + currentProgress);

                long currentTime = System.currentTimeMillis();
                // Progress is posted at most once per 500 ms, and the first post waits until 500
                // ms after the file was opened.
                if (currentTime - readTime > 500) {
                    Message message = handler.obtainMessage(1, currentProgress);
                    message.sendToTarget();
                    readTime = System.currentTimeMillis();
                }

                // The path message is sent from inside the loop, before the stream reports its
                // end. If the stream ends before the count reaches 100, neither 2 nor 3 is sent.
                if (currentProgress == 100) {
                    Message message2 = handler.obtainMessage(2, downloadDir + "/"+ EncryptUtils.encryptMD5ToString(url)+".apk");
                    message2.sendToTarget();
                }
            }
            long endTime = System.currentTimeMillis();
            Log.i("DOWNLOAD", "totalTime=" + (endTime - startTime));
            fos.close();
            in.close();
        } catch (Exception e) {
            e.printStackTrace();
            handler.obtainMessage(3).sendToTarget();
        } finally {
            // Closes again in case an exception skipped the closes above; a stream that was never
            // opened is null and skipped.
            closeQuietly(fos);
            closeQuietly(in);
        }
    }

    private void closeQuietly(Closeable c) {
        if (c == null) {
            return;
        }
        try {
            c.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only an empty URL throws here. The download runs later and reports only through the handler.
     */
    public void startDownload() throws Exception{
        if (TextUtils.isEmpty(url)) {
            throw new Exception("下载地址不能为空");
        }

        ThreadPoolManager.getInstance().execute(() -> {
            downloadFile();
        });
    }

    public void installApk(Context context, String filePath) {
        File file = new File(filePath);
        if (!file.exists()) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Uri apkUri = FileProvider.getUriForFile(context, AppUtils.getAppPackageName()+".fileprovider", file);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.setDataAndType(apkUri, "application/vnd.android.package-archive");
        } else {
            //Android 7.0以下
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
        }
        context.startActivity(intent);
    }
}
