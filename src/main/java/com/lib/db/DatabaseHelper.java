/*
 * Keeps one process-wide ORMLite SQLite helper for the database file "my.db", hands out per-entity
 * DAOs from a cache, and builds the schema. getHelper creates the single instance from the
 * application context, so every caller shares one connection source and one DAO map. Entity
 * classes registered with addBean get tables alongside the cache table when onCreate or onUpgrade
 * runs, so they must be registered before the database is first opened. An upgrade drops every
 * known table and recreates it, so stored rows are lost whenever VERSION rises.
 */
package com.lib.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;

import com.lib.db.entity.BaseEntity;
import com.lib.db.entity.CacheBean;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DatabaseHelper extends OrmLiteSqliteOpenHelper {
    private static final String DATABASE_NAME = "my.db";
    /**
     * Raising this value makes the open helper call onUpgrade, which drops and recreates the
     * tables.
     */
    private static final int VERSION = 2;

    /**
     * DAOs are keyed by the entity's simple class name, so the first DAO stored for a name is
     * returned for any class with that same simple name.
     */
    private Map<String, Dao> daos = new HashMap();
    /**
     * Entity classes added through addBean, read only by onCreate and onUpgrade.
     */
    private List<Class> mTableList = new ArrayList<>();

    private static DatabaseHelper instance;

    private DatabaseHelper(Context context) {
        super(context, DATABASE_NAME, null, VERSION);
    }

    public static synchronized DatabaseHelper getHelper(Context context) {
        // The application context keeps the singleton from holding an Activity; once the instance
        // exists, the context passed on later calls is not used.
        context = context.getApplicationContext();
        if (instance == null) {
            synchronized (DatabaseHelper.class) {
                if (instance == null)
                    instance = new DatabaseHelper(context);
            }
        }
        return instance;
    }

    /**
     * Null is ignored and duplicates are not filtered, so a class added twice is passed to
     * createTable twice.
     */
    public <T extends BaseEntity> void addBean(Class classBean) {
        if (classBean == null) {
            return;
        }
        mTableList.add(classBean);

    }

    @Override
    public void close() {
        super.close();
        for (String key : daos.keySet()) {
            Dao d = daos.get(key);
        }
    }

    /**
     * Returns the cached DAO for the class's simple name, or asks ORMLite for one on a miss and
     * stores it; synchronized so two threads cannot both build and store a DAO for the same name.
     */
    @Override
    public synchronized Dao getDao(Class clazz) throws SQLException {
        Dao dao = null;
        String className = clazz.getSimpleName();

        if (daos.containsKey(className)) {
            dao = daos.get(className);
        }
        if (dao == null) {
            dao = super.getDao(clazz);
            daos.put(className, dao);
        }
        return dao;
    }

    @Override
    public void onCreate(SQLiteDatabase database, ConnectionSource connectionSource) {
        try {
            // The cache table is always created first, then each registered class in registration
            // order; an SQLException stops the loop and is only printed, so later tables are not
            // created.
            TableUtils.createTable(connectionSource, CacheBean.class);
            for (Class clazz : mTableList) {
                TableUtils.createTable(connectionSource, clazz);
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase database, ConnectionSource connectionSource, int oldVersion, int newVersion) {
        try {
            // The true flag ignores errors, so a table that was never created does not stop the
            // drop of the rest.
            TableUtils.dropTable(connectionSource, CacheBean.class, true);
            for (Class clazz : mTableList) {
                TableUtils.dropTable(connectionSource, clazz, true);
            }
            // Recreates from the current registration list, so the new schema reflects the classes
            // added in this process.
            onCreate(database, connectionSource);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }


}
