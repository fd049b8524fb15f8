/*
 * Receives the update broadcast that the download service sends for one task and passes the
 * deserialized task to every registered listener. Listeners sit in one static list shared by all
 * receiver instances, so a registration lasts until removeListener is called.
 */
package com.lib.http.download.service.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.lib.common.log.LogUtils;
import com.lib.http.download.info.DownloadFileInfoBean;

import java.util.ArrayList;
import java.util.List;

public class AppDownloadReceiver extends BroadcastReceiver {
    public interface DownloadListener {
        void onDownloadUpdate(DownloadFileInfoBean info);
    }

    /**
     * Static, so registrations are not tied to a receiver instance; addListener refuses nulls and
     * any listener already present by equals.
     */
    private static List<DownloadListener> listeners = new ArrayList<>();

    public static void addListener(DownloadListener listener) {
        if (listener != null) {
            if (!listeners.contains(listener)) {
                listeners.add(listener);
            }
        }
    }

    public static void removeListener(DownloadListener listener) {
        if (listener == null) {
            return;
        }
        listeners.remove(listener);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // The bean is read under the key that DownloadService.EXTRA_DOWNLOAD_BEAN names; when it
        // is missing, only a log line is written and no listener is called.
        DownloadFileInfoBean bean = ((DownloadFileInfoBean) intent.getExtras().getSerializable("download_extra_bean"));
        LogUtils.e(bean == null ? "获取下载信息失败" : bean.toString());
        if (bean == null) {
            return;
        }

        for (DownloadListener listener : listeners) {
            listener.onDownloadUpdate(bean);
        }
    }
}
