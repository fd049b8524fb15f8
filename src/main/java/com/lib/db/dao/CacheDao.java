/*
 * Stores cached JSON strings keyed by a cache id together with a numeric type. Lookups and deletes
 * match both the cache_id and type columns. replaceCache deletes any matching rows before
 * inserting a fresh one, so writes made through it keep at most one row per pair.
 */
package com.lib.db.dao;

import android.content.Context;

import com.lib.db.entity.CacheBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CacheDao extends BaseDao<CacheBean> {
    /**
     * 1000 * 60 * 60 = 3,600,000 milliseconds, computed in int and widened to long, which fits.
     */
    public static final long ONE_HOUR_MS = 1000 * 60 * 60;

    public CacheDao(Context context) {
        super(context, new CacheBean());
    }

    public void replaceCache(String cacheId, int type, String json) {
        // Deleting first makes a second write for the same pair replace the row rather than add
        // one; the new row gets a fresh generated id and the current time as its date.
        deleteCache(cacheId, type);
        CacheBean bean = new CacheBean();
        bean.setType(type);
        bean.setCacheId(cacheId);
        bean.setJson(json);
        saveOrUpdate(bean);
    }

    public CacheBean findCache(String cacheId, int type) {
        Map<String, Object> map = new HashMap<String, Object>(16);
        map.put("type", type);
        map.put("cache_id", cacheId);
        // No order column is given, so when several rows match, the database decides which one
        // comes first.
        List<CacheBean> lists = queryWhere(map, null, true);
        if (lists != null && lists.size() > 0) {
            return lists.get(0);
        }
        return null;
    }

    public void deleteCache(String cacheId, int type) {
        Map<String, Object> map = new HashMap<String, Object>(16);
        map.put("type", type);
        map.put("cache_id", cacheId);
        deleteWhere(map);
    }

}
