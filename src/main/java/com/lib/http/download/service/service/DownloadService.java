/*
 * Runs downloads on a pool of five worker threads and owns the static task list that the helper,
 * the task manager and the runnables share. Each start command carries either an action code (6
 * pause all, 7 cancel) or a task bean. A new URL is added to the list and queued, a listed URL is
 * paused or restarted, and a task whose final file already exists is reported done without
 * downloading. onCreate restores saved tasks from the database before commands are handled.
 */
package com.lib.http.download.service.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import io.reactivex.annotations.Nullable;
import com.lib.http.download.info.DownloadFileInfoBean;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 当多次使用service context.startService多次时，只会创建一次，直到调用 context.stopService()时，才销毁
 */
public class DownloadService extends Service {

    public static final String ACTION_DOWNLOAD_UPDATE = "com.download.download_update_action";
    public static final String EXTRA_DOWNLOAD_BEAN = "download_extra_bean";
    public static final String EXTRA_DOWNLOAD_STATUS = "download_extra_status";
    /**
     * These action codes travel under EXTRA_DOWNLOAD_STATUS, apart from the task state values 1 to
     * 5 carried inside the bean.
     */
    static final int STATUS_PAUSE_ALL = 6;
    static final int STATUS_CANCEL = 7;
    /**
     * One list for the whole process; code that reads or changes it synchronizes on the list
     * object itself.
     */
    static List<DownloadFileInfoBean> tasks = new ArrayList<>();
    private final String downloadTag;
    private ExecutorService executor;

    public DownloadService() {
        downloadTag = "downloadFile";
        // 创建固定线程个数缓冲池
        executor = Executors.newFixedThreadPool(5);
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * 暂停所有下载的任务
     */
    private void pauseAllTasks() {
        // State 5 makes each running DownloadRunnable leave its read loop at the next chunk.
        synchronized (tasks) {
            for (DownloadFileInfoBean task : tasks) {
                // 5: 暂停
                task.setState(5);
            }
        }
    }

    @Override
    public void onDestroy() {
        // shutdown stops new submissions but lets queued and running downloads finish.
        executor.shutdown();
        super.onDestroy();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // 初始化一些后续会用到的内容
        DownloadTaskManager.getInstance().init(this);
        // 恢复数据库中保存的下载任务
        DownloadTaskManager.getInstance().restoreTasks();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The whole command holds the list lock, so the lookup and the add cannot interleave with
        // another command or with helper calls.
        synchronized (tasks) {
            if (intent == null || intent.getExtras() == null) {
                return Service.START_STICKY;
            }
            // The default 0 means no action code, so the extras are handled as a task request.
            int action = intent.getExtras().getInt(EXTRA_DOWNLOAD_STATUS, 0);
            DownloadFileInfoBean curTaskBean = (DownloadFileInfoBean) intent.getExtras().getSerializable(EXTRA_DOWNLOAD_BEAN);
            if (action == STATUS_PAUSE_ALL) {
                pauseAllTasks();
                return Service.START_STICKY;
            } else if (action == STATUS_CANCEL) {
                // 暂停
                curTaskBean.setState(5);
                // 删除
                DownloadTaskManager.getInstance().deleteTask(curTaskBean);
                return Service.START_STICKY;
            }
            if (curTaskBean == null) {
                return Service.START_STICKY;
            }
            File saveFile = new File(curTaskBean.getSaveDir(), curTaskBean.getFileName());
            // A final file that exists counts as done, whatever its size.
            if (saveFile.exists()) {
                // 3: 已完成
                curTaskBean.setState(3);
                DownloadServiceHelper.sendUpdateBroadcast(getApplicationContext(), curTaskBean);
                return Service.START_STICKY;
            }
            // 添加后台任务列表，执行后台下载任务
            DownloadFileInfoBean sameTask = DownloadServiceHelper.findSameTask(curTaskBean);
            if (sameTask == null) {
                // Reached only for a URL that is not listed yet, since matching is by URL alone.
                tasks.add(curTaskBean);

                // 启动线程下载文件
                executor.execute(new DownloadRunnable(this, curTaskBean));
            } else {// 任务已存在
                // A request that arrives with state 5 pauses the listed task; cancelDownload sends
                // this. Otherwise the task is restarted unless it is already waiting to run (1) or
                // downloading (2).
                if (curTaskBean.getState() == 5) {
                    sameTask.setState(5);
                } else if (sameTask.getState() != 1 && sameTask.getState() != 2) {
                    // 不在下载中时重新启动线程下载文件
                    sameTask.setState(1);
                    executor.execute(new DownloadRunnable(this, sameTask));
                }
            }

            // 如果Service被系统杀死，则重新开启这个Service
            return Service.START_STICKY;
        }
    }

}
