/*
 * BaseDao-backed access to stored DownloadFileEntity rows.
 */
package com.lib.http.download.db;

import android.content.Context;

import com.lib.db.dao.BaseDao;

import java.util.List;

public class DownloadFileDao extends BaseDao<DownloadFileEntity> {

    /**
     * One hour: 1000 * 3600 = 3,600,000 ms.
     */
    public static final long EXPIRE_MILLIS = 1000 * 3600;

    public DownloadFileDao(Context mContext) {
        super(mContext, new DownloadFileEntity());
    }

    public List<DownloadFileEntity> queryLastId() {
        try {
            // Any failure is printed and returns null, not an empty list.
            return queryWhere(null, "", true);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

}
