/*
 * Row of the cache table holding a JSON payload with its cache id, type and optional url, stamped
 * with its creation time. The int constants are values callers pass as type, and CacheDao matches
 * rows on cache_id and type. Getters exist for type, json, url and date; cacheId has only a
 * setter.
 */
package com.lib.db.entity;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "cache")
public class CacheBean extends BaseEntity {
    public final static int TYPE_ONE = 1;
    public final static int TYPE_TWO = 2;
    public final static int TYPE_THREE = 3;
    public final static int TYPE_FOUR = 4;

    @DatabaseField(columnName = "cache_id")
    private String cacheId;
    @DatabaseField
    private int type;
    @DatabaseField
    private String url;
    /*json数据*/
    @DatabaseField
    private String json;
    /*记录添加时间*/
    @DatabaseField
    private long date = System.currentTimeMillis();

    public int getType() {
        return type;
    }

    public void setCacheId(String cacheId) {
        this.cacheId = cacheId;
    }

    /*json数据*/
    public void setJson(String json) {
        this.json = json;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }

    @Override
    public String toString() {
        return "DBCacheBean{" +
                "cache_id='" + cacheId + '\'' +
                ", type=" + type +
                ", url='" + url + '\'' +
                ", json='" + json + '\'' +
                ", date='" + date + '\'' +
                '}';
    }

    /*记录添加时间*/
    public void setDate(long date) {
        this.date = date;
    }

    /*缓存类型*/
    public void setType(int type) {
        this.type = type;
    }

    public String getJson() {
        return json;
    }

    public long getDate() {
        return date;
    }
}
