/*
 * Static entry points that start, pause and cancel downloads by sending intents to
 * DownloadService, plus package-level access to the service's shared task list.
 * sendUpdateBroadcast is the single path for updates: it first copies the bean's fields into the
 * listed task with the same URL, then sends an explicit broadcast to AppDownloadReceiver in the
 * same package.
 */
package com.lib.http.download.service.service;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.lib.db.DatabaseHelper;
import com.lib.http.download.db.DownloadFileEntity;
import com.lib.http.download.info.DownloadFileInfoBean;
import com.lib.http.download.service.receiver.AppDownloadReceiver;
import com.lib.utils.io.SerialCopy;

import java.util.List;

public class DownloadServiceHelper {

    public static void createTable(Context ctx) {
        DatabaseHelper.getHelper(ctx).addBean(DownloadFileEntity.class);
    }

    /**
     * 下载暂停所有请求
     */
    public static void requestPauseAll(Context ctx) {
        Intent service = new Intent(ctx, DownloadService.class);

        Bundle bundle = new Bundle();
        // Stored as a serializable Integer, which the service's getInt still reads as 6.
        bundle.putSerializable(DownloadService.EXTRA_DOWNLOAD_STATUS, DownloadService.STATUS_PAUSE_ALL);
        service.putExtras(bundle);
        ctx.startService(service);

    }

    public static void startDownload(Context ctx, DownloadFileInfoBean bean) {
        if (ctx == null || bean == null)
            return;

        // State 1 keeps the service from reading this request as a pause, which it does when the
        // incoming bean carries 5.
        bean.setState(1);// 标记下载状态
        startDownloadService(ctx, bean);
    }

    private static void startDownloadService(Context ctx, DownloadFileInfoBean bean) {
        if (ctx == null || bean == null)
            return;

        Intent service = new Intent(ctx, DownloadService.class);
        // 传递任务信息
        Bundle b = new Bundle();
        b.putSerializable(DownloadService.EXTRA_DOWNLOAD_BEAN, bean);
        service.putExtras(b);
        // 开启任务下载服务
        ctx.startService(service);
    }

    public static void cancelDownload(Context ctx, DownloadFileInfoBean info) {
        if (ctx == null || info == null) {
            return;
        }

        // 5: 暂停
        info.setState(5);
        // Sent as a plain task request carrying state 5, which the service handles by pausing the
        // listed task with the same URL.
        startDownloadService(ctx, info);
    }

    public static List<DownloadFileInfoBean> getTasksCopy() {
        synchronized (DownloadService.tasks) {
            // The deep copy is taken under the lock, so callers get a snapshot they can read or
            // change without touching the live tasks.
            return SerialCopy.deepCopy(DownloadService.tasks);
        }
    }

    /**
     * Returns the live list; callers must synchronize on it.
     */
    static List<DownloadFileInfoBean> getTasks() {
        return DownloadService.tasks;
    }

    static void addTasksFrom(List<DownloadFileEntity> list) {
        synchronized (DownloadService.tasks) {
            if (list != null) {
                for (DownloadFileEntity item : list) {
                    DownloadService.tasks.add(new DownloadFileInfoBean(item));
                }
            }
        }
    }

    static void sendUpdateBroadcast(Context ctx, DownloadFileInfoBean bean) {
        if (bean == null) {
            return;
        }

        // 刷新后台线程的下载状态
        updateTask(bean);
        // 通知前台界面更新显示
        Intent intent = new Intent();
        intent.setAction(DownloadService.ACTION_DOWNLOAD_UPDATE);
        Bundle b = new Bundle();
        b.putSerializable(DownloadService.EXTRA_DOWNLOAD_BEAN, bean);
        intent.putExtras(b);
        // An explicit component sends the broadcast only to this app's AppDownloadReceiver.
        intent.setComponent(new ComponentName(ctx.getPackageName(), AppDownloadReceiver.class.getName()));
        ctx.sendBroadcast(intent);

    }

    /**
     * Matches on URL equality alone, skips listed tasks that have no URL, and returns the first
     * match as the listed instance itself.
     */
    static DownloadFileInfoBean findSameTask(DownloadFileInfoBean bean) {
        if (bean == null) {
            return null;
        }

        // 查找相同的任务下载
        List<DownloadFileInfoBean> list = getTasks();
        synchronized (list) {
            for (DownloadFileInfoBean b : list) {
                if (b.getUrl() == null) {
                    continue;
                }

                if (b.getUrl().equals(bean.getUrl())) {
                    return b;
                }
            }
        }

        return null;
    }

    /**
     * If no listed task shares the URL, nothing changes.
     */
    public static void updateTask(DownloadFileInfoBean bean) {
        DownloadFileInfoBean task = findSameTask(bean);
        if (task != null) {
            task.copyFrom(bean);
        }
    }
}
