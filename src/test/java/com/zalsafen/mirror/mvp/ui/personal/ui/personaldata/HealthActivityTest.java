/*
 * Drives the plan's body-test form end to end under Robolectric against the test API server. The
 * form's gender, birthday, height, weight, experience, goals and weekly target are filled through
 * their pickers, and the test then reads what the server stored. The first test reaches the form
 * from the Plan tab of the main screen and follows each picker activity the form starts, reading
 * the form's labels after each one returns. The second test seeds a user's saved basics first. It
 * checks that the form starts from them, that goals stop at two, and that resubmitting keeps the
 * fields left untouched.
 */
package com.zalsafen.mirror.mvp.ui.personal.ui.personaldata;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.widget.TextView;

import com.contrarywind.view.WheelView;
import com.zalsafen.mirror.R;
import com.zalsafen.mirror.Stage;
import com.zalsafen.mirror.mvp.ui.main.MainActivity;
import com.zalsafen.mirror.mvp.ui.main.MainScreen;
import com.zalsafen.mirror.mvp.ui.main.fragment.PlanFragment;
import com.zalsafen.mirror.standin.MirrorApiServer;
import com.zalsafen.mirror.standin.PersonRoutes;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.zalsafen.mirror.Stage.expect;
import static com.zalsafen.mirror.Stage.text;

/** Step 1 of the plan: the body-test form with its goal and weekly-target pickers. */
@RunWith(RobolectricTestRunner.class)
public class HealthActivityTest {
    /**
     * The tests seed users on this server and read back what the app saved to it.
     */
    private final MirrorApiServer server = Stage.server();

    @After
    public void clear() {
        Stage.closeAll();
        server.clearFailures();
    }

    @Test
    public void bodyTestFilledFromThePlanTabIsSavedWithItsGoalsAndWeeklyTarget() throws Exception {
        // Each test signs in with a different phone number, which keeps the users it reads and
        // writes apart.
        String phone = "13900100301";
        MainActivity main = MainScreen.open(phone);
        // Index 2 of the main screen's tabs is taken as a PlanFragment.
        PlanFragment plan = MainScreen.tab(main, 2, PlanFragment.class);
        // The assessment entry is clicked only once it both exists and is shown.
        Stage.waitUntil(() -> plan.getView().findViewById(R.id.ll_assess_one) != null && plan.getView().findViewById(R.id.ll_assess_one).isShown());
        plan.getView().findViewById(R.id.ll_assess_one).performClick();
        // expect yields the intent main started for HealthActivity, and launch brings that
        // activity up for the test.
        HealthActivity health = (HealthActivity) Stage.launch(expect(main, HealthActivity.class));
        Stage.waitUntil(() -> health.planBasic != null);
        // Submitting the empty form shows the plan_subMit_sex toast. The same button is pressed
        // again at the end, once every field is filled.
        click(health, R.id.bt_submit);
        assertEquals(health.getString(R.string.plan_subMit_sex), ShadowToast.getTextOfLatestToast());

        // imag_nv picks the gender the server later stores as 2. In the second test, gender 2
        // shows as "女".
        click(health, R.id.imag_nv);
        click(health, R.id.ll_mybir);
        // Each wheel is turned to the item equal to the value. The birthday label zero-pads month
        // and day, so 8 and 9 show as "08" and "09".
        spin(health.findViewById(R.id.year), 1992);
        spin(health.findViewById(R.id.month), 8);
        spin(health.findViewById(R.id.day), 9);
        assertEquals("1992年08月09日", text(health, R.id.tv_bir));
        // One unit of a ruler is ten 20dp ticks; dragging right lowers the value.
        int unit = 10 * (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20, health.getResources().getDisplayMetrics());
        // ll_myheight opens the height ruler. At a density of 1, a unit is 10 × 20 = 200 px, so
        // this drag is 1000 px and lands on 165 cm.
        click(health, R.id.ll_myheight);
        Stage.drag(health.findViewById(R.id.tv_rule_cm), 5 * unit);
        click(health, R.id.ll_myweight);
        // 2.5 units is cast to int after multiplying, 500 px at density 1, and that half unit is
        // what gives the .5 in 57.5 kg.
        Stage.drag(health.findViewById(R.id.tv_rule_kg), (int) (2.5 * unit));
        assertEquals("165 cm", text(health, R.id.tv_height));
        assertEquals("57.5 kg", text(health, R.id.tv_weight));
        // ll_myjy opens the experience choices, and ll_jytow picks the level the server stores as
        // sport_exp 2.
        click(health, R.id.ll_myjy);
        click(health, R.id.ll_jytow);

        // ll_mymb starts PlanTypeActivity for the goals, whose rows are tapped by their label.
        click(health, R.id.ll_mymb);
        Activity goals = Stage.launch(expect(health, PlanTypeActivity.class));
        RecyclerView purposes = goals.findViewById(R.id.person_train_rv);
        Stage.tapRow(purposes, "增肌");
        Stage.tapRow(purposes, "塑形");
        // Confirming finishes the picker and writes the goals back to tv_target, comma-joined in
        // tap order.
        click(goals, R.id.person_train_next_btn);
        assertTrue(goals.isFinishing());
        assertEquals("增肌,塑形", text(health, R.id.tv_target));

        // The week picker takes days, then minutes. "4天" is stored as week_day 4 and "45分钟" as
        // duration_id 3.
        click(health, R.id.ll_myweekmb);
        Activity week = Stage.launch(expect(health, PlanDayTypeActivity.class));
        Stage.tapRow(week.findViewById(R.id.person_time_day_rv), "4天");
        Stage.tapRow(week.findViewById(R.id.person_time_minute_rv), "45分钟");
        click(week, R.id.person_info_complete_btn);
        assertTrue(week.isFinishing());
        assertEquals("4天,45分钟", text(health, R.id.tv_week_target));

        // The final submit is awaited until the form finishes, and only then are the stored fields
        // checked.
        click(health, R.id.bt_submit);
        Stage.waitUntil(health::isFinishing);
        assertEquals("设置成功", ShadowToast.getTextOfLatestToast());
        assertEquals(2, server.user(phone).getInt("gender"));
        // The birthday is stored as seconds of local midnight, because SimpleDateFormat parses in
        // the default time zone. Milliseconds are divided by 1000 to match.
        assertEquals(new SimpleDateFormat("yyyy-MM-dd").parse("1992-08-09").getTime() / 1000, server.user(phone).getInt("birthday"));
        // Height and weight come back as some Number, so they are compared as doubles within 0.01.
        assertEquals(165.0, ((Number) server.getUserField(phone, "height")).doubleValue(), 0.01);
        assertEquals(57.5, ((Number) server.getUserField(phone, "weight")).doubleValue(), 0.01);
        assertEquals(2, server.user(phone).getInt("sport_exp"));
        // Goal ids follow tap order: 增肌 is 2 and 塑形 is 3.
        assertEquals(Arrays.asList(2, 3), PersonRoutes.purposeIds(server.user(phone)));
        assertEquals(4, server.user(phone).getInt("week_day"));
        assertEquals(3, server.user(phone).getInt("duration_id"));
    }

    @Test
    public void formStartsFromTheSavedBasicsAndGoalsStopAtTwo() {
        String phone = "13900100302";
        Stage.signIn(phone, 20 * 86400L);
        // Every basic is seeded before the form opens, so its labels can only come from the saved
        // user.
        server.setUserField(phone, "gender", 2);
        server.setUserField(phone, "birthday", 644169600L);
        server.setUserField(phone, "height", 165.0);
        server.setUserField(phone, "weight", 55.0);
        server.setUserField(phone, "sport_exp", 2);
        server.setUserField(phone, "duration_id", 2);
        server.setUserField(phone, "week_day", 3);
        server.setUserField(phone, "purpose_ids", Arrays.asList(1, 3));
        // Here the form is opened directly by intent, not from the Plan tab.
        HealthActivity health = (HealthActivity) Stage.launch(new Intent(RuntimeEnvironment.getApplication(), HealthActivity.class));
        // A filled tv_target is taken as the sign that the saved data has been applied.
        Stage.waitUntil(() -> text(health, R.id.tv_target).length() > 0);
        // Saved numbers keep their decimal ("165.0 cm"), unlike a ruler pick ("165 cm"). The
        // birthday is formatted from seconds × 1000 in local time. Goal ids 1 and 3 show as
        // "减脂,塑形", and duration_id 2 shows as "30分钟".
        assertEquals(Arrays.asList("女", new SimpleDateFormat("yyyy年MM月dd日").format(new Date(644169600000L)), "165.0 cm", "55.0 kg",
                "有一定经验", "减脂,塑形", "3天,30分钟"), Arrays.asList(text(health, R.id.tv_sex), text(health, R.id.tv_bir),
                text(health, R.id.tv_height), text(health, R.id.tv_weight), text(health, R.id.tv_exp),
                text(health, R.id.tv_target), text(health, R.id.tv_week_target)));

        click(health, R.id.ll_mymb);
        Activity goals = Stage.launch(expect(health, PlanTypeActivity.class));
        RecyclerView purposes = goals.findViewById(R.id.person_train_rv);
        // Rows must be laid out first, because this file's selected() does not wait for them.
        Stage.waitUntil(() -> purposes.getChildCount() > 0);
        // The saved goals come up already chosen in the picker.
        assertEquals(Arrays.asList("减脂", "塑形"), selected(purposes));
        // With two goals chosen, a third is refused with the person_train_max toast.
        Stage.tapRow(purposes, "增肌");
        assertEquals(goals.getString(R.string.person_train_max), ShadowToast.getTextOfLatestToast());
        // Clearing 减脂 frees a slot for 增肌. 塑形 stays first because it remained chosen.
        Stage.tapRow(purposes, "减脂");
        Stage.tapRow(purposes, "增肌");
        click(goals, R.id.person_train_next_btn);
        assertEquals("塑形,增肌", text(health, R.id.tv_target));

        click(health, R.id.bt_submit);
        Stage.waitUntil(health::isFinishing);
        // The stored ids follow the new order, 3 then 2.
        assertEquals(Arrays.asList(3, 2), PersonRoutes.purposeIds(server.user(phone)));
        // Fields left untouched are resubmitted with their saved values.
        assertEquals(644169600, server.user(phone).getInt("birthday"));
        assertEquals(165.0, ((Number) server.getUserField(phone, "height")).doubleValue(), 0.01);
        assertEquals(3, server.user(phone).getInt("week_day"));
        assertEquals(2, server.user(phone).getInt("duration_id"));
    }

    /** The labels of the option rows shown as chosen. */
    private static List<String> selected(RecyclerView list) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView label = list.getChildAt(i).findViewById(R.id.item_option_tv);
            // A row counts as chosen when its label background came from bg_button_plan.
            // PersonDataTest's pickers mark a choice with a different drawable.
            if (shadowOf(label.getBackground()).getCreatedFromResId() == R.drawable.bg_button_plan) {
                out.add(label.getText().toString());
            }
        }
        return out;
    }

    private static void click(Activity activity, int id) {
        // Idling 100 ms after the click lets started activities and posted UI updates land before
        // the next step.
        activity.findViewById(id).performClick();
        Stage.idleFor(100);
    }

    /** Turns the wheel to the value and taps it, as a finger settling on it would. */
    private static void spin(WheelView wheel, int value) {
        // The adapter's items are cast to Integer, so the scan assumes an integer wheel.
        for (int i = 0; i < wheel.getAdapter().getItemsCount(); i++) {
            if (((Integer) wheel.getAdapter().getItem(i)) == value) {
                wheel.setCurrentItem(i);
                long t = SystemClock.uptimeMillis();
                float y = wheel.getHeight() / 2f;
                // Down and up are sent at the same point, 50 ms apart, at the wheel's vertical
                // centre and 10 px from its left edge.
                wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, y, 0));
                wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 10, y, 0));
                Stage.idleFor(100);
                return;
            }
        }
        // A value that is not on the wheel fails the test instead of leaving the wheel where it
        // was.
        throw new AssertionError("no wheel item " + value);
    }
}
