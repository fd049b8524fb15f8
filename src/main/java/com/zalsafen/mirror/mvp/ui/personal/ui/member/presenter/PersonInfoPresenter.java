/*
 * Runs the personal-settings screen against the server: it loads the profile, fetches app config,
 * posts edited settings as a map, and uploads a local image file to OSS. Every call goes through
 * the DefaultHttpManager singleton and reports to the SettingsContract view, rechecking getView()
 * in each async callback. The upload is a two-stage chain. A GET first returns OSS credentials and
 * paths; then the OssUploadManager singleton for the given Context is initialised with them, given
 * a callback and told to upload. Upload progress is only logged.
 */
package com.zalsafen.mirror.mvp.ui.personal.ui.member.presenter;

import android.content.Context;
import android.util.Log;

import io.reactivex.disposables.Disposable;

import com.blankj.utilcode.util.FileUtils;
import com.lib.baseui.mvp.base.BasePresenter;
import com.lib.common.log.LogUtils;
import com.lib.http.manager.DefaultHttpManager;
import com.lib.http.subscriber.ResponseSubscriber;
import com.lib.http.upload.oss.OssUploadManager;
import com.zalsafen.mirror.data.bean.oss.OssInfoBean;
import com.zalsafen.mirror.data.req.config.AppConfigReq;
import com.zalsafen.mirror.data.req.login.UserInfoOssReq;
import com.zalsafen.mirror.data.req.mine.MineReq;
import com.zalsafen.mirror.data.req.person.PersonInfoReq;
import com.zalsafen.mirror.data.resp.config.AppConfigResp;
import com.zalsafen.mirror.data.resp.mine.MineResp;
import com.zalsafen.mirror.mvp.ui.personal.ui.member.contract.SettingsContract;

import base.http.api.ApiError;

import java.util.HashMap;

public class PersonInfoPresenter extends BasePresenter<SettingsContract.SettingsView> implements SettingsContract.SettingsPresenter {

    @Override
    public void loadSettings() {
        // getView() is dereferenced without a null check, so a view must be attached when
        // loadSettings runs.
        getView().showLoading();
        MineReq mineReq = new MineReq();
        DefaultHttpManager.getInstance().get(mineReq, new ResponseSubscriber<MineResp>() {
            @Override
            public void onSuccess(MineResp mineResp) {
                if (getView() != null) {
                    getView().hideContent();
                    getView().onMineLoaded(mineResp);
                }
            }

            @Override
            public void onError(int code, Throwable error) {
                if (getView() != null) {
                    getView().showError(error.getMessage(),true);
                    getView().hideContent();
                }
            }

            @Override
            public void onSubscribe(Disposable disposable) {
            }
        });
    }

    @Override
    public void checkUpdate() {
        // No loading state is shown for the config fetch, but both outcomes call hideContent.
        AppConfigReq appConfigReq = new AppConfigReq();
        DefaultHttpManager.getInstance().get(appConfigReq, new ResponseSubscriber<AppConfigResp>() {
            @Override
            public void onSuccess(AppConfigResp mineResp) {
                if (getView() != null) {
                    getView().hideContent();
                    getView().onConfigLoaded(mineResp);
                }
            }

            @Override
            public void onError(int code, Throwable error) {
                if (getView() != null) {
                    getView().showError(error.getMessage(),true);
                    getView().hideContent();
                }
            }

            @Override
            public void onSubscribe(Disposable disposable) {
            }
        });
    }

    @Override
    public void submitSettings(final HashMap<String, String> hashMap) {
        getView().showLoading();
        PersonInfoReq submitSettingsReq = new PersonInfoReq();
        // The map is passed to the request as is; its keys and values are whatever the caller put
        // in.
        submitSettingsReq.setHashMap(hashMap);
        DefaultHttpManager.getInstance().post(submitSettingsReq, new ResponseSubscriber<ApiError>() {
            @Override
            public void onSuccess(ApiError apiError) {
                if (getView() != null) {
                    getView().hideContent();
                    // A successful POST yields an ApiError body, which goes to the view's onError
                    // callback.
                    getView().onError(apiError);
                }
            }

            @Override
            public void onError(int code, Throwable error) {
                if (getView() != null) {
                    getView().showError(error.getMessage(),true);
                    getView().hideContent();
                }
            }

            @Override
            public void onSubscribe(Disposable disposable) {
            }
        });
    }

    @Override
    public void applySetting(final String path, final Context context) {
        Log.e("tag", "ggggggggggggg fffff      ");
        getView().showLoading();
        UserInfoOssReq ossReq = new UserInfoOssReq();
        DefaultHttpManager.getInstance().get(ossReq, new ResponseSubscriber<OssInfoBean>() {
            @Override
            public void onSuccess(final OssInfoBean ossInfoBean) {
                // The name keeps only the local file's extension and is prefixed by the current
                // time in milliseconds. For example, path /sdcard/a.jpg at time 123 gives 123.jpg.
                final String fileName = System.currentTimeMillis() + "." + FileUtils.getFileExtension(path);
                // For example, upload_dir avatar/ with 123.jpg gives avatar/123.jpg, which is
                // later shown after oss_domain.
                final String objectUrl = ossInfoBean.getUpload_dir() + fileName;
                // Initialising must come before setUploadCallback and upload below, which act on
                // the same singleton obtained from context.
                OssUploadManager.getInstance(context).init(ossInfoBean.getAccessKeyId(),
                        ossInfoBean.getAccessKeySecret(), ossInfoBean.getSecurityToken(),
                        ossInfoBean.getOss_domain());
                // The callback is set before the upload starts so that the result comes back to
                // this presenter.
                OssUploadManager.getInstance(context).setUploadCallback(new OssUploadManager.UploadCallback() {
                    @Override
                    public void onFailure(String errorMessage) {
                        // Any failure shows its message and ends the loading state.
                        if (getView() != null) {
                            getView().showError(errorMessage,true);
                            getView().hideContent();
                        }
                    }

                    @Override
                    public void onSuccess(String url) {
                        if (getView() != null) {
                            // The url argument is not used. The avatar saved is oss_domain,
                            // upload_dir and fileName joined as is, so any separators must already
                            // be in those values.
                            getView().showToast(ossInfoBean.getOss_domain() + objectUrl);
                            getView().hideContent();
                        }
                    }

                    @Override
                    public void onProgress(long currentSize, long totalSize) {
                        // Progress goes only to the log; the view gets no progress updates.
                        LogUtils.d("onUploadProgress    currentSize : ", currentSize + "totalSize : " + totalSize);
                    }
                });
                // This starts the upload with the bucket, the generated file name, the local path
                // and upload_dir. The result arrives through the callback set above.
                OssUploadManager.getInstance(context).upload(ossInfoBean.getOss_bucket(), fileName, path, ossInfoBean.getUpload_dir());

            }

            @Override
            public void onError(int code, Throwable error) {
                if (getView() != null && error != null) {
                    // Shows the error's message, and only when error is non-null.
                    getView().showError(error.getMessage(),true);
                    getView().hideContent();
                }
            }

            @Override
            public void onSubscribe(Disposable disposable) {
            }
        });
    }
}
