/*
 * Tests the live-course detail screen. It checks how the start button's text follows a live's
 * start time, and that subscribing writes a calendar reminder. Cancelling must ask first, and
 * joining a running live goes through a mirror simulated by MirrorRig. Start times are moved with
 * server.catalog().startLiveIn(id, seconds), and tests that move them restore them in a finally
 * block. openDetail starts the detail from any context, reads the started intent from the
 * application's shadow and waits for the course name. tearDown closes the screens and the rig,
 * then marks the shared host socket status as disconnected.
 */
package com.zalsafen.mirror.mvp.ui.course;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Intent;
import android.provider.CalendarContract;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.lib.common.host.HostHelper;
import com.zalsafen.mirror.R;
import com.zalsafen.mirror.Stage;
import com.zalsafen.mirror.mvp.ui.connect.MirrorRig;
import com.zalsafen.mirror.mvp.ui.live.DeviceCalendar;
import com.zalsafen.mirror.mvp.ui.live.LiveFinishActivity;
import com.zalsafen.mirror.mvp.ui.main.MainActivity;
import com.zalsafen.mirror.standin.MirrorApiServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LiveDetailsTest {
    private final MirrorApiServer server = Stage.server();
    /**
     * A fresh rig is built before each test and closed after it.
     */
    private MirrorRig rig;

    @Before
    public void setUp() throws Exception {
        rig = new MirrorRig();
    }

    @After
    public void tearDown() throws Exception {
        CourseScreens.closeAll();
        rig.close();
        // Resets the socket status flag on the shared HostHelper instance; connectSocket in one
        // test would otherwise leave it reporting a connection.
        HostHelper.getInstance().setSocketConnectStatus(false);
    }

    @Test
    public void theButtonTurnsWhenTheLiveStartsAndWhenItEnds() {
        MainActivity main = CourseScreens.openMain("13900080201");
        try {
            // Live 203 is set to start in 5 seconds, so its button still shows the subscribe text.
            server.catalog().startLiveIn(203, 5);
            TextView upcoming = button(openDetail(main, 203));
            assertEquals("立即预约", upcoming.getText().toString());
            // Live 201 is placed 30 minutes minus 5 seconds in the past, so it is running and its
            // button offers to connect the mirror.
            server.catalog().startLiveIn(201, 5 - 30 * 60);
            TextView running = button(openDetail(main, 201));
            assertEquals("连接健身镜", running.getText().toString());

            // About five seconds later both buttons turn: 203 reaches its start and 201 passes its
            // end.
            Stage.waitUntil(() -> "连接健身镜".equals(upcoming.getText().toString())
                    && "直播已结束".equals(running.getText().toString()));
        } finally {
            // Puts both lives back at their usual offsets, so other tests see 203 far ahead and
            // 201 running.
            server.catalog().startLiveIn(203, 93600);
            server.catalog().startLiveIn(201, -600);
        }
    }

    @Test
    public void subscribingRemindsInTheCalendarAndCancellingAsksFirstAndKeepsItWhenRefused() {
        // The calendar provider is installed before the detail opens, so the reminder insert lands
        // in it.
        DeviceCalendar calendar = DeviceCalendar.install();
        String phone = "13900080202";
        Stage.signIn(phone, 86400);
        TextView button = button(openDetail(RuntimeEnvironment.getApplication(), 202));
        assertEquals("立即预约", button.getText().toString());

        button.performClick();
        // Subscribing must both be recorded on the server and insert exactly one event row.
        Stage.waitUntil(() -> server.catalog().isSubscribed(phone, 202) && calendar.rows("events").size() == 1);
        // The number of subscribe-path requests so far, used below to show that a refused cancel
        // sends none.
        int calls = server.paramsOf("v1/live/subscribe").size();
        assertTrue(button.getText().toString().startsWith("距开播还有 "));
        ContentValues event = calendar.rows("events").get(0);
        assertEquals("晚间力量直播(王强)", event.getAsString(CalendarContract.Events.TITLE));
        assertEquals("晚间哑铃力量直播，教练实时指导动作，强化全身肌群。", event.getAsString(CalendarContract.Events.DESCRIPTION));

        // A second click on a subscribed live opens a confirmation dialog instead of cancelling at
        // once.
        button.performClick();
        Dialog ask = ShadowDialog.getLatestDialog();
        assertTrue(Stage.texts((Activity) button.getContext()).contains("确定取消预约吗？"));
        // Refusing closes the dialog and leaves everything as it was: no further request on that
        // path, still subscribed, and the event kept.
        ask.findViewById(R.id.dialog_negative_btn).performClick();
        Stage.idleFor(500);
        assertFalse(ask.isShowing());
        assertEquals(calls, server.paramsOf("v1/live/subscribe").size());
        assertTrue(server.catalog().isSubscribed(phone, 202));
        assertEquals(Arrays.asList("晚间力量直播(王强)"), calendar.eventTitles());

        button.performClick();
        // Confirming removes both the server subscription and the calendar event, and the button
        // returns to the subscribe text.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_positive_btn).performClick();
        Stage.waitUntil(() -> !server.catalog().isSubscribed(phone, 202) && calendar.eventTitles().isEmpty());
        assertEquals("立即预约", button.getText().toString());
        assertEquals(Collections.emptyList(), calendar.eventTitles());
    }

    @Test
    public void aRunningLiveIsJoinedOnTheMirrorWhoseFinishOpensTheResult() throws Exception {
        // The socket is connected before the detail opens, so the running live's button leads to
        // the mirror.
        rig.connectSocket();
        String phone = "13900080203";
        Stage.signIn(phone, 86400);
        TextView button = button(openDetail(RuntimeEnvironment.getApplication(), 201));
        assertEquals("直播中", button.getText().toString());

        button.performClick();
        // The click sends the open-live command to the mirror; awaitCommand waits up to 5 seconds,
        // and the command's data.id is the live id.
        JsonObject open = rig.mirror.awaitCommand("to_mirror_open_live_detail", 5000);
        assertEquals(201, open.getAsJsonObject("data").get("id").getAsInt());
        // At the same time, the app starts OnLiveOrCourseLookingActivity with key_boolean true.
        Intent watching = Stage.nextStarted((Activity) button.getContext());
        assertEquals(OnLiveOrCourseLookingActivity.class.getName(), watching.getComponent().getClassName());
        assertTrue(watching.getBooleanExtra("key_boolean", false));
        Activity onMirror = CourseScreens.launch(watching);

        // A training record is added on the server for this phone and live 201; the mirror's exit
        // message carries its id.
        int joinId = server.training().addTraining(phone, 201, true, 0, 120, 135, 150);
        rig.mirror.sendExitLive(201, 1, joinId);
        // The exit message opens LiveFinishActivity with the join id in key_int, and that screen
        // loads the course name.
        Intent result = Stage.nextStarted(onMirror);
        assertEquals(LiveFinishActivity.class.getName(), result.getComponent().getClassName());
        assertEquals(joinId, result.getIntExtra("key_int", 0));
        Activity finish = CourseScreens.launch(result);
        Stage.waitUntil(() -> ((TextView) finish.findViewById(R.id.tv_course_name)).getText().toString().equals("午间燃脂直播"));
    }

    /** Opens a live's detail as the live lists do, once it has loaded. */
    private static Activity openDetail(android.content.Context from, int liveId) {
        // The intent may be started from the application context, which is why started() polls the
        // application's shadow rather than an activity's.
        CourseDetailsActivity.start(from, liveId, true);
        Activity detail = CourseScreens.launch(started());
        Stage.waitUntil(() -> ((TextView) detail.findViewById(R.id.tv_course_name)).getText().length() > 0);
        return detail;
    }

    private static TextView button(Activity detail) {
        return detail.findViewById(R.id.btn_start_train);
    }

    /** The next screen the app started (the application records those its screens start too). */
    private static Intent started() {
        Application app = RuntimeEnvironment.getApplication();
        Intent[] next = new Intent[1];
        // getNextStartedActivity consumes the intent, so the array cell keeps the value from the
        // successful poll for the return.
        Stage.waitUntil(() -> (next[0] = shadowOf(app).getNextStartedActivity()) != null);
        return next[0];
    }
}
