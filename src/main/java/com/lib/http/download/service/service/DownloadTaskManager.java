/*
 * Process-wide singleton around the download DAO. It restores saved tasks into the service's list,
 * saves or updates a task's row and stores the returned id on the bean, and deletes a task's row,
 * temp file and list entry. init must run before the other methods, as DownloadService.onCreate
 * does, because dao starts as null. Each method synchronizes on the manager.
 */
package com.lib.http.download.service.service;

import android.content.Context;

import com.lib.http.download.db.DownloadFileDao;
import com.lib.http.download.db.DownloadFileEntity;
import com.lib.http.download.info.DownloadFileInfoBean;

import java.io.File;
import java.util.List;

/**
 * 下载文件任务管理器类
 */
class DownloadTaskManager {
    /**
     * The holder defers creation until the first getInstance call, and class loading ensures only
     * one instance exists.
     */
    private static class SingletonHolder {
        static final DownloadTaskManager INSTANCE = new DownloadTaskManager();
    }

    public static DownloadTaskManager getInstance() {
        return SingletonHolder.INSTANCE;
    }

    private DownloadTaskManager() {

    }

    private DownloadFileDao dao = null;

    public void init(Context context) {
        dao = new DownloadFileDao(context);
    }

    public void restoreTasks() {
        synchronized (this) {
            List<DownloadFileEntity> list = dao.queryLastId();
            if (list == null)
                return;
            DownloadServiceHelper.addTasksFrom(list);
        }
    }

    public void deleteTask(DownloadFileInfoBean b) {
        synchronized (this) {
            if (b != null) {
                try {
                    dao.deleteById(b.getId());

                    File tempFile = new File(b.getSaveDir(), b.getFileName() + "_temp");
                    if (tempFile.exists()) {
                        tempFile.delete();
                    }

                    // Removes the listed instance that shares the bean's URL, which may differ
                    // from the deserialized bean passed in.
                    DownloadServiceHelper.getTasks().remove(DownloadServiceHelper.findSameTask(b));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public void saveTask(DownloadFileInfoBean b) {
        synchronized (this) {
            if (b == null)
                return;
            // The id returned by saveOrUpdate is stored on the bean; deleteTask later uses it to
            // remove the row.
            int id = dao.saveOrUpdate(new DownloadFileEntity(b));
            b.setId(id);
        }
    }
}
