/*
 * Tests PlanFragment, page 2 of MainActivity, whose inner ViewPager shows fillinFragment with the
 * steps on page 0 and infoFragment with the plan on page 1. readyForPlan seeds a user whose body
 * test and evaluation are done, and planTab waits until the steps are shown. Creation starts from
 * bt_submit. The tests count the server's recorded v1/plan/status calls through paramsOf to check
 * how many polls ran and when, and use idleFor to move the clock. Toasts and the dialog with the
 * creating text show the outcome, and @After closes Stage's screens and clears server failures.
 */
package com.zalsafen.mirror.mvp.ui.main.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalsafen.mirror.R;
import com.zalsafen.mirror.Stage;
import com.zalsafen.mirror.mvp.ui.course.CourseDetailsActivity;
import com.zalsafen.mirror.mvp.ui.main.MainActivity;
import com.zalsafen.mirror.mvp.ui.main.MainScreen;
import com.zalsafen.mirror.standin.MirrorApiServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.zalsafen.mirror.Stage.dialogShowing;
import static com.zalsafen.mirror.Stage.shown;

/** The Plan tab: the three steps with plan creation and its status polling, the plan by week and day, giving it up. */
@RunWith(RobolectricTestRunner.class)
public class PlanFragmentTest {
    /**
     * Seeding, plan control and call records all go through this reference, and clear() drops any
     * failure a test set.
     */
    private final MirrorApiServer server = Stage.server();
    @After
    public void clear() {
        Stage.closeAll();
        server.clearFailures();
    }

    @Test
    public void createdPlanIsShownByWeekAndDayAndItsCoursesOpenAndCollect() {
        String phone = "13900100101";
        PlanFragment plan = planTab(readyForPlan(phone));
        View fill = plan.fillinFragment.getView();
        assertEquals(View.VISIBLE, fill.findViewById(R.id.ll_assessed_one).getVisibility());
        assertEquals(View.VISIBLE, fill.findViewById(R.id.ll_assessed_tow).getVisibility());
        // The date field is today's date with a leading space.
        assertEquals(" " + new SimpleDateFormat("yyyy-MM-dd").format(new Date()), text(fill, R.id.tv_towtimes));

        fill.findViewById(R.id.bt_submit).performClick();
        // The creating dialog shows at once on submit, before the server answers.
        assertNotNull(creatingDialog(fill));
        Stage.waitUntil(() -> "创建成功".equals(ShadowToast.getTextOfLatestToast()));
        ViewPager pager = plan.getView().findViewById(R.id.view_pager);
        View info = plan.infoFragment.getView();
        // Page 1 holds the plan, and waiting for tv_zhou to be filled keeps the checks from
        // reading the plan before it arrives.
        Stage.waitUntil(() -> pager.getCurrentItem() == 1 && text(info, R.id.tv_zhou).length() > 0);
        // Once the plan is shown, the creating dialog must be gone.
        assertNull(creatingDialog(info));
        // Home reads the plan as set: its first course.
        assertEquals("101", ((java.util.Map<?, ?>) server.getUserField(phone, "plan")).get("id"));
        // Sport experience 2 gives 6 weeks; 3 days a week of 30 minutes.
        assertEquals(Arrays.asList("6", "3", "0.5"), Arrays.asList(text(info, R.id.tv_zhou), text(info, R.id.tv_mzxl), text(info, R.id.tv_days)));
        TabLayout weeks = info.findViewById(R.id.tab_layout);
        // One tab per week, so a six-week plan gives six tabs labelled 第n周.
        assertEquals(6, weeks.getTabCount());
        assertEquals("第1周", weeks.getTabAt(0).getText().toString());
        // The day strip of week 1 lists the days of the month from today onward, and days(0)
        // builds the seven expected values.
        assertEquals(days(0), texts(info, R.id.re_week, R.id.tv_day));
        // Training days fall on days 0, 2 and 4 of each week, filled up to 30 minutes from the courses
        // for 减脂 and 塑形 within level 2 (the evaluation averages 71).
        assertEquals(Collections.singletonList("晨间唤醒瑜伽"), texts(info, R.id.rv_collec, R.id.item_title_tv));
        // Only an AI course carries the AI tag.
        assertNotEquals(View.VISIBLE, row(info, R.id.rv_collec, 0).findViewById(R.id.item_tag_iv).getVisibility());
        day(info, 1);
        // Day 1 is not a training day, so the list shows only the no-course text.
        assertEquals(Collections.singletonList(info.getContext().getString(R.string.g4_plan_no_course)), shown(info.findViewById(R.id.rv_collec)));
        day(info, 2);
        assertEquals(Collections.singletonList("HIIT 燃脂训练"), texts(info, R.id.rv_collec, R.id.item_title_tv));
        assertEquals(View.VISIBLE, row(info, R.id.rv_collec, 0).findViewById(R.id.item_tag_iv).getVisibility());
        // A VIP course is locked for a user who is not a member.
        assertEquals(View.VISIBLE, row(info, R.id.rv_collec, 0).findViewById(R.id.rl_lock).getVisibility());

        // Selecting week 2 rebinds the strip from day 7, and idleFor lets that rebinding run
        // before the rows are read.
        weeks.getTabAt(1).select();
        Stage.idleFor(100);
        assertEquals(days(7), texts(info, R.id.re_week, R.id.tv_day));
        assertEquals(Arrays.asList("核心稳定训练", "弹力带塑形"), texts(info, R.id.rv_collec, R.id.item_title_tv));
        row(info, R.id.rv_collec, 0).performClick();
        Intent course = Stage.nextStarted(plan.getActivity());
        assertEquals(CourseDetailsActivity.class.getName(), course.getComponent().getClassName());
        // Course 104 is 核心稳定训练, the first course of week 2.
        assertEquals(104, course.getIntExtra("key_int", 0));
        // Its place in the plan: the fourth course after days 0, 2 and 4 of week 1.
        assertEquals(4, course.getIntExtra("key_int1", 0));

        // Collects the second course of the day, 107, and waits for both the server record and the
        // redrawn icon.
        row(info, R.id.rv_collec, 1).findViewById(R.id.item_collect_iv).performClick();
        Stage.waitUntil(() -> server.catalog().isCollected(phone, 107) && shadowOf(((ImageView) row(info, R.id.rv_collec, 1)
                .findViewById(R.id.item_collect_iv)).getDrawable()).getCreatedFromResId() == R.mipmap.ic_collction_ed);
    }

    @Test
    public void givingUpThePlanDropsItAndShowsTheStepsAgain() {
        String phone = "13900100102";
        MainActivity main = readyForPlan(phone);
        // Creates the plan on the server directly, without bt_submit; its id is what the give-up
        // call must send.
        int id = server.plan().makePlan(phone);
        PlanFragment plan = planTab(main);
        ViewPager pager = plan.getView().findViewById(R.id.view_pager);
        Stage.waitUntil(() -> pager.getCurrentItem() == 1 && text(plan.infoFragment.getView(), R.id.tv_zhou).length() > 0);

        plan.infoFragment.getView().findViewById(R.id.image_reset).performClick();
        // The latest dialog is the confirmation opened by image_reset, and its positive button
        // confirms the give-up.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.dialog_positive_btn).performClick();
        Stage.waitUntil(() -> pager.getCurrentItem() == 0);
        // The give-up call sends the plan id as a string.
        assertEquals(String.valueOf(id), last("v1/plan/give-up").get("id"));
        assertNull(server.plan().planId(phone));
        assertNull(server.getUserField(phone, "plan"));
        // After the give-up the steps page shows its submit button again.
        Stage.waitUntil(() -> plan.fillinFragment.getView().findViewById(R.id.bt_submit).isShown());
    }

    @Test
    public void aCreateTheServerRefusesShowsItsMessageAndEndsTheWait() {
        String phone = "13900100103";
        PlanFragment plan = planTab(readyForPlan(phone));
        // The weekly target was cleared elsewhere after the tab loaded.
        server.setUserField(phone, "week_day", 0);
        // Takes the count before submitting, so any status check after a refused create would show
        // as a change.
        int checks = server.paramsOf("v1/plan/status").size();
        plan.fillinFragment.getView().findViewById(R.id.bt_submit).performClick();
        Stage.waitUntil(() -> "请先填写体测信息".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(creatingDialog(plan.getView()));
        // Ten seconds cover two polling intervals, and no status check may follow a refused
        // create.
        Stage.idleFor(10000);
        assertEquals(checks, server.paramsOf("v1/plan/status").size());
        assertNull(server.plan().planId(phone));
    }

    @Test
    public void aPlanThatStaysBuildingStopsThePollingAfterNineChecks() {
        String phone = "13900100104";
        PlanFragment plan = planTab(readyForPlan(phone));
        // Keeps this user's plan building; finally releases it so later tests are not held.
        server.plan().holdPlans(phone, true);
        try {
            plan.fillinFragment.getView().findViewById(R.id.bt_submit).performClick();
            // Waits for the server to hand out the plan id, which status calls are then counted
            // against.
            Stage.waitUntil(() -> server.plan().planId(phone) != null);
            String id = String.valueOf(server.plan().planId(phone));
            for (int check = 1; check <= 9; check++) {
                // done is an effectively final copy of check, which the lambda below needs.
                int done = check;
                // One check every 5 seconds (Constants.COUNT_DOWNS), none sooner.
                Stage.idleFor(4900);
                // At 4.9 s after the previous check, the next one must not have been made yet.
                assertEquals(check - 1, statusChecks(id));
                Stage.idleFor(100);
                // At 5 s the next check arrives, and the loop ends after the ninth.
                Stage.waitUntil(() -> statusChecks(id) == done);
            }
            // After the ninth check the polling gives up with a failure toast and closes the
            // creating dialog.
            Stage.waitUntil(() -> "创建失败，请重试".equals(ShadowToast.getTextOfLatestToast()));
            assertNull(creatingDialog(plan.getView()));
            Stage.idleFor(20000);
            // Twenty more seconds bring no tenth check, and the pager stays on the steps page.
            assertEquals(9, statusChecks(id));
            assertEquals(0, ((ViewPager) plan.getView().findViewById(R.id.view_pager)).getCurrentItem());
        } finally {
            server.plan().holdPlans(phone, false);
        }
    }

    /** A signed-in user on the main screen whose body test and evaluation are done. */
    private MainActivity readyForPlan(String phone) {
        server.addUser(86, phone);
        server.setUserField(phone, "gender", 2);
        // The birthday is given in seconds.
        server.setUserField(phone, "birthday", 644169600L);
        server.setUserField(phone, "height", 165.0);
        server.setUserField(phone, "weight", 55.0);
        server.setUserField(phone, "sport_exp", 2);
        server.setUserField(phone, "duration_id", 2);
        server.setUserField(phone, "week_day", 3);
        server.setUserField(phone, "purpose_ids", Arrays.asList(1, 3));
        server.setUserField(phone, "is_setting_motion", 0);
        // The seven scores after the first argument sum to 500, which averages about 71, the
        // figure the level comment in the first test relies on.
        server.plan().finishEvaluation(phone, 540, 70, 65, 80, 55, 72, 68, 90);
        return MainScreen.open(phone);
    }

    /** The Plan tab once it has loaded its steps (and, with a plan, the plan). */
    private PlanFragment planTab(MainActivity main) {
        // Index 2 of the main tabs is the Plan page.
        PlanFragment plan = MainScreen.tab(main, 2, PlanFragment.class);
        Stage.waitUntil(() -> plan.fillinFragment.getView() != null
                && plan.fillinFragment.getView().findViewById(R.id.ll_assessed_one).isShown());
        return plan;
    }

    private java.util.Map<String, Object> last(String path) {
        List<java.util.Map<String, Object>> calls = server.paramsOf(path);
        // Returns the parameters of the latest recorded call to the path; it throws if none was
        // made.
        return calls.get(calls.size() - 1);
    }

    private int statusChecks(String id) {
        int n = 0;
        for (java.util.Map<String, Object> params : server.paramsOf("v1/plan/status")) {
            // Status parameters carry the plan id as a string, so it is compared with the String
            // form.
            n += id.equals(params.get("id")) ? 1 : 0;
        }
        return n;
    }

    /** The days of the month of the plan's days from..from+6 (day 0 is today). */
    private static List<String> days(int from) {
        List<String> out = new ArrayList<>();
        Calendar c = Calendar.getInstance();
        // Calendar.add carries over month ends, so starting from the 30th of a 31-day month gives
        // 30, 31, 1, 2 and so on.
        c.add(Calendar.DAY_OF_MONTH, from);
        for (int i = 0; i < 7; i++) {
            out.add(String.valueOf(c.get(Calendar.DAY_OF_MONTH)));
            c.add(Calendar.DAY_OF_MONTH, 1);
        }
        return out;
    }

    private static void day(View info, int index) {
        row(info, R.id.re_week, index).performClick();
        // Gives the list time to rebind for the chosen day before it is read.
        Stage.idleFor(100);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The bound view of one row of a list. */
    private static View row(View root, int list, int position) {
        RecyclerView rv = root.findViewById(list);
        // Does not scroll, so this waits only for rows that are laid out by layout position.
        Stage.waitUntil(() -> rv.findViewHolderForLayoutPosition(position) != null);
        return rv.findViewHolderForLayoutPosition(position).itemView;
    }

    /** The text of one view in every row of a list. */
    private static List<String> texts(View root, int list, int view) {
        List<String> out = new ArrayList<>();
        RecyclerView rv = root.findViewById(list);
        // Lets pending layout finish, then reads only the attached children, so rows off screen
        // are left out.
        Stage.idleFor(50);
        for (int i = 0; i < rv.getChildCount(); i++) {
            out.add(((TextView) rv.getChildAt(i).findViewById(view)).getText().toString());
        }
        return out;
    }

    /** The texts shown in the view and its children. */
    /** The dialog that shows while a plan is being created, if it is showing. */
    private static Dialog creatingDialog(View anyView) {
        // Returns the showing dialog with the plan-creating text, or null when none is showing.
        return dialogShowing(anyView.getContext().getString(R.string.g4_plan_creating));
    }
}
