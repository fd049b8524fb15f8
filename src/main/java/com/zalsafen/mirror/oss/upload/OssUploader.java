/*
 * Uploads a local file to OSS in two steps. An OssReq fetches temporary credentials, a domain, a
 * bucket and an upload directory. Its success callback then configures OssUploadManager with them
 * and starts the upload.
 */
package com.zalsafen.mirror.oss.upload;

import android.content.Context;

import io.reactivex.disposables.Disposable;

import com.blankj.utilcode.util.FileUtils;
import com.lib.http.manager.DefaultHttpManager;
import com.lib.http.subscriber.ResponseSubscriber;
import com.lib.http.upload.oss.OssUploadManager;
import com.zalsafen.mirror.data.bean.oss.OssInfoBean;
import com.zalsafen.mirror.data.req.oss.OssReq;

public class OssUploader {
    public void uploadFile(String filePath, Context context) {
        OssReq mOssReq = new OssReq();
        DefaultHttpManager.getInstance().request(mOssReq, new ResponseSubscriber<OssInfoBean>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onSuccess(OssInfoBean resp) {
                // The name is the current time in milliseconds plus the local file's extension, so
                // photo.png gives <millis>.png.
                String fileName = System.currentTimeMillis() + "." + FileUtils.getFileExtension(filePath);//文件名,扩展名从本地文件获取
                String objectKey = resp.getUpload_dir() + fileName;//文件在OSS上的名称
                // init is called first so the manager holds the credentials and domain before the
                // upload call.
                OssUploadManager.getInstance(context)
                        .init(resp.getAccessKeyId(), resp.getAccessKeySecret(), resp.getSecurityToken(), resp.getOss_domain());
                OssUploadManager.getInstance(context).setUploadCallback(new OssUploadManager.UploadCallback() {
                    @Override
                    public void onProgress(long currentSize, long totalSize) {

                    }

                    @Override
                    public void onSuccess(String objectKey) {

                    }

                    @Override
                    public void onFailure(String uri) {

                    }
                });
                // The bucket, the timestamped name and the server's upload directory are passed as
                // separate arguments.
                OssUploadManager.getInstance(context).upload(resp.getOss_bucket(), fileName, filePath, resp.getUpload_dir());
            }

            @Override
            public void onError(int code, Throwable t) {

            }
        });
    }
}
