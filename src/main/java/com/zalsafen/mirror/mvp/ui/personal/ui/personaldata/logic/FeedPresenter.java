/*
 * Handles the feedback screen. refreshFeed GETs the feed data, pushFeed posts a caller-built
 * FeedPushReq, and shareFeed uploads a local file through OssUploadManager. shareFeed first needs
 * storage credentials: it fetches them once with a UserInfoOssReq, caches them in ossInfo and
 * reuses them on later shares. uploadFile then names the file, configures the shared upload
 * manager, registers a callback and starts the upload, reporting the resulting address to the
 * view.
 */
package com.zalsafen.mirror.mvp.ui.personal.ui.personaldata.logic;

import android.content.Context;

import com.blankj.utilcode.util.FileUtils;
import com.lib.baseui.mvp.base.BasePresenter;
import com.lib.common.log.LogUtils;
import com.lib.http.manager.DefaultHttpManager;
import com.lib.http.subscriber.ResponseSubscriber;
import com.lib.http.upload.oss.OssUploadManager;
import com.zalsafen.mirror.data.bean.oss.OssInfoBean;
import com.zalsafen.mirror.data.req.login.UserInfoOssReq;
import com.zalsafen.mirror.data.req.person.FeedPushReq;
import com.zalsafen.mirror.data.req.person.FeedReq;
import com.zalsafen.mirror.data.resp.set.FeedResp;

import base.http.api.ApiError;
import io.reactivex.disposables.Disposable;

public class FeedPresenter extends BasePresenter<FeedContract.View2> implements FeedContract.Presenter {


    /**
     * Null until the first successful credential fetch; after that it is kept for this presenter's
     * lifetime and read by every upload.
     */
    private OssInfoBean ossInfo;

    @Override
    public void refreshFeed() {
        getView().showLoading();
        FeedReq req = new FeedReq();
        DefaultHttpManager.getInstance().get(req, new ResponseSubscriber<FeedResp>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onSuccess(FeedResp result) {
                if (getView() != null) {
                    getView().hideContent();
                    getView().showFeedResult(result);
                }
            }

            @Override
            public void onError(int code, Throwable e) {
                if (getView() != null) {
                    getView().showError(e.getMessage(), true);
                    getView().hideContent();
                }
            }
        });
    }

    @Override
    public void pushFeed(FeedPushReq pushReq) {
        // The request object comes whole from the caller; this method sets no fields on it.
        getView().showLoading();
        DefaultHttpManager.getInstance().post(pushReq, new ResponseSubscriber<ApiError>() {
            @Override
            public void onSubscribe(Disposable d) {

            }


            @Override
            public void onSuccess(ApiError result) {
                if (getView() != null) {
                    getView().hideContent();
                    getView().showFeedPushResult(result);
                }
            }

            @Override
            public void onError(int code, Throwable e) {
                if (getView() != null) {
                    getView().showError(e.getMessage(), true);
                    getView().hideContent();
                }
            }
        });
    }

    @Override
    public void shareFeed(final String path, final Context context) {
        // 上传图片
        if (ossInfo != null) {
            uploadFile(path, context);
        } else {
            UserInfoOssReq req = new UserInfoOssReq();
            DefaultHttpManager.getInstance().get(req, new ResponseSubscriber<OssInfoBean>() {
                @Override
                public void onSubscribe(Disposable d) {

                }

                @Override
                public void onSuccess(OssInfoBean result) {
                    // The result is cached before uploading, so the next share skips the fetch;
                    // this callback does not check the view because it only starts the upload.
                    ossInfo = result;
                    uploadFile(path, context);

                }

                @Override
                public void onError(int code, Throwable e) {
                    if (getView() != null) {
                        // A fixed message string is shown instead of the throwable's text, and
                        // nothing is shown when e is null.
                        if (e != null) {
                            getView().showError("chenggong", true);
                            getView().hideContent();
                        }
                    }
                }
            });
        }

    }

    /**
     * Must run only after ossInfo is set, since every step reads it. Init, callback registration
     * and upload go to the same manager instance in that order, so credentials and listener are in
     * place before the transfer starts.
     */
    private void uploadFile(String path, Context context) {
        String ext = FileUtils.getFileExtension(path);
        // The upload name is the current time in milliseconds plus the source file's extension, so
        // a path ending in a.jpg at millis 123456 becomes 123456.jpg.
        String uploadFileName = System.currentTimeMillis() + "." + ext;
        // With upload_dir "dir/", the object path becomes "dir/123456.jpg"; the view later
        // receives it prefixed with the domain.
        final String uploadPath = ossInfo.getUpload_dir() + uploadFileName;
        // 初始化
        OssUploadManager.getInstance(context)
                .init(ossInfo.getAccessKeyId(), ossInfo.getAccessKeySecret(), ossInfo.getSecurityToken(), ossInfo.getOss_domain());

        // 设置回调监听
        OssUploadManager.getInstance(context).setUploadCallback(new OssUploadManager.UploadCallback() {
            @Override
            public void onFailure(String message) {
                if (getView() != null) {
                    // The failure message is shown and the content is hidden.
                    if (message != null) {
                        getView().showError(message, true);
                        getView().hideContent();
                    }
                }
            }

            @Override
            public void onSuccess(String url) {
                if (getView() != null) {
                    // The reported address is built from oss_domain and uploadPath, not from the
                    // url passed to this callback, and it goes to showFeedError as named.
                    getView().showFeedError(ossInfo.getOss_domain() + uploadPath);
                    getView().hideContent();
                }
            }

            @Override
            public void onProgress(long currentSize, long totalSize) {
                // Progress is only logged, never shown in the view.
                LogUtils.d("onUploadProgress    currentSize : ", currentSize + "totalSize : " + totalSize);
            }
        });

        // 传入参数，开始上传
        OssUploadManager.getInstance(context).upload(ossInfo.getOss_bucket(),
                uploadFileName, path, ossInfo.getUpload_dir());

    }
}
