/*
 * Streams a finished OkHttp response body into a file and relays progress, success and failure to
 * a DownloadListener. OkHttp calls onFailure or onResponse off the main thread. Both only post
 * Messages to a Handler on the main looper, which decodes them and calls the listener, so listener
 * methods run on the main thread. Message what 0 carries the Throwable, 1 a "total,length,percent"
 * string and 2 the saved file's absolute path.
 */
package com.lib.http.download.core;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.lib.common.log.LogUtils;
import com.lib.utils.io.FileUtils2;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class DownloadCallback implements Callback, DownloadStatus {
    private final String TAG = "DownloadCallback";
    private String saveDir = "";
    private DownloadListener listener = null;
    private Handler handler;

    public DownloadCallback(Context context,final DownloadListener listener) {
        this(context,listener, FileUtils2.getExternalDir(context));
    }

    public DownloadCallback(Context context,final DownloadListener listener, String saveDir) {
        this.listener = listener;
        // A null or empty directory falls back to the context's external directory, the same one
        // the two-argument constructor passes.
        if (!TextUtils.isEmpty(saveDir)) {
            this.saveDir = saveDir;
        } else {
            this.saveDir = FileUtils2.getExternalDir(context);
        }

        handler=new Handler(Looper.getMainLooper()){
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what){
                    case 0:
                        if(listener!=null){
                            listener.onError((Throwable) msg.obj);
                        }
                        break;
                    case 1:
                        if(listener!=null&&msg.obj!=null){
                            // Progress arrives as text, e.g. "5120,10240,50" becomes
                            // onProgress(5120, 10240, 50); a payload with fewer than three parts
                            // is dropped.
                            String[] strings = msg.obj.toString().split(",");
                            if(strings==null||strings.length<3){
                                return;
                            }
                            long total=Long.parseLong(strings[0]);
                            long length=Long.parseLong(strings[1]);
                            int presentage=Integer.parseInt(strings[2]);
                            listener.onProgress(total,length,presentage);
                        }
                        break;
                    case 2:
                        if(listener!=null){
                            listener.onSuccess((String) msg.obj);
                        }
                        break;
                }
            }
        };
    }

    //请求失败
    @Override
    public void onFailure(Call call, IOException e) {
        Message message=Message.obtain();
        message.what=0;
        message.obj=e;
        handler.sendMessage(message);
    }

    //下载文件
    @Override
    public void onResponse(Call call, Response response) throws IOException {
        InputStream is = null;
        byte[] buff = new byte[2048];
        int len = 0;
        FileOutputStream fos = null;
        //储存下载文件的目录
        String savePathDir = FileUtils2.ensureDirectory(saveDir);
        try {
            File file;
            String url = response.request().url().toString();
            LogUtils.e(TAG, url);
            // A non-2xx status is thrown here, caught below and reported as what 0, before any
            // file is opened.
            if (!response.isSuccessful()) {
                throw new IOException("Unexpected code " + response.code());
            }
            // The file name comes from the request URL alone, so downloading the same URL again
            // truncates and overwrites the earlier file.
            file = new File(savePathDir,FileUtils2.getFileName(url));

            long total = 0;
            is = response.body().byteStream();
            // OkHttp returns -1 when the length is unknown; the percentage then stays 0
            // throughout.
            long length = response.body().contentLength();
            fos = new FileOutputStream(file);
            while ((len = is.read(buff)) != -1) {
                fos.write(buff, 0, len);
                total += len;
                // Example: total 5120 of length 10240 gives 5120 / 10240 * 100 = 50, computed in
                // float and then truncated to int.
                int present = length > 0 ? (int) (total * 1.0f / length * 100) : 0;
                String content=total+","+length+","+present;
                Message message=Message.obtain();
                message.what=1;
                // One progress message is posted per chunk read, up to 2048 bytes each.
                message.obj=content;
                handler.sendMessage(message);
            }
            fos.flush();
            // Success is posted only after the whole body has been copied and flushed.
            Message message=Message.obtain();
            message.what=2;
            message.obj=file.getAbsolutePath();
            handler.sendMessage(message);
        } catch (Exception e) {
            Message message=Message.obtain();
            message.what=0;
            message.obj=e;
            handler.sendMessage(message);
        }finally {
            // Input, file and response are each closed independently, and errors from closing are
            // ignored.
            if(is!=null){
                try {
                    is.close();
                }catch (IOException e){

                }
            }
            if(fos!=null){
                try {
                    fos.close();
                }catch (IOException e){

                }
            }
            if(response!=null){
                try {
                    response.close();
                }catch (Exception e){

                }

            }

        }
    }
}
