package com.zalsafen.mirror.mvp.ui.course;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zalsafen.mirror.R;
import com.zalsafen.mirror.Stage;
import com.zalsafen.mirror.mvp.ui.main.MainActivity;
import com.zalsafen.mirror.mvp.ui.main.MainScreen;
import com.zalsafen.mirror.mvp.ui.main.fragment.HomeFragment;
import com.zalsafen.mirror.standin.MirrorApiServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

import static com.zalsafen.mirror.mvp.ui.course.CourseScreens.courseTab;
import static com.zalsafen.mirror.mvp.ui.course.CourseScreens.openList;
import static com.zalsafen.mirror.mvp.ui.course.CourseScreens.row;
import static com.zalsafen.mirror.mvp.ui.course.CourseScreens.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CourseListTest {
    /**
     * Obtained once per test instance; used to read recorded request parameters, to check
     * collected state per phone and to make a path fail.
     */
    private final MirrorApiServer server = Stage.server();

    @After
    public void clear() {
        // Drops any failure set with failPath, as aFailedListLoadShowsTheEmptyState does, so that
        // later list loads answer normally.
        server.clearFailures();
        // Destroys every screen opened through CourseScreens, newest first, so no activity stays
        // alive into the next test.
        CourseScreens.closeAll();
    }

    @Test
    public void theFilterOfACategoryListReturnsToTheListWithTheChosenFilter() {
        // Each test uses its own phone number, so per-user server state such as collected courses
        // stays separate between tests.
        MainActivity main = CourseScreens.openMain("13900070201");
        View tab = courseTab(main);
        // Row 2 of the tab's category list starts this list; the filtered request later carries
        // category "3" for it.
        row(tab.findViewById(R.id.rv_course), 2).performClick();
        // openList waits until more than one row has arrived, so the three-title assertion sees a
        // loaded first page.
        CourseListActivity list = openList(main);
        RecyclerView rows = list.findViewById(R.id.rv_course);
        assertEquals(Arrays.asList("晨间唤醒瑜伽", "阴瑜伽修复", "周末流瑜伽"), texts(rows, R.id.item_title_tv));

        list.findViewById(R.id.filter_btn).performClick();
        // Robolectric only records the started-for-result intent, so the test launches the
        // selection screen itself from that intent.
        Intent forResult = shadowOf(list).getNextStartedActivityForResult().intent;
        CourseSelectionActivity selection = (CourseSelectionActivity) CourseScreens.launch(forResult);
        // The list's category comes preselected; 45 minutes is added.
        row(selection.findViewById(R.id.duration_rcy), 3).performClick();
        selection.findViewById(R.id.confirm_btn).performClick();
        // Confirming must finish the selection screen with a result; receiveResult then feeds its
        // code and intent back to the list, as the system would.
        assertTrue(selection.isFinishing());
        shadowOf(list).receiveResult(forResult, shadowOf(selection).getResultCode(), shadowOf(selection).getResultIntent());

        // The filtered reload is asynchronous, so the test waits for exactly one row before
        // reading titles.
        Stage.waitUntil(() -> rows.getAdapter().getItemCount() == 1);
        assertEquals(Arrays.asList("周末流瑜伽"), texts(rows, R.id.item_title_tv));
        // The last list request carries category "3" from tab row 2 and duration "4" from duration
        // row 3; both are compared as strings.
        Map<String, Object> sent = last(server.paramsOf("v1/course/list"));
        assertEquals("3", sent.get("category"));
        assertEquals("4", sent.get("duration"));
        // A text view on the list must still equal this exact string after the filtered reload.
        assertTrue(Stage.texts(list).contains("瑜伽"));
    }

    @Test
    public void theHotListFromHomeLoadsMorePagesAndRefreshStartsOver() {
        MainActivity main = CourseScreens.openMain("13900070202");
        // Waits until the Home fragment exists and its hot-course zone is visible before clicking
        // that zone's "more" link.
        Stage.waitUntil(() -> MainScreen.page(main, HomeFragment.class) != null && MainScreen.page(main, HomeFragment.class)
                .getView().findViewById(R.id.csl_course_hot).getVisibility() == View.VISIBLE);
        View home = MainScreen.page(main, HomeFragment.class).getView();
        home.findViewById(R.id.home_hot_course_zone_more_tv).performClick();
        CourseListActivity list = openList(main);
        RecyclerView rows = list.findViewById(R.id.rv_course);
        // The first page holds 10 rows. Load-more brings the count to 12, so positions 8 to 11
        // cover the end of page 1 and both rows of page 2.
        assertEquals(10, rows.getAdapter().getItemCount());
        assertEquals(Arrays.asList("HIIT 燃脂训练", "进阶燃脂挑战", "晨间唤醒瑜伽"), texts(rows, R.id.item_title_tv).subList(0, 3));
        assertTrue(Stage.texts(list).contains(list.getString(R.string.course_list_title)));

        SmartRefreshLayout refresh = list.findViewById(R.id.smart_refresh);
        refresh.autoLoadMore();
        Stage.waitUntil(() -> rows.getAdapter().getItemCount() == 12);
        assertEquals(Arrays.asList("腹肌撕裂者", "HIIT 入门燃脂", "阴瑜伽修复", "全身深度拉伸"),
                texts(rows, R.id.item_title_tv).subList(8, 12));
        // These recorded values are Longs, so they are compared with 2L; the Home link sends tag
        // 2, and the load-more request asks for page 2.
        assertEquals(2L, last(server.paramsOf("v1/course/list")).get("page"));
        assertEquals(2L, last(server.paramsOf("v1/course/list")).get("tag"));

        // Idles one second of scheduler time before asking for a refresh.
        Stage.idleFor(1000);
        refresh.autoRefresh();
        // A refresh starts over: the count falls back to the 10 rows of page 1, and the last
        // request asks for page 1.
        Stage.waitUntil(() -> rows.getAdapter().getItemCount() == 10);
        assertEquals(1L, last(server.paramsOf("v1/course/list")).get("page"));
    }

    @Test
    public void collectingFromARowIsStoredAndShownInTheDetailWhereUncollectingUpdatesTheRow() {
        // Kept in a variable because the server's collected state is checked per phone.
        String phone = "13900070203";
        MainActivity main = CourseScreens.openMain(phone);
        View tab = courseTab(main);
        row(tab.findViewById(R.id.rv_course), 3).performClick();
        CourseListActivity list = openList(main);
        RecyclerView rows = list.findViewById(R.id.rv_course);
        assertEquals(Arrays.asList("下班拉伸放松", "全身深度拉伸"), texts(rows, R.id.item_title_tv));

        row(rows, 1).findViewById(R.id.item_collect_iv).performClick();
        // Waits both for the server to record course 112 as collected and for the row at position
        // 1 to switch its icon; the row at position 0 keeps the uncollected icon.
        Stage.waitUntil(() -> server.catalog().isCollected(phone, 112) && icon(rows, 1) == R.mipmap.ic_collction_ed);
        assertEquals(R.mipmap.ic_course_collection, icon(rows, 0));

        row(rows, 1).performClick();
        // The detail screen loads its own collected state, which must match the change made from
        // the row.
        CourseDetailsActivity detail = (CourseDetailsActivity) CourseScreens.launch(Stage.nextStarted(list));
        ImageView collect = detail.findViewById(R.id.course_collect_iv);
        Stage.waitUntil(() -> Stage.texts(detail).contains("全身深度拉伸"));
        assertEquals(R.mipmap.ic_collction_ed, shadowOf(collect.getDrawable()).getCreatedFromResId());

        collect.performClick();
        // Uncollecting in the detail updates both the server and the detail's icon. The list row
        // behind it must then also show the uncollected icon.
        Stage.waitUntil(() -> !server.catalog().isCollected(phone, 112)
                && shadowOf(collect.getDrawable()).getCreatedFromResId() == R.mipmap.ic_course_collection);
        Stage.waitUntil(() -> icon(rows, 1) == R.mipmap.ic_course_collection);
    }

    @Test
    public void aFailedListLoadShowsTheEmptyState() {
        MainActivity main = CourseScreens.openMain("13900070204");
        View tab = courseTab(main);
        // The failure is set before the category is tapped, so the list's first request already
        // gets the 500 answer.
        server.failPath("v1/course/list", 500, "课程列表暂时无法加载");
        row(tab.findViewById(R.id.rv_course), 0).performClick();
        // The screen is launched directly rather than through openList, because openList waits for
        // more than one row and this screen never gets that many.
        Activity list = CourseScreens.launch(Stage.nextStarted(main));
        Stage.waitUntil(() -> Stage.texts(list).contains(list.getString(R.string.g3_empty)));
        RecyclerView rows = list.findViewById(R.id.rv_course);
        // The single item is the empty-state row; no course title appears.
        assertEquals(1, rows.getAdapter().getItemCount());
        assertFalse(Stage.texts(list).contains("HIIT 燃脂训练"));
    }

    @Test
    public void theBackupListScreenShowsItsOwnLayout() {
        // The backup screen is launched directly with an explicit intent; only its title, list and
        // back button are checked.
        Activity backup = CourseScreens.launch(new Intent(RuntimeEnvironment.getApplication(), CourseListActivityBackup.class));
        assertTrue(Stage.texts(backup).contains(backup.getString(R.string.course_list_title)));
        assertEquals(View.VISIBLE, backup.findViewById(R.id.course_list_rcy).getVisibility());
        assertEquals(View.VISIBLE, backup.findViewById(R.id.top_back_btn).getVisibility());
    }

    /**
     * Scrolls the row into place and returns the resource id that Robolectric's shadow reports the
     * collect icon's drawable was created from.
     */
    private static int icon(RecyclerView rows, int position) {
        ImageView iv = row(rows, position).findViewById(R.id.item_collect_iv);
        return shadowOf(iv.getDrawable()).getCreatedFromResId();
    }

    /**
     * Returns the most recently recorded call; an empty list makes get(-1) throw.
     */
    private static Map<String, Object> last(List<Map<String, Object>> calls) {
        return calls.get(calls.size() - 1);
    }
}
