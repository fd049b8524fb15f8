/*
 * Checks the collections list against courses the server records as collected: their order, the AI
 * tag, the paging parameters, an empty second page and removing one entry. Courses 103, 101 and
 * 106 are collected in that order, so the expected titles follow the reverse order, newest first.
 * titles reads the adapter's data, and only single rows are read through view holders.
 */
package com.zalsafen.mirror.mvp.ui.personal.ui.personaldata;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zalsafen.mirror.R;
import com.zalsafen.mirror.Stage;
import com.zalsafen.mirror.data.resp.collect.CollectListResp;
import com.zalsafen.mirror.mvp.ui.personal.ui.personaldata.adapter.CollListAdapter;
import com.zalsafen.mirror.standin.MirrorApiServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class CollectionTest {
    private final MirrorApiServer server = Stage.server();

    @After
    public void clear() {
        Stage.closeAll();
        server.clearFailures();
    }

    /**
     * Reads the titles from the adapter's data, not from row views, so items that have no bound
     * view are still counted.
     */
    private static List<String> titles(RecyclerView list) {
        List<String> titles = new ArrayList<>();
        for (CollectListResp item : ((CollListAdapter) list.getAdapter()).getData()) {
            titles.add(item.getTitle());
        }
        return titles;
    }

    @Test
    public void collectedCoursesAreListedLastCollectedFirstAndOneCanBeRemoved() {
        String phone = "13900110501";
        Stage.signIn(phone, 20 * 86400L);
        // Collected in the order 103, 101, 106, so last-collected-first lists 106, 101, 103.
        for (int id : new int[]{103, 101, 106}) {
            server.catalog().collect(phone, id);
        }
        CollectionActivity screen = ProfileRig.open(CollectionActivity.class);
        RecyclerView list = screen.findViewById(R.id.rv_collec);
        Stage.waitUntil(() -> list.getAdapter().getItemCount() == 3);
        // The item count can match before rows are bound; idling lets view holders exist before
        // they are read.
        Stage.idleFor(100);
        assertEquals(Arrays.asList("进阶燃脂挑战", "晨间唤醒瑜伽", "哑铃全身力量"), titles(list));
        assertEquals("晨间唤醒瑜伽", ((TextView) list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.item_title_tv)).getText().toString());
        // Only the AI course of the two carries the AI tag.
        assertEquals(View.VISIBLE, list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.item_tag_iv).getVisibility());
        assertEquals(View.GONE, list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.item_tag_iv).getVisibility());
        // The last recorded request is the first-page load, and its params are compared as
        // strings.
        Map<String, Object> firstPage = server.paramsOf("v1/collect/list").get(server.paramsOf("v1/collect/list").size() - 1);
        assertEquals("1", firstPage.get("page"));
        assertEquals("20", firstPage.get("page_size"));

        // The next page is empty, so nothing is added.
        assertTrue(((SmartRefreshLayout) screen.findViewById(R.id.smart_refresh)).autoLoadMore());
        Stage.waitUntil(() -> Stage.texts(screen).contains("加载完成"));
        assertEquals("2", server.paramsOf("v1/collect/list").get(server.paramsOf("v1/collect/list").size() - 1).get("page"));
        assertEquals(3, list.getAdapter().getItemCount());

        // Removing position 1 (course 101) must unmark it on the server and leave 103 collected.
        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.item_collect_iv).performClick();
        Stage.waitUntil(() -> list.getAdapter().getItemCount() == 2);
        assertFalse(server.catalog().isCollected(phone, 101));
        assertTrue(server.catalog().isCollected(phone, 103));
        assertEquals(Arrays.asList("进阶燃脂挑战", "哑铃全身力量"), titles(list));
    }
}
