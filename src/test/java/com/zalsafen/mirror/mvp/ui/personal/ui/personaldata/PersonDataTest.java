/*
 * Tests the My data screen and the screens it opens, under Robolectric against the test server.
 * Body records and training basics are seeded per user, PersonDataActivity is built and waited on,
 * and its labels, the ChartMainActivity chart pages and the experience, goal and weekly-target
 * pickers are driven by clicks. Chart pages are ChatContentFragments found by their one-based
 * position argument, while the postion extra and the ViewPager index are zero-based. Saving from a
 * chart page goes through a record dialog that checks its input before the server call. After an
 * edit, pausing and resuming My data makes it show the new values.
 */
package com.zalsafen.mirror.mvp.ui.personal.ui.personaldata;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.github.mikephil.charting.data.LineData;
import com.zalsafen.mirror.R;
import com.zalsafen.mirror.Stage;
import com.zalsafen.mirror.mvp.ui.personal.ui.personaldata.motiontype.TrainMbActivity;
import com.zalsafen.mirror.standin.MirrorApiServer;
import com.zalsafen.mirror.standin.PersonRoutes;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.zalsafen.mirror.Stage.expect;
import static com.zalsafen.mirror.Stage.text;

/** My data (Mine tab): body data and training settings, each measure's chart and new values, the setting editors. */
@RunWith(RobolectricTestRunner.class)
public class PersonDataTest {
    private final MirrorApiServer server = Stage.server();
    /**
     * now is taken once, in seconds, so record times and expected labels agree within a test.
     */
    private final long now = System.currentTimeMillis() / 1000;

    @After
    public void clear() {
        Stage.closeAll();
        server.clearFailures();
    }

    @Test
    public void bodyDataAndTrainingSettingsAreShownAndRowsOpenTheirCharts() {
        String phone = "13900120101";
        Stage.signIn(phone, 20 * 86400L);
        // addBodyRecord takes a measure type, a value and a time. The labels below show types 1 to
        // 5 as height, weight, bust, waist and hipline, and 7 and 8 as resting and maximum heart
        // rate.
        server.catalog().addBodyRecord(phone, 1, 170, now - 3 * 86400L);
        server.catalog().addBodyRecord(phone, 2, 62, now - 3 * 86400L);
        // The later weight, 60.5, is the one shown.
        server.catalog().addBodyRecord(phone, 2, 60.5, now - 86400L);
        server.catalog().addBodyRecord(phone, 3, 88, now - 86400L);
        server.catalog().addBodyRecord(phone, 4, 70, now - 86400L);
        server.catalog().addBodyRecord(phone, 5, 92, now - 86400L);
        server.catalog().addBodyRecord(phone, 7, 62, now - 86400L);
        server.catalog().addBodyRecord(phone, 8, 185, now - 86400L);
        // These basics mean experience 2, 3 days, duration id 2, and goals 1 and 3.
        basics(phone, 2, 3, 2, 1, 3);
        PersonDataActivity data = open().get();

        // BMI comes from the height and the latest weight: 60.5 / 1.70² = 20.93, shown as "20.9".
        // The weekly target here has two spaces after the comma, unlike the plan form.
        assertEquals(Arrays.asList("170cm", "60.5kg", "88cm", "70cm", "92cm", "20.9", "62bpm", "185bpm", "有一定经验", "减脂,塑形", "3天,  30分钟"),
                Arrays.asList(text(data, R.id.tv_height), text(data, R.id.tv_weight), text(data, R.id.tv_bust),
                        text(data, R.id.tv_waist), text(data, R.id.tv_hipline), text(data, R.id.tv_bmi),
                        text(data, R.id.tv_restheart), text(data, R.id.tv_maxheart), text(data, R.id.tv_exp),
                        text(data, R.id.tv_target), text(data, R.id.tv_weektarget)));
        // The chart pages run height, weight, bust, waist, hipline, BMI, resting and maximum heart rate.
        int[] rows = {R.id.ll_height, R.id.ll_weight, R.id.ll_bust, R.id.ll_waist, R.id.ll_hipline, R.id.ll_bmi, R.id.ll_resetheart, R.id.ll_maxheart};
        // Each row opens ChartMainActivity with postion equal to its index in rows, 0 through 7.
        for (int page = 0; page < rows.length; page++) {
            data.findViewById(rows[page]).performClick();
            Intent chart = expect(data, ChartMainActivity.class);
            assertEquals(page, chart.getIntExtra("postion", -1));
            Stage.idleFor(100);
        }
    }

    @Test
    public void newWeightIsRecordedOncePerDayAndShowsInItsChartTheBmiChartAndMyData() {
        String phone = "13900120102";
        Stage.signIn(phone, 20 * 86400L);
        server.catalog().addBodyRecord(phone, 1, 170, now - 3 * 86400L);
        server.catalog().addBodyRecord(phone, 2, 62, now - 3 * 86400L);
        server.catalog().addBodyRecord(phone, 2, 61, now - 86400L);
        // The controller is kept so the screen can be paused and resumed later.
        ActivityController<PersonDataActivity> controller = open();
        PersonDataActivity data = controller.get();
        assertEquals("61kg", text(data, R.id.tv_weight));
        data.findViewById(R.id.ll_weight).performClick();
        ChartMainActivity chart = (ChartMainActivity) Stage.launch(expect(data, ChartMainActivity.class));
        // The weight row opens pager index 1, which holds the fragment with position 2.
        assertEquals(1, ((ViewPager) chart.findViewById(R.id.view_pager)).getCurrentItem());
        ChatContentFragment weight = page(chart, 2);
        Stage.waitUntil(() -> values(weight).size() == 2);
        assertEquals(Arrays.asList(62f, 61f), values(weight));
        // The two weights come in time order, each labelled with its MM/dd.
        assertEquals(Arrays.asList(day(now - 3 * 86400L), day(now - 86400L)), labels(weight));
        // A recordable measure's page shows a button naming it.
        assertEquals("记录体重", weight.button.getText().toString());

        weight.button.performClick();
        // The dialog's unit label follows the measure.
        assertEquals("kg", ((TextView) dialog().findViewById(R.id.tv_company)).getText().toString());
        // A weight outside 20 to 250 is refused with a toast, and the dialog stays open.
        enter("300");
        assertEquals("请输入最小20最大250的数值", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog().isShowing());
        // A lone decimal point is no number.
        enter(".");
        assertEquals("请输入正确的数值", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog().isShowing());
        // A valid value is saved and added as today's point.
        enter("61.2");
        Stage.waitUntil(() -> values(weight).size() == 3);
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        assertEquals(Arrays.asList(62f, 61f, 61.2f), values(weight));
        assertEquals(day(now), labels(weight).get(2));

        // A second value the same day replaces the first.
        weight.button.performClick();
        // The same day's second value replaces the third point; no fourth point appears.
        enter("60.8");
        Stage.waitUntil(() -> values(weight).get(2) == 60.8f);
        assertEquals(Arrays.asList(62f, 61f, 60.8f), values(weight));
        // The server also holds three weights, with the last one replaced.
        assertEquals(Arrays.asList(62.0, 61.0, 60.8), server.body().values(phone, 2));

        // BMI follows the weights, and is not recorded by hand.
        ((ViewPager) chart.findViewById(R.id.view_pager)).setCurrentItem(5);
        ChatContentFragment bmi = page(chart, 6);
        Stage.waitUntil(() -> values(bmi).size() == 3);
        // With 170 cm: 62 / 2.89 = 21.45 gives 21.5, 61 / 2.89 = 21.11 gives 21.1, and 60.8 / 2.89
        // = 21.04 gives 21.0.
        assertEquals(Arrays.asList(21.5f, 21.1f, 21.0f), values(bmi));
        // The BMI page has no record button.
        assertEquals(View.GONE, bmi.button.getVisibility());

        // Pausing and resuming makes My data show the new weight. A BMI of 21.0 is shown there as
        // "21".
        controller.pause().resume();
        Stage.waitUntil(() -> "60.8kg".equals(text(data, R.id.tv_weight)));
        assertEquals("21", text(data, R.id.tv_bmi));
    }

    @Test
    public void failedSaveKeepsTheHistoryAndStoresNothing() {
        String phone = "13900120103";
        Stage.signIn(phone, 20 * 86400L);
        server.catalog().addBodyRecord(phone, 7, 60, now - 2 * 86400L);
        // postion 6 opens the resting heart rate page, position 7.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChartMainActivity.class).putExtra("postion", 6);
        ChartMainActivity chart = (ChartMainActivity) Stage.launch(intent);
        ChatContentFragment rest = page(chart, 7);
        Stage.waitUntil(() -> values(rest).size() == 1);
        assertEquals("记录静息心率", rest.button.getText().toString());

        // From here, every save request fails with this message.
        server.failPath("v1/user/physical/save", 1500, "保存失败，请稍后重试");
        rest.button.performClick();
        assertEquals("bpm", ((TextView) dialog().findViewById(R.id.tv_company)).getText().toString());
        // A heart rate is typed as a whole number.
        assertEquals(InputType.TYPE_CLASS_NUMBER, ((EditText) dialog().findViewById(R.id.tv_input)).getInputType());
        // 58 is rejected by the server, so both the server and the chart keep only the earlier 60.
        enter("58");
        Stage.waitUntil(() -> "保存失败，请稍后重试".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(Collections.singletonList(60.0), server.body().values(phone, 7));
        assertEquals(Collections.singletonList(60f), values(rest));
    }

    @Test
    public void weeklyTargetIsEditedFromItsRow() {
        String phone = "13900120104";
        Stage.signIn(phone, 20 * 86400L);
        // These basics mean experience 1, 3 days, duration id 2, and goal 1.
        basics(phone, 1, 3, 2, 1);
        ActivityController<PersonDataActivity> controller = open();
        PersonDataActivity data = controller.get();
        // The editors are opened only after planBasicResp is set, so their preselection can be
        // checked.
        Stage.waitUntil(() -> data.planBasicResp != null);
        data.findViewById(R.id.ll_weektarget).performClick();
        Activity week = Stage.launch(expect(data, PlanPersonTimeActivity.class));
        RecyclerView days = week.findViewById(R.id.person_time_day_rv);
        RecyclerView minutes = week.findViewById(R.id.person_time_minute_rv);
        // The saved week_day 3 and duration id 2 come up chosen as 3天 and 30分钟.
        assertEquals(Collections.singletonList("3天"), selected(days));
        assertEquals(Collections.singletonList("30分钟"), selected(minutes));
        Stage.tapRow(days, "5天");
        Stage.tapRow(minutes, "60分钟");
        // Each list keeps a single choice, so tapping 5天 replaces 3天.
        assertEquals(Collections.singletonList("5天"), selected(days));
        week.findViewById(R.id.person_info_complete_btn).performClick();
        Stage.waitUntil(week::isFinishing);
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        // 5天 stores week_day 5, and 60分钟 stores duration_id 4.
        assertEquals(5, server.user(phone).getInt("week_day"));
        assertEquals(4, server.user(phone).getInt("duration_id"));

        controller.pause().resume();
        Stage.waitUntil(() -> "5天,  60分钟".equals(text(data, R.id.tv_weektarget)));
    }

    @Test
    public void experienceTakesOneLevelAndGoalsAtMostTwo() {
        String phone = "13900120105";
        Stage.signIn(phone, 20 * 86400L);
        basics(phone, 1, 3, 2, 1);
        ActivityController<PersonDataActivity> controller = open();
        PersonDataActivity data = controller.get();
        Stage.waitUntil(() -> data.planBasicResp != null);

        data.findViewById(R.id.ll_motion).performClick();
        Activity experience = Stage.launch(expect(data, SportsTypeActivity.class));
        RecyclerView levels = experience.findViewById(R.id.person_train_rv);
        // The saved experience 1 comes up chosen as 新手.
        assertEquals(Collections.singletonList("新手"), selected(levels));
        Stage.tapRow(levels, "经验丰富");
        // Experience takes one level: another level is refused with person_train_maxone until the
        // chosen one is cleared.
        assertEquals(experience.getString(R.string.person_train_maxone), ShadowToast.getTextOfLatestToast());
        Stage.tapRow(levels, "新手");
        Stage.tapRow(levels, "经验丰富");
        experience.findViewById(R.id.person_train_next_btn).performClick();
        Stage.waitUntil(experience::isFinishing);
        // 经验丰富 is stored as sport_exp 3.
        assertEquals(3, server.user(phone).getInt("sport_exp"));

        data.findViewById(R.id.ll_target).performClick();
        Activity goals = Stage.launch(expect(data, TrainMbActivity.class));
        RecyclerView purposes = goals.findViewById(R.id.person_train_rv);
        assertEquals(Collections.singletonList("减脂"), selected(purposes));
        // 增肌 joins 减脂 as a second goal, and 塑形 is then refused as a third.
        Stage.tapRow(purposes, "增肌");
        Stage.tapRow(purposes, "塑形");
        assertEquals(goals.getString(R.string.person_train_max), ShadowToast.getTextOfLatestToast());
        assertEquals(Arrays.asList("减脂", "增肌"), selected(purposes));
        goals.findViewById(R.id.person_train_next_btn).performClick();
        Stage.waitUntil(goals::isFinishing);
        // Ids are stored in choice order, 1 then 2.
        assertEquals(Arrays.asList(1, 2), PersonRoutes.purposeIds(server.user(phone)));

        controller.pause().resume();
        Stage.waitUntil(() -> "减脂,增肌".equals(text(data, R.id.tv_target)));
        assertEquals("经验丰富", text(data, R.id.tv_exp));
    }

    /** Sets the training basics: experience, days a week, duration id and goal ids. */
    private void basics(String phone, int sportExp, int weekDay, int durationId, Integer... purposes) {
        server.setUserField(phone, "sport_exp", sportExp);
        server.setUserField(phone, "week_day", weekDay);
        server.setUserField(phone, "duration_id", durationId);
        server.setUserField(phone, "purpose_ids", Arrays.asList(purposes));
    }

    /** My data, opened as the Mine tab opens it, once its figures have arrived. */
    private static ActivityController<PersonDataActivity> open() {
        // setup() takes the activity through create, start and resume.
        ActivityController<PersonDataActivity> controller = Robolectric.buildActivity(PersonDataActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PersonDataActivity.class)).setup();
        Stage.waitUntil(() -> !text(controller.get(), R.id.tv_weektarget).isEmpty());
        return controller;
    }

    /** The chart page of the measure (1 height .. 8 maximum heart rate) once it exists. */
    private static ChatContentFragment page(ChartMainActivity chart, int position) {
        // The one-element array lets the lambda hand back its match; if several match, the last
        // one scanned wins.
        ChatContentFragment[] found = new ChatContentFragment[1];
        Stage.waitUntil(() -> {
            for (Fragment f : chart.getSupportFragmentManager().getFragments()) {
                // A fragment counts only when its one-based position argument matches and its view
                // exists.
                if (f instanceof ChatContentFragment && f.getArguments().getInt("position") == position && f.getView() != null) {
                    found[0] = (ChatContentFragment) f;
                }
            }
            return found[0] != null;
        });
        return found[0];
    }

    /** The values the page's chart was given, in order. */
    private static List<Float> values(ChatContentFragment page) {
        List<Float> out = new ArrayList<>();
        LineData data = page.lineChart.getData();
        // Only the first data set is read. With no chart data yet the list is empty, so callers
        // can wait on its size.
        for (int i = 0; data != null && i < data.getDataSetByIndex(0).getEntryCount(); i++) {
            out.add(data.getDataSetByIndex(0).getEntryForIndex(i).getY());
        }
        return out;
    }

    /** The chart's x-axis labels, one a value. */
    private static List<String> labels(ChatContentFragment page) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < values(page).size(); i++) {
            // Each label is the x-axis formatter's text for the entry's index, which the tests
            // expect as MM/dd.
            out.add(page.lineChart.getXAxis().getValueFormatter().getFormattedValue(i, page.lineChart.getXAxis()));
        }
        return out;
    }

    private static String day(long seconds) {
        // Formats seconds as local-time MM/dd, to compare with chart labels.
        return new java.text.SimpleDateFormat("MM/dd").format(new java.util.Date(seconds * 1000L));
    }

    private static Dialog dialog() {
        // This is the last dialog shown, which is the one the record button opened.
        return ShadowDialog.getLatestDialog();
    }

    /** Types the value into the record dialog and confirms it. */
    private static void enter(String value) {
        ((EditText) dialog().findViewById(R.id.tv_input)).setText(value);
        // Confirming and then idling lets the toast and any save request take effect before the
        // caller checks.
        dialog().findViewById(R.id.dialog_positive_btn).performClick();
        Stage.idleFor(100);
    }

    /** The labels of the option rows shown as chosen. */
    private static List<String> selected(RecyclerView list) {
        // Unlike HealthActivityTest's version, this waits for rows before reading them.
        Stage.waitUntil(() -> list.getChildCount() > 0);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView label = list.getChildAt(i).findViewById(R.id.item_option_tv);
            // Here a chosen row's label background comes from bg_333333_r_3.
            if (shadowOf(label.getBackground()).getCreatedFromResId() == R.drawable.bg_333333_r_3) {
                out.add(label.getText().toString());
            }
        }
        return out;
    }
}
