/*
 * Robolectric tests of the AI evaluation: starting it from the plan tab with a mirror connected,
 * without one, its result screen, its paged history, deleting a result and creating a plan from
 * one. A MirrorRig stands for the mirror: it connects the app's socket, records the commands the
 * app sends and sends the exit message that ends an evaluation, while the server's plan records
 * evaluations, plans and delete requests. Results are made on the server with finishEvaluation,
 * whose duration in seconds shows up in the history as hours, minutes and seconds. After each test
 * the rig is closed and the socket flag reset.
 */
package com.zalsafen.mirror.mvp.ui.plan.evaluation;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.lib.common.host.HostHelper;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zalsafen.mirror.R;
import com.zalsafen.mirror.Stage;
import com.zalsafen.mirror.mvp.ui.connect.MirrorRig;
import com.zalsafen.mirror.mvp.ui.connect.Step1SearchMirrorActivity;
import com.zalsafen.mirror.mvp.ui.main.MainActivity;
import com.zalsafen.mirror.mvp.ui.main.MainScreen;
import com.zalsafen.mirror.mvp.ui.main.fragment.PlanFragment;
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
import java.util.Date;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.zalsafen.mirror.Stage.text;

/** Step 2 of the plan: the AI evaluation started on the mirror, its results, their history. */
@RunWith(RobolectricTestRunner.class)
public class AiEvaluationTest {
    /**
     * One score per dimension, seven in all; the first test expects the levels 良好, 良好, 优秀, 待提高,
     * 良好, 良好, 优秀 for these scores in order.
     */
    private static final int[] SCORES = {70, 65, 80, 55, 72, 68, 90};
    private final MirrorApiServer server = Stage.server();
    /**
     * Set only by the tests that need a mirror, so clear checks it for null.
     */
    private MirrorRig rig;

    @After
    public void clear() throws Exception {
        Stage.closeAll();
        server.clearFailures();
        if (rig != null) {
            rig.close();
        }
        // The connect status lives on the HostHelper singleton, so it is set back to false to keep
        // one test's socket from showing as connected in the next.
        HostHelper.getInstance().setSocketConnectStatus(false);
    }

    @Test
    public void evaluationStartedOnTheMirrorEndsOnItsResult() throws Exception {
        String phone = "13900100201";
        rig = new MirrorRig();
        MainActivity main = MainScreen.open(phone);
        // The mirror gets the user's server id before its socket is connected.
        rig.mirror.setUserId(server.user(phone).getId());
        rig.connectSocket();
        // Tab index 2 of the main screen holds the plan.
        PlanFragment plan = MainScreen.tab(main, 2, PlanFragment.class);
        Stage.waitUntil(() -> plan.getView().findViewById(R.id.ll_assess_tow).isShown());
        plan.getView().findViewById(R.id.ll_assess_tow).performClick();
        AiEvaluationPrepareActivity prepare = rig.follow(main);
        Stage.waitUntil(() -> "AI 体能评测".equals(text(prepare, R.id.ai_evaluation_title_tv)));
        assertEquals("10分钟", text(prepare, R.id.tv_time));
        assertEquals(prepare.getString(R.string.ai_evaluation_start_evaluation), text(prepare, R.id.btn_goto_evaluation));

        prepare.findViewById(R.id.btn_goto_evaluation).performClick();
        // With a mirror connected, starting sends the mirror an open command for evaluation 301,
        // which must arrive within 2000 ms.
        JsonObject open = rig.mirror.awaitCommand("to_mirror_open_evaluation_detail", 2000);
        assertEquals(301, open.getAsJsonObject("data").get("id").getAsInt());
        WaitConnectMirrorActivity wait = rig.follow(prepare);

        // The mirror reports the finished evaluation that the server has recorded.
        int id = server.plan().finishEvaluation(phone, 540, SCORES);
        rig.mirror.sendExitEvaluation(301, 1, id);
        Intent shown = Stage.nextStarted(wait);
        assertTrue(wait.isFinishing());
        // The waiting screen finishes and opens the result with the recorded id in key_int.
        assertEquals(id, shown.getIntExtra("key_int", 0));
        AiEvaluationResultActivity result = rig.launch(shown);
        Stage.waitUntil(() -> "AI 体能评测".equals(text(result, R.id.g4_result_title_tv)));
        // The first ten characters are the date in yyyy.MM.dd, today's since the result was just
        // recorded.
        assertEquals(new SimpleDateFormat("yyyy.MM.dd").format(new Date()), text(result, R.id.g4_result_date_tv).substring(0, 10));
        assertTrue(text(result, R.id.g4_result_scores_tv).startsWith("维度1：70 分\n维度2：65 分"));
        assertEquals(Arrays.asList("心肺耐力", "肌肉力量", "核心稳定", "柔韧性", "平衡能力", "体态", "协调性"),
                texts(result.findViewById(R.id.g4_result_explain_rv), R.id.tv_title));
        assertEquals(Arrays.asList("良好", "良好", "优秀", "待提高", "良好", "良好", "优秀"),
                texts(result.findViewById(R.id.g4_result_explain_rv), R.id.id_tv_level));
        // The delete button is hidden for a result reached straight from the evaluation, but shown
        // when it is opened from the history.
        assertEquals(View.GONE, result.findViewById(R.id.g4_result_delete_btn).getVisibility());
        // Tapping the first row's tip icon shows that dimension's explanation.
        row(result.findViewById(R.id.g4_result_explain_rv), 0).findViewById(R.id.ai_evaluation_tip_iv).performClick();
        assertTrue(Stage.texts(result).contains("心肺耐力反映持续运动时心肺供氧的能力。"));
    }

    @Test
    public void withoutAMirrorTheStartOpensTheSearchAndAnUnfinishedEvaluationShowsNoResult() throws Exception {
        String phone = "13900100202";
        rig = new MirrorRig();
        Stage.signIn(phone, 20 * 86400L);
        AiEvaluationPrepareActivity prepare = rig.launch(new Intent(RuntimeEnvironment.getApplication(), AiEvaluationPrepareActivity.class));
        Stage.waitUntil(() -> text(prepare, R.id.ai_evaluation_title_tv).length() > 0);
        // With no socket connected, the button offers to connect a mirror and opens the mirror
        // search instead.
        assertEquals(prepare.getString(R.string.ai_evaluation_goto_connect_mirror), text(prepare, R.id.btn_goto_evaluation));
        prepare.findViewById(R.id.btn_goto_evaluation).performClick();
        assertEquals(Step1SearchMirrorActivity.class.getName(), Stage.nextStarted(prepare).getComponent().getClassName());

        rig.connectSocket();
        WaitConnectMirrorActivity wait = rig.launch(new Intent(RuntimeEnvironment.getApplication(), WaitConnectMirrorActivity.class)
                .putExtra("key_int", 301));
        // An exit with status 0 and record id 0 ends the waiting screen without opening any result
        // or recording anything on the server.
        rig.mirror.sendExitEvaluation(301, 0, 0);
        Stage.waitUntil(wait::isFinishing);
        // The idle gives a late start the chance to show up before asserting that nothing was
        // started.
        Stage.idleFor(500);
        assertNull(shadowOf(wait).getNextStartedActivity());
        assertTrue(server.plan().evaluationIds(phone).isEmpty());
    }

    @Test
    public void historyListsTheResultsNewestFirstTenAPageAndOpensOne() {
        String phone = "13900100203";
        Stage.signIn(phone, 20 * 86400L);
        List<Integer> ids = new ArrayList<>();
        // Eleven results lasting 540 to 550 seconds, one more second each; the last one made is
        // the newest.
        for (int i = 0; i < 11; i++) {
            ids.add(server.plan().finishEvaluation(phone, 540 + i, SCORES));
        }
        AiEvaluationPrepareActivity prepare = (AiEvaluationPrepareActivity) Stage.launch(
                new Intent(RuntimeEnvironment.getApplication(), AiEvaluationPrepareActivity.class));
        prepare.findViewById(R.id.tv_look_evaluation_history).performClick();
        AiEvaluationHistoryActivity history = (AiEvaluationHistoryActivity) Stage.launch(Stage.nextStarted(prepare));
        RecyclerView list = history.findViewById(R.id.rv_course);
        // The first page holds ten of the eleven.
        Stage.waitUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 10);
        View first = row(list, 0);
        assertEquals("AI 体能评测", ((TextView) first.findViewById(R.id.ai_evaluation_record_title_tv)).getText().toString());
        // Newest first: row 0 is the 550-second result, 9 minutes 10 seconds.
        assertEquals("00:09:10", ((TextView) first.findViewById(R.id.ai_evaluation_record_time_tv)).getText().toString());
        assertTrue(((TextView) first.findViewById(R.id.ai_evaluation_record_date_tv)).getText().toString()
                .startsWith(new SimpleDateFormat("yyyy.MM.dd").format(new Date())));

        ((SmartRefreshLayout) history.findViewById(R.id.smart_refresh)).autoLoadMore();
        Stage.waitUntil(() -> list.getAdapter().getItemCount() == 11);
        assertEquals("00:09:00", ((TextView) row(list, 10).findViewById(R.id.ai_evaluation_record_time_tv)).getText().toString());

        row(list, 0).performClick();
        Intent open = Stage.nextStarted(history);
        assertEquals(AiEvaluationResultActivity.class.getName(), open.getComponent().getClassName());
        // ids.get(10) is the last result made, which the list shows first.
        assertEquals((int) ids.get(10), open.getIntExtra("key_int", 0));
        Activity result = Stage.launch(open);
        Stage.waitUntil(() -> text(result, R.id.g4_result_scores_tv).length() > 0);
        assertEquals(View.VISIBLE, result.findViewById(R.id.g4_result_delete_btn).getVisibility());
    }

    @Test
    public void deletingAResultRemovesItFromTheServerAndTheHistory() {
        String phone = "13900100204";
        Stage.signIn(phone, 20 * 86400L);
        int older = server.plan().finishEvaluation(phone, 500, SCORES);
        // Made second, so it is listed first and is the one the row opens and deletes.
        int newer = server.plan().finishEvaluation(phone, 600, SCORES);
        AiEvaluationHistoryActivity history = (AiEvaluationHistoryActivity) Stage.launch(
                new Intent(RuntimeEnvironment.getApplication(), AiEvaluationHistoryActivity.class));
        RecyclerView list = history.findViewById(R.id.rv_course);
        Stage.waitUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
        row(list, 0).performClick();
        Activity result = Stage.launch(Stage.nextStarted(history));
        Stage.waitUntil(() -> text(result, R.id.g4_result_scores_tv).length() > 0);

        result.findViewById(R.id.g4_result_delete_btn).performClick();
        Stage.waitUntil(result::isFinishing);
        assertEquals(Arrays.asList(older), server.plan().evaluationIds(phone));
        List<java.util.Map<String, Object>> deletes = server.paramsOf("v1/evaluation/delete");
        // The last delete request names the newer result.
        assertEquals(newer, ((Number) deletes.get(deletes.size() - 1).get("id")).intValue());
        Stage.waitUntil(() -> list.getAdapter().getItemCount() == 1);
        // The history refreshes to the older result alone: 500 seconds is 8 minutes 20 seconds.
        assertEquals("00:08:20", ((TextView) row(list, 0).findViewById(R.id.ai_evaluation_record_time_tv)).getText().toString());
    }

    @Test
    public void aPlanCreatedFromAResultIsStoredAndShownOnThePlanTabOnceBuilt() {
        String phone = "13900100205";
        server.addUser(86, phone);
        server.setUserField(phone, "gender", 1);
        server.setUserField(phone, "birthday", 644169600L);
        server.setUserField(phone, "height", 180.0);
        server.setUserField(phone, "weight", 75.0);
        server.setUserField(phone, "sport_exp", 1);
        server.setUserField(phone, "duration_id", 3);
        server.setUserField(phone, "week_day", 5);
        server.setUserField(phone, "purpose_ids", Arrays.asList(2));
        // The user's body data, exercise settings and goal are set on the server before the result
        // is made; the value of each field is left as it stands.
        server.setUserField(phone, "is_setting_motion", 0);
        int id = server.plan().finishEvaluation(phone, 540, SCORES);
        MainActivity main = MainScreen.open(phone);
        Activity result = Stage.launch(new Intent(RuntimeEnvironment.getApplication(), AiEvaluationResultActivity.class)
                .putExtra("key_int", id));
        Stage.waitUntil(() -> text(result, R.id.g4_result_scores_tv).length() > 0);

        // Creating the plan closes the result with a toast, stores a plan with a first day on the
        // server and switches the main screen to the plan tab.
        result.findViewById(R.id.g4_result_create_plan_btn).performClick();
        Stage.waitUntil(result::isFinishing);
        assertEquals(result.getString(R.string.g4_ai_evaluation_plan_created), ShadowToast.getTextOfLatestToast());
        assertNotNull(server.plan().planId(phone));
        ViewPager pager = main.findViewById(R.id.viewPager);
        Stage.waitUntil(() -> pager.getCurrentItem() == 2);
        assertFalse(server.plan().planDay(phone, 0).isEmpty());
        // Its status is polled until the server has built it; then the plan page shows it: sport
        // experience 1 gives 4 weeks.
        ViewPager pages = MainScreen.tab(main, 2, PlanFragment.class).getView().findViewById(R.id.view_pager);
        // The plan fragment's inner pager moving to page 1 with the week count filled in shows the
        // built plan.
        Stage.waitUntil(() -> pages.getCurrentItem() == 1 && text(main, R.id.tv_zhou).length() > 0);
        assertEquals("4", text(main, R.id.tv_zhou));
    }

    /** The bound view of one row of a list, scrolled into place. */
    private static View row(RecyclerView list, int position) {
        // Scrolls first because a RecyclerView only binds rows near the visible area; the wait
        // covers the layout pass that binds it.
        list.scrollToPosition(position);
        Stage.waitUntil(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Reads one text view from every row, scrolling each into place, so rows off screen are read
     * too.
     */
    private static List<String> texts(RecyclerView list, int view) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            out.add(((TextView) row(list, i).findViewById(view)).getText().toString());
        }
        return out;
    }
}
