/*
 * Generic CRUD wrapper over an ORMLite DAO for any BaseEntity subclass with an integer id. The
 * constructor resolves the DAO once through the shared DatabaseHelper, using the runtime class of
 * the sample bean it is given. Subclasses such as CacheDao express filters as column-to-value
 * maps. Every method catches all exceptions, prints them and returns a neutral value (null, -1, 0
 * or nothing), so callers cannot tell a failure from an empty result.
 */
package com.lib.db.dao;

import android.content.Context;
import android.text.TextUtils;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.UpdateBuilder;
import com.j256.ormlite.stmt.Where;

import com.lib.db.DatabaseHelper;
import com.lib.db.entity.BaseEntity;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class BaseDao<T extends BaseEntity> {
    protected Context context;
    private DatabaseHelper helper;
    private Dao<T, Integer> dao;
    private T bean;

    /**
     * @param bean    传入实体bean
     */
    public BaseDao(Context context, T bean) {
        try {
            this.bean = bean;
            this.context = context;
            helper = DatabaseHelper.getHelper(context);
            // The DAO is chosen by bean.getClass(), so a subclass instance maps to the subclass's
            // table; if this throws, dao stays null and every later call fails inside its own
            // catch.
            dao = helper.getDao(bean.getClass());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /*
     * 查询最后插入的 id
     */
    private int queryLastId() {
        // Finds the largest id by sorting ids descending and taking one row; 0 means the table is
        // empty or the query failed.
        int id = 0;
        try {
            QueryBuilder<T, Integer> queryBuilder = dao.queryBuilder();
            queryBuilder.selectColumns("id");
            queryBuilder.orderBy("id", false).offset(Long.valueOf(0)).limit(Long.valueOf(1));
            List<T> lists = queryBuilder.query();
            if (lists != null && lists.size() > 0) {
                id = lists.get(0).getId();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return id;
    }

    /*
     * 按 id 查询某条数据
     */
    @SuppressWarnings("unchecked")
    public T queryById(int id) {
        try {
            return (T) dao.queryForId(id);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 保存实体，如果存在id执行更新;如果不存在id执行添加
     */
    public synchronized int saveOrUpdate(T bean) {
        try {
            // createOrUpdate inserts when the id is the default 0 or not yet in the table, and
            // updates the matching row otherwise.
            Dao.CreateOrUpdateStatus status = dao.createOrUpdate(bean);
            if (status.getNumLinesChanged() > 0) {//表示执行了更新或插入
                // Returns the bean's own id when it is set, else the highest id in the table; e.g.
                // a new row stored as id 8 returns 8 either way.
                return bean.getId() != 0 ? bean.getId() : queryLastId();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // -1 means no row changed or an exception was caught.
        return -1;
    }

    /**
     * 按条件更新字段：itemMap 为要更新的字段和值，whereMap 为条件
     */
    public void updateWhere(Map<String, Object> itemMap, Map<String, Object> whereMap) {
        // Each itemMap entry becomes one SET column = value, and whereMap entries are joined with
        // AND; a null or empty whereMap leaves no WHERE clause, so the update touches every row.
        try {
            UpdateBuilder<T, Integer> updateBuilder = dao.updateBuilder();
            if (itemMap != null && itemMap.size() > 0) {
                Iterator it = itemMap.keySet().iterator();
                while (it.hasNext()) {
                    String key = (String) it.next();
                    updateBuilder.updateColumnValue(key, itemMap.get(key));
                }
            }
            if (whereMap != null && whereMap.size() > 0) {
                Where<T, Integer> where = updateBuilder.where();
                Iterator it = whereMap.keySet().iterator();
                while (it.hasNext()) {
                    String key = (String) it.next();
                    where.eq(key, whereMap.get(key));
                    // and() is placed only between conditions, never after the last key; with one
                    // key the clause is just key = value.
                    if (it.hasNext()) {
                        where.and();
                    }
                }
            }
            updateBuilder.update();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /*
     * 按 id 删除某条数据
     */
    public void deleteById(int id) {
        try {
            dao.deleteById(id);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 根据条件删除
     */
    public void deleteWhere(Map<String, Object> map) {
        try {
            // As in updateWhere, a null or empty map leaves no WHERE clause, so delete() removes
            // every row in the table.
            DeleteBuilder<T, Integer> deleteBuilder = dao.deleteBuilder();
            if (map != null && map.size() > 0) {
                Where<T, Integer> where = deleteBuilder.where();
                Iterator it = map.keySet().iterator();
                while (it.hasNext()) {
                    String key = (String) it.next();
                    where.eq(key, map.get(key));
                    if (it.hasNext()) {
                        where.and();
                    }
                }
            }
            deleteBuilder.delete();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /*
     * 按条件查询某条数据
     */
    protected List<T> queryWhere(Map<String, Object> typeItem, String orderColumn, boolean isAscending) {
        // Returns null rather than an empty list when the query throws; a null or empty filter
        // selects all rows, and an empty orderColumn leaves the row order to the database.
        List<T> lists = null;
        try {
            QueryBuilder<T, Integer> queryBuilder = dao.queryBuilder();
            if (typeItem != null && typeItem.size() > 0) {
                Where<T, Integer> where = queryBuilder.where();
                Iterator<String> it = typeItem.keySet().iterator();
                int i = 0;
                while (it.hasNext()) {
                    // The counter adds and() before every condition except the first, giving the
                    // same joining as the hasNext checks in the update and delete builders.
                    if (i != 0) {
                        where.and();/*加 and 表示在这个前查询添加条件*/
                    }
                    String key = it.next();
                    where.eq(key, typeItem.get(key));
                    i++;
                }
            }
            if (!TextUtils.isEmpty(orderColumn)) {
                queryBuilder.orderBy(orderColumn, isAscending);
            }
            lists = queryBuilder.query();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return lists;
    }

}
