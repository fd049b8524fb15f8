/*
 * Tests the training-records screen under Robolectric: training records are seeded on the test
 * server, MotionListActivity is opened, and the totals, the week's rows and the day strip are read
 * back. The first test walks weeks back and forward with tv_left and tv_right, and checks that the
 * header shows that week's Monday. It then opens a record's result screen and finally empties the
 * records. The second test makes the week's list request fail and expects the server's message, no
 * rows and a zero total. The helpers read the RecyclerViews' laid-out children, so they see only
 * rows currently shown.
 */
package com.zalsafen.mirror.mvp.ui.personal.ui.personaldata;

import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.zalsafen.mirror.R;
import com.zalsafen.mirror.Stage;
import com.zalsafen.mirror.mvp.ui.live.LiveFinishActivity;
import com.zalsafen.mirror.standin.MirrorApiServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;

/** Motion records (Mine tab): the totals and one week's trainings at a time, each opening its result. */
@RunWith(RobolectricTestRunner.class)
public class MotionListTest {
    private final MirrorApiServer server = Stage.server();

    @After
    public void clear() {
        Stage.closeAll();
        server.clearFailures();
    }

    @Test
    public void weeksOfRecordsAreBrowsedAndARecordOpensItsResult() {
        String phone = "13900120201";
        Stage.signIn(phone, 20 * 86400L);
        Calendar c = Calendar.getInstance();
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        // today is local midnight in seconds, so records at today + 1 and today + 2 fall on today.
        long today = c.getTimeInMillis() / 1000;
        // Steps back to this week's Monday. (DAY_OF_WEEK + 5) % 7 is 0 on Monday (2), 1 on Tuesday
        // (3) and 6 on Sunday (1), so a Sunday belongs to the week that began six days earlier.
        c.add(Calendar.DAY_OF_MONTH, -((c.get(Calendar.DAY_OF_WEEK) + 5) % 7));
        Date monday = c.getTime();
        // lastMonday is the Monday one week before.
        c.add(Calendar.DAY_OF_MONTH, -7);
        Date lastMonday = c.getTime();
        // Three records are seeded: 7001 on last Monday at 09:00, and 7002 and 7003 today. 7001
        // and 7002 share course 11.
        server.setUserField(phone, "training_records", new ArrayList<>(Arrays.asList(
                training(7001, 11, "燃脂HIIT", 1500, 150000, lastMonday.getTime() / 1000 + 9 * 3600),
                training(7002, 11, "燃脂HIIT", 1200, 120500, today + 1),
                training(7003, 12, "核心训练", 900, 80000, today + 2))));
        MotionListActivity motion = (MotionListActivity) Stage.launch(new Intent(RuntimeEnvironment.getApplication(), MotionListActivity.class));

        // At first only this week's two records are listed.
        Stage.waitUntil(() -> rows(motion).size() == 2);
        // Totals cover all three records. Durations 1500 + 1200 + 900 = 3600 s give "60.00",
        // calories 150000 + 120500 + 80000 = 350500 give "350.5", and the records fall on two
        // distinct days.
        assertEquals(Arrays.asList("60.00", "350.5", "2", "1"), Arrays.asList(text(motion, R.id.tv_all),
                text(motion, R.id.tv_allka), text(motion, R.id.tv_allday), text(motion, R.id.tv_conday)));
        assertEquals(date(monday), text(motion, R.id.tv_left));
        // Rows run newest first, so today + 2 comes before today + 1. 7002 is "第2次" because 7001
        // of the same course came last week. 1200 s shows as 00:20:00, and 120500 as 120.5.
        assertEquals(Arrays.asList("核心训练 第1次 80 00:15:00", "燃脂HIIT 第2次 120.5 00:20:00"), rows(motion));
        // Only today's day of month is marked in the strip.
        assertEquals(Collections.singletonList(new SimpleDateFormat("dd").format(new Date(today * 1000))), marked(motion));

        // tv_left steps back one week, to last week's Monday and its one record.
        motion.findViewById(R.id.tv_left).performClick();
        Stage.waitUntil(() -> date(lastMonday).equals(text(motion, R.id.tv_left)) && rows(motion).size() == 1);
        assertEquals(Collections.singletonList("燃脂HIIT 第1次 150 00:25:00"), rows(motion));
        assertEquals(Collections.singletonList(new SimpleDateFormat("dd").format(lastMonday)), marked(motion));
        settle();
        // Two weeks back there are no records, so the list empties and no day is marked.
        motion.findViewById(R.id.tv_left).performClick();
        Stage.waitUntil(() -> !date(lastMonday).equals(text(motion, R.id.tv_left)) && rows(motion).isEmpty());
        assertEquals(Collections.emptyList(), marked(motion));
        settle();
        // tv_right steps forward again, first to last week and then to this one.
        motion.findViewById(R.id.tv_right).performClick();
        Stage.waitUntil(() -> date(lastMonday).equals(text(motion, R.id.tv_left)) && rows(motion).size() == 1);
        settle();
        motion.findViewById(R.id.tv_right).performClick();
        Stage.waitUntil(() -> date(monday).equals(text(motion, R.id.tv_left)) && rows(motion).size() == 2);
        settle();
        if (Calendar.getInstance().get(Calendar.DAY_OF_WEEK) != Calendar.SUNDAY) {
            // The shown week is the latest until its Sunday has begun.
            motion.findViewById(R.id.tv_right).performClick();
            // Pressing right on the latest week only toasts and leaves the shown Monday as it is.
            Stage.idleFor(100);
            assertEquals("已经是最新周", ShadowToast.getTextOfLatestToast());
            assertEquals(date(monday), text(motion, R.id.tv_left));
        }

        // Tapping this week's 燃脂HIIT row opens LiveFinishActivity, carrying its join_id 7002 as
        // key_int.
        row(motion, "燃脂HIIT").performClick();
        Intent result = Stage.nextStarted(motion);
        assertEquals(LiveFinishActivity.class.getName(), result.getComponent().getClassName());
        assertEquals(7002, result.getIntExtra("key_int", 0));

        // With no record days left at all, the week before shows no records either.
        server.setUserField(phone, "training_records", new ArrayList<>());
        // settle lets any load the list may start come back first, so it cannot overwrite the
        // emptied state.
        settle();
        // Once the records are cleared, going back to last week now finds none.
        motion.findViewById(R.id.tv_left).performClick();
        Stage.waitUntil(() -> date(lastMonday).equals(text(motion, R.id.tv_left)) && rows(motion).isEmpty());
    }

    @Test
    public void failedLoadOfTheWeekShowsTheServersMessage() {
        String phone = "13900120202";
        Stage.signIn(phone, 20 * 86400L);
        // failPath makes v1/join-log/list fail with the message the screen must toast.
        server.failPath("v1/join-log/list", 1500, "记录加载失败");
        MotionListActivity motion = (MotionListActivity) Stage.launch(new Intent(RuntimeEnvironment.getApplication(), MotionListActivity.class));
        Stage.waitUntil(() -> "记录加载失败".equals(ShadowToast.getTextOfLatestToast()));
        // The failed load leaves no rows and the total at "0.00".
        assertEquals(Collections.emptyList(), rows(motion));
        assertEquals("0.00", text(motion, R.id.tv_all));
    }

    /**
     * Builds one record as the server keeps it. created_at and duration are in seconds, and
     * calorie is in thousandths of the shown value.
     */
    private static Map<String, Object> training(int joinId, int courseId, String title, int duration, int calorie, long at) {
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("duration", duration);
        r.put("calorie", calorie);
        r.put("created_at", at);
        r.put("join_id", joinId);
        r.put("course_id", courseId);
        r.put("is_live", 0);
        r.put("title", title);
        r.put("image", "");
        r.put("is_ai", 1);
        return r;
    }

    /** Lets a load of the next page, which showing the list may start, come back. */
    private static void settle() {
        long end = System.currentTimeMillis() + 400;
        Stage.waitUntil(() -> System.currentTimeMillis() > end);
    }

    /** Each record row as "title times kcal time". */
    private static List<String> rows(MotionListActivity motion) {
        RecyclerView list = motion.findViewById(R.id.re_all);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            // Children without a tv_title are skipped, so only record rows are counted.
            if (row.findViewById(R.id.tv_title) != null) {
                out.add(text(row, R.id.tv_title) + " " + text(row, R.id.tv_num) + " " + text(row, R.id.tv_one) + " " + text(row, R.id.tv_tow));
            }
        }
        return out;
    }

    private static View row(MotionListActivity motion, String title) {
        RecyclerView list = motion.findViewById(R.id.re_all);
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            // The first shown row with the title is returned. If none is laid out, the test fails.
            if (row.findViewById(R.id.tv_title) != null && title.equals(text(row, R.id.tv_title))) {
                return row;
            }
        }
        throw new AssertionError("no row " + title);
    }

    /** The days of the week strip marked as trained. */
    private static List<String> marked(MotionListActivity motion) {
        RecyclerView days = motion.findViewById(R.id.re_day);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < days.getChildCount(); i++) {
            TextView day = days.getChildAt(i).findViewById(R.id.tv_title);
            // A trained day is drawn with white text.
            if (day.getCurrentTextColor() == Color.WHITE) {
                out.add(day.getText().toString());
            }
        }
        return out;
    }

    private static String date(Date day) {
        // Uses local-time yyyy-MM-dd, the same form tv_left shows.
        return new SimpleDateFormat("yyyy-MM-dd").format(day);
    }

    private static String text(MotionListActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }
}
