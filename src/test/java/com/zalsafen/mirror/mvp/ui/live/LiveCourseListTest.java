/*
 * Tests the live list opened from Home's live "more" link. It checks row order and status texts,
 * and a status that turns when a refreshed live reaches its start. It also checks that an empty
 * next page adds nothing and that tapping an ended row differs from tapping an upcoming one.
 * Finally it covers subscribing from a row with a calendar reminder and a confirmed cancel.
 * openList does the navigation and waits for the first page. The only live start time the tests
 * move is restored in a finally block.
 */
package com.zalsafen.mirror.mvp.ui.live;

import android.content.ContentValues;
import android.content.Intent;
import android.provider.CalendarContract;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zalsafen.mirror.R;
import com.zalsafen.mirror.Stage;
import com.zalsafen.mirror.data.resp.course.LiveCourseResp;
import com.zalsafen.mirror.mvp.ui.course.CourseDetailsActivity;
import com.zalsafen.mirror.mvp.ui.course.CourseScreens;
import com.zalsafen.mirror.mvp.ui.main.MainActivity;
import com.zalsafen.mirror.mvp.ui.main.MainScreen;
import com.zalsafen.mirror.mvp.ui.main.fragment.HomeFragment;
import com.zalsafen.mirror.mvp.ui.main.fragment.home.adapter.HomeLiveCourseAdapter;
import com.zalsafen.mirror.standin.MirrorApiServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import static com.zalsafen.mirror.mvp.ui.course.CourseScreens.row;
import static com.zalsafen.mirror.mvp.ui.course.CourseScreens.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.zalsafen.mirror.Stage.lastToast;

@RunWith(RobolectricTestRunner.class)
public class LiveCourseListTest {
    private final MirrorApiServer server = Stage.server();

    @After
    public void close() {
        // Destroys every screen opened through CourseScreens.
        CourseScreens.closeAll();
    }

    @Test
    public void homesMoreListsTheLivesWhoseStateTurnsAtTheStartAndOpensOnlyThoseNotEnded() {
        LiveCourseListActivity list = openList("13900080101");
        RecyclerView rows = list.findViewById(R.id.rv_course);
        // There are four lives. The first three show status texts, while the last row's status
        // view is hidden; tapping that row later only shows a toast.
        assertEquals(Arrays.asList("午间燃脂直播", "晚间力量直播", "睡前瑜伽直播", "清晨拉伸直播"), texts(rows, R.id.item_title_tv));
        assertEquals(Arrays.asList("直播中", "立即预约", "立即预约"), texts(rows, R.id.item_live_status_tv).subList(0, 3));
        assertEquals(View.GONE, row(rows, 3).findViewById(R.id.item_live_status_tv).getVisibility());
        assertTrue(Stage.texts(list).contains("直播课程"));

        // Kept so that the wait below can tell by identity when the refresh has replaced the item
        // at position 1.
        LiveCourseResp before = ((HomeLiveCourseAdapter) rows.getAdapter()).getData().get(1);
        SmartRefreshLayout refresh = list.findViewById(R.id.smart_refresh);
        // Live 202 is moved to start in 6 seconds before the refresh.
        server.catalog().startLiveIn(202, 6);
        try {
            refresh.autoRefresh();
            Stage.waitUntil(() -> ((HomeLiveCourseAdapter) rows.getAdapter()).getData().get(1) != before);
            // Right after the refresh the row still offers subscribing. It then turns to the
            // running text when the start time passes, with no further refresh.
            assertEquals("立即预约", texts(rows, R.id.item_live_status_tv).get(1));
            Stage.waitUntil(() -> "直播中".equals(texts(rows, R.id.item_live_status_tv).get(1)));
            // Once the refresh has closed, the next page (empty) adds nothing.
            Stage.waitUntil(refresh::autoLoadMore);
            // The page value is compared as a string, so it matches whether it was recorded as a
            // number or as text.
            Stage.waitUntil(() -> "2".equals(String.valueOf(last(server.paramsOf("v1/live/list")).get("page"))));
            Stage.idleFor(500);
            // The empty second page leaves the count at four.
            assertEquals(4, rows.getAdapter().getItemCount());

            row(rows, 3).performClick();
            // The last row only shows a toast and starts no screen.
            assertEquals("已结束", lastToast());
            assertNull(shadowOf(list).getNextStartedActivity());
            row(rows, 1).performClick();
            Intent detail = Stage.nextStarted(list);
            assertEquals(CourseDetailsActivity.class.getName(), detail.getComponent().getClassName());
            // Row 1 opens CourseDetailsActivity with live id 202 in key_int and key_boolean true.
            assertEquals(202, detail.getIntExtra("key_int", 0));
            assertTrue(detail.getBooleanExtra("key_boolean", false));
        } finally {
            // Puts live 202 back two hours ahead for other tests.
            server.catalog().startLiveIn(202, 7200);
        }
    }

    @Test
    public void subscribingFromARowIsStoredAndRemindedAndCancellingAsksThenRemovesBoth() {
        DeviceCalendar calendar = DeviceCalendar.install();
        String phone = "13900080102";
        LiveCourseListActivity list = openList(phone);
        RecyclerView rows = list.findViewById(R.id.rv_course);
        // The row's data is kept so the reminder time can be checked against its start time.
        LiveCourseResp live = ((HomeLiveCourseAdapter) rows.getAdapter()).getData().get(2);

        // The status text in the row acts as the subscribe button.
        row(rows, 2).findViewById(R.id.item_live_status_tv).performClick();
        Stage.waitUntil(() -> server.catalog().isSubscribed(phone, 203) && calendar.rows("events").size() == 1);
        assertEquals("已预约", texts(rows, R.id.item_live_status_tv).get(2));
        ContentValues event = calendar.rows("events").get(0);
        assertEquals("睡前瑜伽直播(林悦)", event.getAsString(CalendarContract.Events.TITLE));
        // The event ends at the live's start, converted from seconds to milliseconds: a start of
        // 5000 s gives 5,000,000.
        assertEquals(live.getLive_start_time() * 1000L, (long) event.getAsLong(CalendarContract.Events.DTEND));

        // A second tap asks for confirmation first; confirming removes both the server
        // subscription and the calendar event.
        row(rows, 2).findViewById(R.id.item_live_status_tv).performClick();
        assertTrue(Stage.texts(list).contains(list.getString(R.string.sure)));
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_positive_btn).performClick();
        Stage.waitUntil(() -> !server.catalog().isSubscribed(phone, 203) && calendar.eventTitles().isEmpty());
        assertEquals("立即预约", texts(rows, R.id.item_live_status_tv).get(2));
        assertEquals(Collections.emptyList(), calendar.eventTitles());
    }

    /**
     * Returns the most recently recorded call; it throws if there are none.
     */
    private static Map<String, Object> last(List<Map<String, Object>> calls) {
        return calls.get(calls.size() - 1);
    }

    /** Opens the main screen and, from Home's live "more", the live list once its first page has arrived. */
    private static LiveCourseListActivity openList(String phone) {
        MainActivity main = CourseScreens.openMain(phone);
        Stage.waitUntil(() -> MainScreen.page(main, HomeFragment.class) != null && MainScreen.page(main, HomeFragment.class)
                .getView().findViewById(R.id.csl_live).getVisibility() == View.VISIBLE);
        MainScreen.page(main, HomeFragment.class).getView().findViewById(R.id.home_live_zone_more_tv).performClick();
        LiveCourseListActivity list = CourseScreens.launch(Stage.nextStarted(main));
        RecyclerView rows = list.findViewById(R.id.rv_course);
        // Waits for more than one row, so the first page has arrived before the list is returned.
        Stage.waitUntil(() -> rows.getAdapter().getItemCount() > 1);
        return list;
    }
}
