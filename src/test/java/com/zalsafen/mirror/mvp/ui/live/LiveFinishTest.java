/*
 * Tests the training result screen LiveFinishActivity, which is opened with a join id in key_int
 * and a key_boolean. It checks one record's figures, heart-rate zones, chart, actions list and
 * sharing. It also checks deleting after confirmation, and that a record belonging to another user
 * closes the screen. Records are added on the server with training().addTraining for a phone, a
 * course id, a flag and a list of numbers. open() launches the screen and waits for the course
 * name before the test reads anything.
 */
package com.zalsafen.mirror.mvp.ui.live;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;

import com.github.mikephil.charting.charts.LineChart;
import com.zalsafen.mirror.R;
import com.zalsafen.mirror.Stage;
import com.zalsafen.mirror.mvp.ui.course.CourseScreens;
import com.zalsafen.mirror.mvp.ui.live.bean.CourseFinishBean;
import com.zalsafen.mirror.mvp.ui.share.ShareActivity;
import com.zalsafen.mirror.standin.MirrorApiServer;
import com.zalsafen.mirror.widget.CustomCircularProgressView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static com.zalsafen.mirror.mvp.ui.course.CourseScreens.row;
import static com.zalsafen.mirror.mvp.ui.course.CourseScreens.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static com.zalsafen.mirror.Stage.text;

@RunWith(RobolectricTestRunner.class)
public class LiveFinishTest {
    private final MirrorApiServer server = Stage.server();

    @After
    public void close() {
        CourseScreens.closeAll();
    }

    @Test
    public void theResultShowsTimeKcalHeartRateZonesAndStepsAndSharesIt() {
        String phone = "13900080401";
        Stage.signIn(phone, 86400);
        // The ten heart rates after 86 sum to 1296, giving an average of 129.6 (shown as 130) and
        // a maximum of 160. The value 86 appears as the circular progress.
        int joinId = server.training().addTraining(phone, 102, false, 86, 105, 120, 125, 128, 131, 140, 145, 160, 118, 124);
        Activity result = open(joinId, true);
        // The loading dialog put up for the request has closed with its answer.
        for (android.app.Dialog dialog : ShadowDialog.getShownDialogs()) {
            // No LoadingDialog may still be showing once the answer has arrived.
            assertFalse(dialog instanceof com.lib.baseui.dialog2.LoadingDialog && dialog.isShowing());
        }
        assertEquals("HIIT 燃脂训练", text(result, R.id.tv_course_name));
        assertEquals("00''30''00", text(result, R.id.tv_time_course));
        assertEquals("210", text(result, R.id.tv_kcal));
        assertEquals("Kcal", text(result, R.id.tv_tip_kcal));
        assertEquals("130", text(result, R.id.tv_bmp));
        assertEquals("平均：130\n最高：160", text(result, R.id.tv_show_message));
        assertEquals(View.VISIBLE, result.findViewById(R.id.ll_progress).getVisibility());
        assertEquals(86, ((CustomCircularProgressView) result.findViewById(R.id.cprogress)).getProgress());
        // One chart entry for each of the ten heart-rate samples.
        assertEquals(10, ((LineChart) result.findViewById(R.id.line_chat)).getData().getEntryCount());

        // Minutes in each zone, shortest first, each against the longest.
        RecyclerView zones = result.findViewById(R.id.rlist_rate_section);
        assertEquals(Arrays.asList("极限冲刺", "热身放松", "无氧耐力", "有氧耐力", "脂肪燃烧"), texts(zones, R.id.tv_endurance_enhancement));
        List<Integer> progress = new ArrayList<>();
        for (int i = 0; i < 5; i++) {
            progress.add(((ProgressBar) row(zones, i).findViewById(R.id.tpb_endurance_enhancement)).getProgress());
        }
        // Bars are each zone's count against the longest zone, truncated to an integer. With
        // counts 0, 1, 1, 2 and 6, that gives 0, 100/6=16, 16, 200/6=33 and 100.
        assertEquals(Arrays.asList(0, 16, 16, 33, 100), progress);
        assertEquals(Arrays.asList("热身", "开合跳", "波比跳", "拉伸"), texts(result.findViewById(R.id.rv_course_list), R.id.tv_name));
        assertEquals(Arrays.asList("05:00", "08:00", "10:00", "07:00"), texts(result.findViewById(R.id.rv_course_list), R.id.tv_time));

        result.findViewById(R.id.iv_share).performClick();
        Intent share = Stage.nextStarted(result);
        assertEquals(ShareActivity.class.getName(), share.getComponent().getClassName());
        // The share intent carries the record's CourseFinishBean under key_bean.
        assertEquals("HIIT 燃脂训练", ((CourseFinishBean) share.getSerializableExtra("key_bean")).getTitle());
    }

    @Test
    public void deletingAsksFirstThenRemovesTheRecordAndCloses() {
        String phone = "13900080402";
        Stage.signIn(phone, 86400);
        int joinId = server.training().addTraining(phone, 203, true, 0, 96, 104);
        Activity result = open(joinId, true);
        // For this record the progress block is hidden.
        assertEquals(View.GONE, result.findViewById(R.id.ll_progress).getVisibility());

        result.findViewById(R.id.tv_del).performClick();
        assertTrue(Stage.texts(result).contains("确认删除该条记录吗？"));
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_positive_btn).performClick();
        // After confirmation the screen finishes, the server drops the record, a DELETE request is
        // recorded and a toast is shown.
        Stage.waitUntil(result::isFinishing);
        assertFalse(server.training().hasTraining(phone, joinId));
        assertTrue(server.requests().contains("DELETE /v1/join-log/delete"));
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aRecordThatIsNotTheUsersClosesTheResultWithAMessage() {
        // The record belongs to another user, while the signed-in phone is different.
        server.addUser(86, "13900080403");
        int joinId = server.training().addTraining("13900080403", 101, false, 90, 110);
        Stage.signIn("13900080404", 86400);
        // Launched without open(), because the course name never loads for a record that is not
        // the user's.
        Activity result = CourseScreens.launch(intent(joinId));
        Stage.waitUntil(result::isFinishing);
        assertEquals("数据生成失败", ShadowToast.getTextOfLatestToast());
    }

    /** The result screen as a training record opens it, once the result has arrived. */
    private static Activity open(int joinId, boolean fromHistory) {
        // Waits for a non-empty course name, which shows that the result has arrived.
        Activity result = CourseScreens.launch(intent(joinId).putExtra("key_boolean", fromHistory));
        Stage.waitUntil(() -> text(result, R.id.tv_course_name).length() > 0);
        return result;
    }

    private static Intent intent(int joinId) {
        // The join id always travels in key_int; open() adds key_boolean when needed.
        return new Intent(RuntimeEnvironment.getApplication(), LiveFinishActivity.class).putExtra("key_int", joinId);
    }
}
