/*
 * Wraps one private SharedPreferences file in a lazily created singleton with string, boolean and
 * int accessors; get and put are aliases of getString and putString. init(Context) must run first,
 * because every accessor reads the prefs field it sets.
 */
package com.lib.utils.prefs;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 应用偏好存储，所有键存于同一文件；使用前需在Application中init(Context)
 */
public class PrefsManager {
    private static final String FILE_NAME = "mirror_prefs";
    /**
     * Null until init(Context); any get or put before then throws NullPointerException.
     */
    private SharedPreferences prefs;

    private static class InstanceHolder {
        static final PrefsManager instance = new PrefsManager();
    }

    public static PrefsManager getInstance() {
        return InstanceHolder.instance;
    }

    /**
     * 已初始化的实例
     */
    public static PrefsManager init() {
        // Returns the same singleton without touching prefs; only init(Context) opens the file.
        return getInstance();
    }

    public void init(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public String getString(String key, String defValue) {
        return prefs.getString(key, defValue);
    }

    public String get(String key, String defValue) {
        return getString(key, defValue);
    }

    public void putString(String key, String value) {
        // apply updates memory at once and writes to disk in the background, so a following get
        // sees the new value.
        prefs.edit().putString(key, value).apply();
    }

    public void put(String key, String value) {
        putString(key, value);
    }

    public boolean getBoolean(String key, boolean defValue) {
        return prefs.getBoolean(key, defValue);
    }

    public void putBoolean(String key, boolean value) {
        prefs.edit().putBoolean(key, value).apply();
    }

    public int getInt(String key, int defValue) {
        return prefs.getInt(key, defValue);
    }

    public void putInt(String key, int value) {
        prefs.edit().putInt(key, value).apply();
    }
}
