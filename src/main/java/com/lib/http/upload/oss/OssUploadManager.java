/*
 * Uploads local files to Alibaba Cloud OSS through one shared OSSClient built from STS
 * credentials. Calls must follow this order: getInstance, then init to create the client, then
 * optionally setUploadCallback, then upload. SDK progress, success and failure arrive on SDK
 * threads and are reposted to the main thread. There they go to whichever callback is set when
 * each event runs. The client and callback are state shared by every upload.
 */
package com.lib.http.upload.oss;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;

/**
 * 阿里云OSS上传：init传入STS凭证与endpoint，upload把本地文件上传为 uploadDir + fileName，
 * 结果在主线程回调最近设置的UploadCallback
 */
public class OssUploadManager {

    public interface UploadCallback {
        void onProgress(long currentSize, long totalSize);

        void onSuccess(String objectKey);

        void onFailure(String message);
    }

    private static OssUploadManager instance;
    private final Context context;
    /**
     * Reposts SDK callbacks to the main thread.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private OSSClient client;
    private UploadCallback callback;

    private OssUploadManager(Context context) {
        // Only the application context is kept, so no activity is held by the singleton.
        this.context = context.getApplicationContext();
    }

    /**
     * Lazily creates the single instance. Only the context from the first call is used.
     */
    public static synchronized OssUploadManager getInstance(Context context) {
        if (instance == null) {
            instance = new OssUploadManager(context);
        }
        return instance;
    }

    public OssUploadManager init(String accessKeyId, String accessKeySecret, String securityToken, String endpoint) {
        // Each init replaces the client, and later uploads use the new credentials and endpoint.
        // upload before any init has no client to call.
        client = new OSSClient(context, endpoint,
                new OSSStsTokenCredentialProvider(accessKeyId, accessKeySecret, securityToken));
        return this;
    }

    public OssUploadManager setUploadCallback(UploadCallback callback) {
        // One callback serves every upload. It is read when each event is posted, so replacing it
        // redirects events from uploads already running.
        this.callback = callback;
        return this;
    }

    public void upload(String bucket, String fileName, String localPath, String uploadDir) {
        // The key is a plain concatenation: uploadDir "avatar/" and fileName "a.jpg" give
        // "avatar/a.jpg". Without the trailing slash the directory and name run together.
        final String objectKey = uploadDir + fileName;
        PutObjectRequest request = new PutObjectRequest(bucket, objectKey, localPath);
        request.setProgressCallback((req, currentSize, totalSize) ->
                mainHandler.post(() -> {
                    if (callback != null) {
                        callback.onProgress(currentSize, totalSize);
                    }
                }));
        client.asyncPutObject(request, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                mainHandler.post(() -> {
                    if (callback != null) {
                        callback.onSuccess(objectKey);
                    }
                });
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                // A client exception's message is preferred, then the service's raw message, and a
                // fixed text is used when both are null.
                final String message = clientException != null ? clientException.getMessage()
                        : serviceException != null ? serviceException.getRawMessage() : "upload failed";
                mainHandler.post(() -> {
                    if (callback != null) {
                        callback.onFailure(message);
                    }
                });
            }
        });
    }
}
