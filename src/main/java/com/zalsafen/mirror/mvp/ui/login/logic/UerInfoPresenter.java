/*
 * Uploads an avatar in two stages and saves profile changes. uploadAvatar first GETs upload
 * credentials. It then configures OssUploadManager with the returned key, secret, token and
 * domain, registers a callback and starts the upload. The view receives a public URL built from
 * the domain, the upload directory and the generated file name. updateProfile posts avatar and
 * nick_name as a parameter map and passes the response to showProfile.
 */
package com.zalsafen.mirror.mvp.ui.login.logic;

import android.content.Context;
import android.util.Log;

import com.blankj.utilcode.util.FileUtils;
import com.lib.baseui.mvp.base.BasePresenter;
import com.lib.common.log.LogUtils;
import com.lib.http.subscriber.ResponseSubscriber;
import com.lib.http.manager.DefaultHttpManager;
import com.lib.http.upload.oss.OssUploadManager;
import com.zalsafen.mirror.data.bean.oss.OssInfoBean;
import com.zalsafen.mirror.data.req.login.UserInfoOssReq;
import com.zalsafen.mirror.data.resp.Login.UserInfoResp;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.disposables.Disposable;

public class UerInfoPresenter extends BasePresenter<UserInfoContract.View2> implements UserInfoContract.Presenter {


    @Override
    public void uploadAvatar(String path, Context ctx) {
        // getView is not null-checked here, so a view must be attached when uploadAvatar is
        // called.
        getView().showLoading();
        DefaultHttpManager.getInstance().get(new UserInfoOssReq(),
                new ResponseSubscriber<OssInfoBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                        Log.e("tag", "ggggggggggggg fffff      ");


                    }

                    @Override
                    public void onSuccess(OssInfoBean result) {
                        // The remote file name is the current time in milliseconds plus the local
                        // file's extension. For example, photo.jpg uploaded at 12345 becomes
                        // 12345.jpg.
                        String mFileName = System.currentTimeMillis() + "." + FileUtils.getFileExtension(path);
                        // The key is upload_dir directly followed by the name, with no separator
                        // added. For example, avatars/ plus 12345.jpg gives avatars/12345.jpg, so
                        // upload_dir must carry its own trailing separator.
                        String mRemoteTempKey = result.getUpload_dir() + mFileName;
                        // 初始化
                        OssUploadManager.getInstance(ctx).init(result.getAccessKeyId(),
                                result.getAccessKeySecret(),
                                result.getSecurityToken(),
                                result.getOss_domain());

                        // 设置监听器
                        OssUploadManager.getInstance(ctx).setUploadCallback(new OssUploadManager.UploadCallback() {
                            // Failure shows an error and clears the loading state.
                            @Override
                            public void onFailure(String message) {
                                if (getView() != null) {
                                    getView().showError(message, true);
                                    getView().hideContent();
                                }

                            }

                            @Override
                            public void onSuccess(String url) {
                                if (getView() != null) {
                                    // The URL is rebuilt from the domain plus the key computed
                                    // above rather than taken from the url argument, so the domain
                                    // must end where the key can be appended directly.
                                    String imgUrl = result.getOss_domain() + mRemoteTempKey;

                                    getView().showUploadedUrl(imgUrl);
                                    getView().hideContent();
                                }
                            }

                            // Progress is only logged; the view receives no progress updates.
                            @Override
                            public void onProgress(long currentSize, long totalSize) {
                                LogUtils.d("onUploadProgress    currentSize : ", currentSize + "totalSize : " + totalSize);
                                Log.e("tag", "ggggggggggggg       " + currentSize + "      hhhhhhhhh     " + totalSize);


                            }
                        });
                        // init and the callback must both be in place before this call, or the
                        // upload would run without credentials or results would go unheard. The
                        // bucket, name, local path and directory must agree with the key used for
                        // the URL.
                        OssUploadManager.getInstance(ctx).upload(result.getOss_bucket(), mFileName, path, result.getUpload_dir());
                    }

                    @Override
                    public void onError(int type, Throwable t) {
                        if (getView() != null) {
                            // A failed credential request shows an error and clears the loading
                            // state.
                            getView().showError(t != null ? t.getMessage() : null, true);
                            getView().hideContent();
                        }
                    }
                });

    }

    @Override
    public void updateProfile(String avatar, String nick_name) {
        // Both fields are put into the map on every call, so one request updates the avatar and
        // the nickname together.
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("avatar", avatar);
        map.put("nick_name", nick_name);
        DefaultHttpManager.getInstance().postParams("/v1/user/profile/modify",
                map,
                new ResponseSubscriber<UserInfoResp>() {
                    // No loading state is shown before this request, yet both outcomes call
                    // hideContent.
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onSuccess(UserInfoResp result) {
                        if (getView() != null) {
                            getView().hideContent();
                            getView().showProfile(result);
                        }
                    }

                    @Override
                    public void onError(int type, Throwable t) {
                        if (getView() != null) {
                            Log.e("tag", "==++++++++++++++++=" + t.getMessage());
                            getView().showError(t.getMessage(), true);
                            getView().hideContent();
                        }
                    }
                });
    }
}
