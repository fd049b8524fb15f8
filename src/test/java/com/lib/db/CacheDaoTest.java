/*
 * Checks that CacheDao keeps one entry per path and type pair. A second replace for the same pair
 * overwrites the first, another type is stored separately, and after a delete findCache returns
 * null for that pair.
 */
package com.lib.db;

import com.lib.db.dao.CacheDao;
import com.lib.db.entity.CacheBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
public class CacheDaoTest {

    @Test
    public void cacheStoresAResponseReplacesItAndReadsItBack() {
        CacheDao cache = new CacheDao(RuntimeEnvironment.getApplication());
        cache.replaceCache("v1/index/data", CacheBean.TYPE_ONE, "{\"code\":200}");
        // Same path and type as the line before, so this call must overwrite that entry rather
        // than add a second one.
        cache.replaceCache("v1/index/data", CacheBean.TYPE_ONE, "{\"code\":201}");
        cache.replaceCache("v1/index/data", CacheBean.TYPE_TWO, "{\"other\":1}");

        assertEquals("{\"code\":201}", cache.findCache("v1/index/data", CacheBean.TYPE_ONE).getJson());
        assertEquals("{\"other\":1}", cache.findCache("v1/index/data", CacheBean.TYPE_TWO).getJson());

        cache.deleteCache("v1/index/data", CacheBean.TYPE_ONE);
        assertNull(cache.findCache("v1/index/data", CacheBean.TYPE_ONE));
    }
}
