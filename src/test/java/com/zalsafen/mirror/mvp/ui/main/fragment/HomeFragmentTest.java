/*
 * Checks the Home tab of the main screen under Robolectric against the MirrorApiServer taken from
 * Stage. It covers the seeded feed, collecting a course, booking a live with a calendar reminder,
 * a countdown that turns a live on, a failed load recovered by pull-to-refresh, and reconnecting
 * to the last mirror. Each test opens MainActivity through MainScreen, then waits in loadedHome
 * until the hot-course section is visible. Rows are read through row, texts and iconOf, which
 * scroll a RecyclerView until the holder at a position is bound. Server failures, Stage screens
 * and three SPUtils keys outlive a test, so the @After hook resets them. Calendar is a
 * ContentProvider that keeps rows per table so that the booking test can read what the app wrote.
 */
package com.zalsafen.mirror.mvp.ui.main.fragment;

import android.Manifest;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.CalendarContract;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.lib.common.host.HostHelper;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zalsafen.mirror.R;
import com.zalsafen.mirror.Stage;
import com.zalsafen.mirror.data.resp.course.LiveCourseResp;
import com.zalsafen.mirror.mvp.ui.connect.Step1SearchMirrorActivity;
import com.zalsafen.mirror.mvp.ui.course.CourseDetailsActivity;
import com.zalsafen.mirror.mvp.ui.main.MainActivity;
import com.zalsafen.mirror.mvp.ui.main.MainScreen;
import com.zalsafen.mirror.mvp.ui.main.fragment.home.adapter.HomeLiveCourseAdapter;
import com.zalsafen.mirror.service.SocketCommunicationService;
import com.zalsafen.mirror.standin.MirrorApiServer;
import com.zalsafen.mirror.standin.MirrorStandIn;
import com.zalsafen.mirror.utils.user.UserInfoManager;
import com.zalsafen.mirror.widget.banner.CustomIndicatorBanner;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {
    /**
     * All seeding (addUser, setUserField, catalog) and failure injection in these tests go through
     * this reference.
     */
    private final MirrorApiServer server = Stage.server();

    @After
    public void clear() {
        Stage.closeAll();
        // A failPath left in place would make the home loads of later tests fail too.
        server.clearFailures();
        // SPUtils keeps its preferences in a static instance, which outlives the test's application.
        SPUtils.getInstance().remove("never_connect");
        // Only these three keys are written by the tests here, so no other preference is removed.
        SPUtils.getInstance().remove("last_mirror_ip");
        SPUtils.getInstance().remove("last_mirror_port");
    }

    @Test
    public void homeShowsTheSeededBannersLivesAndCoursesAndTheAddMirrorEntry() {
        // With never_connect set to true, the assertions at the end of this test expect the
        // add-device entry to be visible and the not-connected state text to show.
        SPUtils.getInstance().put("never_connect", true);
        MainActivity main = MainScreen.open("13900060101");
        // Waits until the hot-course section is visible; the failure test shows that it stays GONE
        // when no feed has arrived.
        View home = loadedHome(main);

        // The banner's ViewPager is its child 0, and its adapter count is the number of seeded
        // banners.
        ViewPager banner = (ViewPager) ((CustomIndicatorBanner) home.findViewById(R.id.home_banner_bv)).getChildAt(0);
        assertEquals(3, banner.getAdapter().getCount());
        // Clicking the first banner page should start CourseDetailsActivity for course 102. The
        // defaults 0 and true passed to the getters make a missing extra fail the checks.
        banner.getChildAt(0).performClick();
        Intent course = Stage.nextStarted(main);
        assertEquals(CourseDetailsActivity.class.getName(), course.getComponent().getClassName());
        assertEquals(102, course.getIntExtra("key_int", 0));
        assertFalse(course.getBooleanExtra("key_boolean", true));

        assertEquals(Arrays.asList("午间燃脂直播", "晚间力量直播", "睡前瑜伽直播"), texts(home, R.id.home_live_rv, R.id.item_title_tv));
        // The order matches the titles above: the first live is under way and the other two can
        // still be booked.
        assertEquals(Arrays.asList("直播中", "立即预约", "立即预约"), texts(home, R.id.home_live_rv, R.id.item_live_status_tv));
        assertEquals(Arrays.asList("HIIT 燃脂训练", "进阶燃脂挑战", "晨间唤醒瑜伽", "周末流瑜伽"),
                texts(home, R.id.home_hot_course_rv, R.id.item_title_tv));
        assertEquals(Arrays.asList("进阶燃脂挑战", "下班拉伸放松", "哑铃全身力量", "周末流瑜伽"),
                texts(home, R.id.home_new_course_rv, R.id.item_title_tv));
        // The info line of the first hot course joins duration, level and calories, and the
        // spacing around the dots is checked exactly as shown.
        assertEquals("30分钟.中级 . 210Kcal", texts(home, R.id.home_hot_course_rv, R.id.item_info_tv).get(0));
        assertEquals(View.VISIBLE, home.findViewById(R.id.home_add_custom_plan_ll).getVisibility());

        assertEquals(View.VISIBLE, home.findViewById(R.id.home_add_device_ll).getVisibility());
        // Stage.texts searches the whole activity, so the connection state is looked up outside
        // the home page view.
        assertTrue(Stage.texts(main).contains(main.getString(R.string.state_of_no_connect)));
        home.findViewById(R.id.home_add_device_ll).performClick();
        assertEquals(Step1SearchMirrorActivity.class.getName(), Stage.nextStarted(main).getComponent().getClassName());
    }

    @Test
    public void collectingACourseFromHomeIsStoredAndMarksItInBothLists() {
        MainActivity main = MainScreen.open("13900060102");
        View home = loadedHome(main);
        // 进阶燃脂挑战 (106) is second in the hot list and first in the new list.
        ImageView hot = (ImageView) row(home, R.id.home_hot_course_rv, 1).findViewById(R.id.item_collect_iv);
        // getCreatedFromResId reports which mipmap the drawable was loaded from;
        // ic_course_collection means the course is not yet collected.
        assertEquals(R.mipmap.ic_course_collection, shadowOf(hot.getDrawable()).getCreatedFromResId());

        hot.performClick();
        // The server record and the redrawn icon are polled together, because both the request and
        // the list rebinding finish asynchronously.
        Stage.waitUntil(() -> server.catalog().isCollected("13900060102", 106)
                && iconOf(home, R.id.home_hot_course_rv, 1) == R.mipmap.ic_collction_ed);
        // The new list shows the same course 106 at position 0, and it must reflect the collection
        // without any click of its own.
        assertEquals(R.mipmap.ic_collction_ed, iconOf(home, R.id.home_new_course_rv, 0));

        // The uncollect click is made in the new list, but the wait checks the icon in the hot
        // list, so the change must reach both lists.
        row(home, R.id.home_new_course_rv, 0).findViewById(R.id.item_collect_iv).performClick();
        Stage.waitUntil(() -> !server.catalog().isCollected("13900060102", 106)
                && iconOf(home, R.id.home_hot_course_rv, 1) == R.mipmap.ic_course_collection);
    }

    @Test
    public void subscribingALiveFromHomeIsStoredAndPutsItsReminderInTheCalendar() {
        // Grants both calendar permissions so that the reminder step can read and write the
        // provider.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR);
        // Registers the Calendar class below under the CalendarContract authority, so the app's
        // calendar inserts and queries land in its in-memory tables.
        Calendar calendar = Robolectric.setupContentProvider(Calendar.class, CalendarContract.AUTHORITY);
        MainActivity main = MainScreen.open("13900060103");
        View home = loadedHome(main);
        RecyclerView lives = home.findViewById(R.id.home_live_rv);
        // The second live's data is read from the adapter before booking, and its start time is
        // what the event times are checked against.
        LiveCourseResp live = ((HomeLiveCourseAdapter) lives.getAdapter()).getData().get(1);

        row(home, R.id.home_live_rv, 1).findViewById(R.id.item_live_status_tv).performClick();
        // Booking is done once the server records live 202 for this user and exactly one event row
        // exists.
        Stage.waitUntil(() -> server.catalog().isSubscribed("13900060103", 202)
                && calendar.rows("events").size() == 1);
        assertEquals("已预约", texts(home, R.id.home_live_rv, R.id.item_live_status_tv).get(1));
        ContentValues event = calendar.rows("events").get(0);
        assertEquals("晚间力量直播(王强)", event.getAsString(CalendarContract.Events.TITLE));
        // Start times are in seconds and the event spans the ten minutes before the start. For
        // example, a start of 1000 s gives DTSTART (1000 − 600) × 1000 = 400000 ms and DTEND
        // 1000000 ms.
        assertEquals((live.getLive_start_time() - 600) * 1000L, (long) event.getAsLong(CalendarContract.Events.DTSTART));
        assertEquals(live.getLive_start_time() * 1000L, (long) event.getAsLong(CalendarContract.Events.DTEND));
        assertEquals(3, calendar.rows("reminders").size());
    }

    @Test
    public void anUpcomingLiveTurnsLiveWhenItsCountdownEnds() {
        MainActivity main = MainScreen.open("13900060106");
        View home = loadedHome(main);
        HomeLiveCourseAdapter lives = (HomeLiveCourseAdapter) ((RecyclerView) home.findViewById(R.id.home_live_rv)).getAdapter();
        // Keeps the adapter's current item so that the wait below can tell, by identity rather
        // than equality, when a refresh has replaced it.
        LiveCourseResp before = lives.getData().get(1);
        // Brings live 202's start close enough for its countdown to end during the test; the
        // finally block sets it back to 7200 so that later tests see it as upcoming.
        server.catalog().startLiveIn(202, 5);
        try {
            ((SmartRefreshLayout) home.findViewById(R.id.smart_refresh_layout)).autoRefresh();
            // A different object at position 1 shows that the refreshed feed has been bound.
            Stage.waitUntil(() -> lives.getData().get(1) != before);
            // Right after the refresh the live still offers booking, and the next wait lasts until
            // the countdown alone turns the label into 直播中.
            assertEquals("立即预约", texts(home, R.id.home_live_rv, R.id.item_live_status_tv).get(1));
            Stage.waitUntil(() -> "直播中".equals(texts(home, R.id.home_live_rv, R.id.item_live_status_tv).get(1)));
        } finally {
            server.catalog().startLiveIn(202, 7200);
        }
    }

    @Test
    public void homeLoadFailureShowsTheServerMessageAndPullToRefreshLoadsTheFeed() {
        // Calls to v1/index/data answer 500 with this message until clearFailures, and the toast
        // must show that server message.
        server.failPath("v1/index/data", 500, "首页数据暂时无法加载");
        MainActivity main = MainScreen.open("13900060104");
        Stage.waitUntil(() -> "首页数据暂时无法加载".equals(ShadowToast.getTextOfLatestToast()));
        View home = MainScreen.page(main, HomeFragment.class).getView();
        // With no feed loaded, all three sections stay GONE.
        assertEquals(View.GONE, home.findViewById(R.id.csl_live).getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.csl_course_hot).getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.home_new_course_cl).getVisibility());

        // The failure must be cleared first, or the pull-to-refresh load would fail in the same
        // way.
        server.clearFailures();
        ((SmartRefreshLayout) home.findViewById(R.id.smart_refresh_layout)).autoRefresh();
        // A visible hot section shows that the refreshed feed has arrived.
        Stage.waitUntil(() -> home.findViewById(R.id.csl_course_hot).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, home.findViewById(R.id.csl_live).getVisibility());
        assertEquals("HIIT 燃脂训练", texts(home, R.id.home_hot_course_rv, R.id.item_title_tv).get(0));
    }

    @Test
    public void theLastMirrorIsReconnectedOnOpeningAndTheCardWelcomesTheUser() throws Exception {
        // Starts a MirrorStandIn whose ip and port the app is pointed at; finally stops it even
        // when an assertion fails.
        MirrorStandIn mirror = new MirrorStandIn().start();
        // Stays null until the service is built, so finally destroys only a service that exists.
        ServiceController<SocketCommunicationService> service = null;
        try {
            server.addUser(86, "13900060105");
            // The nick name set here is what the welcome line is expected to show.
            server.setUserField("13900060105", "nick_name", "Amy");
            // never_connect false together with the MirrorStandIn's address as the last mirror
            // leads the assertions below to expect a reconnect.
            SPUtils.getInstance().put("never_connect", false);
            SPUtils.getInstance().put("last_mirror_ip", mirror.getIp());
            SPUtils.getInstance().put("last_mirror_port", mirror.getPort());
            // The user info that the welcome reads is kept from an earlier launch.
            MainScreen.open("13900060105");
            Stage.waitUntil(() -> UserInfoManager.getUserInfo() != null);
            // The second open reads the user info kept from the first launch; the first launch's
            // home page itself is not checked.
            MainActivity main = MainScreen.open("13900060105");
            View home = loadedHome(main);
            // With a last mirror known, the add-device entry is hidden and the state reads
            // connecting before any socket is up.
            assertEquals(View.GONE, home.findViewById(R.id.home_add_device_ll).getVisibility());
            assertEquals("Hi，Amy", ((TextView) home.findViewById(R.id.home_welcome_tv)).getText().toString());
            assertTrue(Stage.texts(main).contains(main.getString(R.string.g2_state_connecting)));

            // Opening home started SocketCommunicationService with the last port in key_int;
            // Robolectric records the start without running the service.
            Intent start = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
            assertEquals(SocketCommunicationService.class.getName(), start.getComponent().getClassName());
            assertEquals(mirror.getPort(), start.getIntExtra("key_int", 0));
            // Builds and runs the service from that same intent, and only after this can the state
            // read connected.
            service = Robolectric.buildService(SocketCommunicationService.class, start).create().startCommand(0, 1);
            Stage.waitUntil(() -> Stage.texts(main).contains(main.getString(R.string.state_of_connect)));
        } finally {
            if (service != null) {
                service.destroy();
            }
            mirror.stop();
            // Resets the socket flag kept in the HostHelper instance, which outlives this test.
            HostHelper.getInstance().setSocketConnectStatus(false);
        }
    }

    /** The home page once the feed has arrived. */
    private static View loadedHome(MainActivity main) {
        // The fragment is null until the pager creates it, so the null check comes before getView
        // in the second condition.
        Stage.waitUntil(() -> MainScreen.page(main, HomeFragment.class) != null
                && MainScreen.page(main, HomeFragment.class).getView().findViewById(R.id.csl_course_hot).getVisibility() == View.VISIBLE);
        return MainScreen.page(main, HomeFragment.class).getView();
    }

    /** The bound view of one row of a list, scrolled into place. */
    private static View row(View home, int list, int position) {
        RecyclerView rv = home.findViewById(list);
        // Scrolls first, because a row that is not laid out has no holder.
        rv.scrollToPosition(position);
        // findViewHolderForAdapterPosition returns null until a layout pass binds the row, which
        // is why this waits.
        Stage.waitUntil(() -> rv.findViewHolderForAdapterPosition(position) != null);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The text of one view in every row of a list. */
    private static List<String> texts(View home, int list, int view) {
        List<String> out = new ArrayList<>();
        RecyclerView rv = home.findViewById(list);
        // Loops over the adapter's item count rather than the attached children, so rows below the
        // visible area are scrolled to and read as well.
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
            out.add(((TextView) row(home, list, i).findViewById(view)).getText().toString());
        }
        return out;
    }

    private static int iconOf(View home, int list, int position) {
        ImageView iv = (ImageView) row(home, list, position).findViewById(R.id.item_collect_iv);
        // Returns the mipmap the collect icon was created from, which callers compare with
        // ic_course_collection or ic_collction_ed.
        return shadowOf(iv.getDrawable()).getCreatedFromResId();
    }

    /** The device calendar for the test: rows kept per table (calendars, events, reminders). */
    public static class Calendar extends ContentProvider {
        /**
         * Maps a table name, the first segment of the URI path such as "events" or "reminders", to
         * its rows in insertion order.
         */
        private final Map<String, List<ContentValues>> tables = new LinkedHashMap<>();

        List<ContentValues> rows(String table) {
            // Creates an empty table on first use, so reading a table with no rows yields an empty
            // list and never null.
            return tables.computeIfAbsent(table, k -> new ArrayList<>());
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // Copies the values so that later changes by the caller leave the stored row as it
            // was.
            ContentValues row = new ContentValues(values);
            List<ContentValues> rows = rows(uri.getPathSegments().get(0));
            // Ids start at 1 and equal the row count before adding plus one, so the third insert
            // into a table gets _id 3.
            row.put("_id", rows.size() + 1);
            rows.add(row);
            // After the add, the size equals the new _id, so the returned URI ends in that id.
            return ContentUris.withAppendedId(uri, rows.size());
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            List<ContentValues> rows = rows(uri.getPathSegments().get(0));
            // _id and title always come first, followed by every other key found in any row, in
            // the order first seen.
            List<String> columns = new ArrayList<>(Arrays.asList("_id", "title"));
            for (ContentValues row : rows) {
                for (String key : row.keySet()) {
                    if (!columns.contains(key)) {
                        columns.add(key);
                    }
                }
            }
            MatrixCursor cursor = new MatrixCursor(columns.toArray(new String[0]));
            for (ContentValues row : rows) {
                Object[] values = new Object[columns.size()];
                for (int i = 0; i < values.length; i++) {
                    // A row without a given column gets null in that cell.
                    values[i] = row.get(columns.get(i));
                }
                cursor.addRow(values);
            }
            return cursor;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            List<ContentValues> rows = rows(uri.getPathSegments().get(0));
            long id = ContentUris.parseId(uri);
            // Removes the rows whose _id matches the id at the end of the URI, and returns 1 if
            // any matched and 0 if none did.
            return rows.removeIf(r -> r.getAsLong("_id") == id) ? 1 : 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            // Updates change nothing and report zero rows.
            return 0;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }
    }
}
