/*
 * Shows download progress for a new APK and installs it when done. initViews() builds an
 * ApkDownloader on the model's download_url and starts it 50 ms later. The downloader's messages
 * arrive on a main-looper Handler. What 1 fills the progress bar and text, what 2 installs the
 * file and closes, and what 3 shows a toast and reopens UpdateTipDialog. The back key and outside
 * touches cannot dismiss it, and dismiss() drops any pending messages.
 */
package com.zalsafen.mirror.widget.update;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.zalsafen.mirror.MirrorApplication;
import com.zalsafen.mirror.R;
import com.zalsafen.mirror.data.resp.home.VersionModel;
import com.zalsafen.mirror.widget.dialog.BaseDialogFragment;

public class UpdatingDialog extends BaseDialogFragment<VersionModel> {
    private ProgressBar progressBar;
    private TextView progressText;
    private ApkDownloader downloader;

    @Override
    public void dismiss() {
        // removeCallbacksAndMessages(null) clears every pending message and callback, what 1 and 2
        // included, so no progress update or install runs after the dialog is gone.
        if (handler != null) {
            handler.removeMessages(1);
            handler.removeMessages(2);
            handler.removeCallbacksAndMessages(null);
        }
        super.dismiss();
    }

    @Override
    protected void initData() { }

    @Override
    protected void initViews() {
        // Without a URL the dialog closes at once. The views and downloader stay null, which the
        // handler's null checks allow for.
        if(TextUtils.isEmpty(data.getDownload_url())) {
            dismiss();
            return;
        }
        // handler is set by a field initializer, so it already exists when this runs.
        downloader = new ApkDownloader(data.getDownload_url(), handler);
        progressText = contentView.findViewById(R.id.tv_progress);
        progressBar = contentView.findViewById(R.id.progress);
        progressBar.setMax(100);
        // Runs from the view's message queue 50 ms later. startDownload throws only on an empty
        // URL, which is already ruled out above.
        progressText.postDelayed(() -> {
            try {
                downloader.startDownload();
            } catch (Exception e) {
                e.printStackTrace();
            }
        },50);
    }


    @Override
    protected boolean isCancelableDialog() { return false; }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_updating;
    }

    @Override
    protected int getContentHeight() {
        return 0;
    }

    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    // Unboxes the Integer percent that ApkDownloader sends. The text shows it as
                    // is, while the bar is capped at 100.
                    int currentProgress = (int) msg.obj;
                    if (progressText == null) {
                        return;
                    }
                    progressText.setText(currentProgress + "%");
                    progressBar.setProgress(Math.min(currentProgress, 100));
                    break;
                case 2:
                    if (downloader == null) {
                        return;
                    }
                    String filePath = (String) msg.obj;
                    downloader.installApk(MirrorApplication.getContext(), filePath);
                    dismiss();
                    break;
                case 3:
                    // the download failed: back to the update prompt, to try again
                    if (getFragmentManager() == null) {
                        return;
                    }
                    ToastUtils.showShort("下载失败");
                    dismiss();
                    // An is_force value of 1 makes the reopened prompt a forced one.
                    UpdateTipDialog tipDialog = new UpdateTipDialog(data.getIs_force() == 1);
                    tipDialog.setData(data);
                    tipDialog.show(getFragmentManager(), "bottomShareDialog");
                    break;
                default:
                    break;
            }
        }
    };

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        final Dialog dialog = getDialog();
        if (dialog != null) {
            dialog.setCanceledOnTouchOutside(false);
            dialog.setOnKeyListener((dialog1, keyCode, event) -> {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    // 返回键处理
                    return true;
                }
                return false;
            });
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }
}
