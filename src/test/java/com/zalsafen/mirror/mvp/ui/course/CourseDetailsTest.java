package com.zalsafen.mirror.mvp.ui.course;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.lib.common.host.HostHelper;
import com.zalsafen.mirror.R;
import com.zalsafen.mirror.Stage;
import com.zalsafen.mirror.mvp.ui.connect.MirrorRig;
import com.zalsafen.mirror.mvp.ui.connect.Step1SearchMirrorActivity;
import com.zalsafen.mirror.mvp.ui.live.LiveFinishActivity;
import com.zalsafen.mirror.mvp.ui.personal.ui.member.BuyVipActivity;
import com.zalsafen.mirror.standin.MirrorApiServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static com.zalsafen.mirror.mvp.ui.course.CourseScreens.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CourseDetailsTest {
    private final MirrorApiServer server = Stage.server();
    private MirrorRig rig;

    @Before
    public void setUp() throws Exception {
        rig = new MirrorRig();
    }

    @After
    public void tearDown() throws Exception {
        rig.close();
        // HostHelper is a singleton, so a connected flag left here would carry into the next test.
        HostHelper.getInstance().setSocketConnectStatus(false);
    }

    @Test
    public void theDetailShowsCoachEquipmentAndStepsAndOpensTheIntroduction() {
        CourseDetailsActivity detail = openDetail("13900070301", 103);
        List<String> shown = Stage.texts(detail);
        // The summary line is compared as one whole string, separators included.
        assertTrue(shown.containsAll(Arrays.asList("哑铃全身力量", "力量", "30分钟 . 中级 . 180Kcal", "王强",
                "力量训练教练，擅长哑铃与核心训练。", "共4个动作", "用一对哑铃练遍全身主要肌群，提升力量与肌肉耐力。")));
        // Course 103 lists one piece of equipment, so one child view is expected.
        assertEquals(1, ((LinearLayout) detail.findViewById(R.id.ll_apparatus_detail)).getChildCount());
        // Names and times are read from the same rows, so both lists follow the step order.
        assertEquals(Arrays.asList("热身", "哑铃深蹲", "哑铃推举", "拉伸"), texts(detail.findViewById(R.id.rv_course_list), R.id.tv_name));
        assertEquals(Arrays.asList("05:00", "09:00", "09:00", "07:00"), texts(detail.findViewById(R.id.rv_course_list), R.id.tv_time));

        detail.findViewById(R.id.tv_course_detail).performClick();
        // Stage.launch is what rig.launch delegates to, so rig.close shuts this screen as well.
        Activity intro = Stage.launch(Stage.nextStarted(detail));
        assertTrue(intro instanceof CourseIntroductionActivity);
        assertTrue(Stage.texts(intro).containsAll(Arrays.asList("用一对哑铃练遍全身主要肌群，提升力量与肌肉耐力。",
                "请准备：哑铃", "训练前请充分热身；如有不适请立即停止训练。")));
        assertEquals(Arrays.asList("哑铃"), texts(intro.findViewById(R.id.rv_apparatus), R.id.tv_name));
    }

    @Test
    public void aVipUserStartsTheCourseOnTheConnectedMirrorAndLeavesTrainingThere() throws Exception {
        // The socket is connected before the detail opens, so the button offers to start training.
        rig.connectSocket();
        CourseDetailsActivity detail = openDetail(vip("13900070302"), 102);
        TextView start = detail.findViewById(R.id.btn_start_train);
        assertEquals("开始训练", start.getText().toString());

        start.performClick();
        JsonObject open = rig.mirror.awaitCommand("to_mirror_open_course_detail", 5000);
        // The open command sent to the mirror carries the course id, 102.
        assertEquals(102, open.getAsJsonObject("data").get("id").getAsInt());
        Intent training = Stage.nextStarted(detail);
        assertEquals(OnLiveOrCourseLookingActivity.class.getName(), training.getComponent().getClassName());
        Activity onMirror = rig.launch(training);

        onMirror.findViewById(R.id.navigation_back_btn).performClick();
        Dialog ask = ShadowDialog.getLatestDialog();
        assertTrue(ask.isShowing());
        assertTrue(Stage.texts(onMirror).contains(onMirror.getString(R.string.make_sure_exit_course)));
        // Confirming the dialog sends the exit command for the same course and finishes the
        // screen.
        ask.findViewById(R.id.dialog_positive_btn).performClick();
        JsonObject exit = rig.mirror.awaitCommand("to_mirror_exit_course_detail", 5000);
        assertEquals(102, exit.getAsJsonObject("data").get("id").getAsInt());
        assertTrue(onMirror.isFinishing());
    }

    @Test
    public void aPlanCoursePlaysAtItsIndexAndTheMirrorsFinishOpensTheResult() throws Exception {
        rig.connectSocket();
        String phone = vip("13900070303");
        Stage.signIn(phone, 86400);
        // Plan index 2 must reach the mirror in a play command, and no open-detail command may be
        // sent.
        CourseDetailsActivity.startWithIndex(RuntimeEnvironment.getApplication(), 106, 2, false);
        CourseDetailsActivity detail = (CourseDetailsActivity) rig.launch(startedByApp());
        Stage.waitUntil(() -> ((TextView) detail.findViewById(R.id.tv_course_name)).getText().length() > 0);

        detail.findViewById(R.id.btn_start_train).performClick();
        JsonObject play = rig.mirror.awaitCommand("to_mirror_course_play", 5000);
        assertEquals(106, play.getAsJsonObject("data").get("id").getAsInt());
        assertEquals(2, play.getAsJsonObject("data").get("plan_index").getAsInt());
        // A timeout of 0 only checks commands already received.
        assertNull(rig.mirror.awaitCommand("to_mirror_open_course_detail", 0));
        Activity onMirror = rig.launch(Stage.nextStarted(detail));

        // The third value, 5501, returns as key_int on the result screen's intent.
        rig.mirror.sendExitCourse(106, 1, 5501);
        Intent result = Stage.nextStarted(onMirror);
        assertEquals(LiveFinishActivity.class.getName(), result.getComponent().getClassName());
        assertEquals(5501, result.getIntExtra("key_int", 0));
        assertTrue(onMirror.isFinishing());
    }

    @Test
    public void withoutVipAVipCourseOpensThePurchaseAndASubAccountIsToldItCannotBuy() {
        CourseDetailsActivity detail = openDetail("13900070304", 102);
        TextView start = detail.findViewById(R.id.btn_start_train);
        // Without membership, course 102 offers membership instead of training.
        assertEquals("成为会员", start.getText().toString());
        start.performClick();
        assertEquals(BuyVipActivity.class.getName(), Stage.nextStarted(detail).getComponent().getClassName());

        String sub = "13900070305";
        server.addUser(86, sub);
        // Type 2 with is_member 0 marks this user as a sub-account with no membership.
        server.setUserField(sub, "member", member(2, 0, 0));
        CourseDetailsActivity subDetail = openDetail(sub, 108);
        subDetail.findViewById(R.id.btn_start_train).performClick();
        Stage.waitUntil(() -> "子账号不能购买会员".equals(ShadowToast.getTextOfLatestToast()));
        // The sub-account gets only a toast; no screen is started.
        assertNull(shadowOf(subDetail).getNextStartedActivity());
    }

    @Test
    public void withoutAMirrorAFreeCourseOpensTheSearchPage() throws Exception {
        // No socket is connected in this test, so a free course offers to connect a mirror.
        CourseDetailsActivity detail = openDetail("13900070306", 101);
        TextView start = detail.findViewById(R.id.btn_start_train);
        assertEquals("连接健身镜", start.getText().toString());
        start.performClick();
        assertEquals(Step1SearchMirrorActivity.class.getName(), startedByApp().getComponent().getClassName());
        assertNull(rig.mirror.awaitCommand("to_mirror_open_course_detail", 0));
    }

    @Test
    public void anUnknownCourseClosesTheDetailWithAMessage() {
        Stage.signIn("13900070307", 86400);
        // The server knows no course 999, so the detail finishes and shows a toast.
        Activity detail = Stage.launch(new Intent(RuntimeEnvironment.getApplication(), CourseDetailsActivity.class)
                .putExtra("key_int", 999).putExtra("key_boolean", false));
        Stage.waitUntil(detail::isFinishing);
        assertEquals("数据获取失败", ShadowToast.getTextOfLatestToast());
    }

    /** The user of this phone, signed in as a VIP member valid for 30 more days. */
    private String vip(String phone) {
        server.addUser(86, phone);
        // expire is in seconds: the current time divided by 1000, plus 30 × 86400 = 2,592,000
        // seconds, or 30 days.
        server.setUserField(phone, "member", member(1, 1, System.currentTimeMillis() / 1000 + 30 * 86400L));
        return phone;
    }

    /**
     * is_buy takes the same value as is_member; LinkedHashMap keeps the keys in insertion order.
     */
    private static Map<String, Object> member(int type, int isMember, long expire) {
        Map<String, Object> member = new LinkedHashMap<>();
        member.put("type", type);
        member.put("is_member", isMember);
        member.put("is_buy", isMember);
        member.put("expire", expire);
        return member;
    }

    /** Signs the user in and opens a course's detail as the lists do, once it has loaded. */
    private CourseDetailsActivity openDetail(String phone, int courseId) {
        Stage.signIn(phone, 86400);
        CourseDetailsActivity.start(RuntimeEnvironment.getApplication(), courseId, false);
        CourseDetailsActivity detail = (CourseDetailsActivity) rig.launch(startedByApp());
        // The course name loads asynchronously, so the wait keeps callers from reading an empty
        // screen.
        Stage.waitUntil(() -> ((TextView) detail.findViewById(R.id.tv_course_name)).getText().length() > 0);
        return detail;
    }

    private static Intent startedByApp() {
        Application app = RuntimeEnvironment.getApplication();
        Intent[] next = new Intent[1];
        // Each call consumes the next activity the app started, in the same way as started() in
        // CoachDetailTest.
        Stage.waitUntil(() -> (next[0] = shadowOf(app).getNextStartedActivity()) != null);
        return next[0];
    }
}
