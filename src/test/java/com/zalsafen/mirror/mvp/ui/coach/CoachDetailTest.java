package com.zalsafen.mirror.mvp.ui.coach;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalsafen.mirror.R;
import com.zalsafen.mirror.Stage;
import com.zalsafen.mirror.mvp.ui.course.CourseDetailsActivity;
import com.zalsafen.mirror.mvp.ui.course.CourseScreens;
import com.zalsafen.mirror.standin.MirrorApiServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

import static com.zalsafen.mirror.mvp.ui.course.CourseScreens.row;
import static com.zalsafen.mirror.mvp.ui.course.CourseScreens.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;
import static com.zalsafen.mirror.Stage.withText;

@RunWith(RobolectricTestRunner.class)
public class CoachDetailTest {
    private final MirrorApiServer server = Stage.server();

    @After
    public void close() {
        CourseScreens.closeAll();
    }

    @Test
    public void theCoachOfACourseShowsHerProfileHerLivesAndOnThePastTabHerCourses() {
        Stage.signIn("13900080301", 86400);
        CourseDetailsActivity.start(RuntimeEnvironment.getApplication(), 101, false);
        Activity course = CourseScreens.launch(started());
        // The teacher row is clicked only once the course has loaded, which a non-empty teacher
        // name shows.
        Stage.waitUntil(() -> ((TextView) course.findViewById(R.id.tv_course_teacher_name)).getText().length() > 0);
        course.findViewById(R.id.csl_teacher_detail).performClick();
        Intent open = started();
        // The coach id travels under key_int; the live list request checked below must carry the
        // same id, 1.
        assertEquals(1, open.getIntExtra("key_int", 0));
        CoachDetailActivity coach = CourseScreens.launch(open);
        Stage.waitUntil(() -> ((TextView) coach.findViewById(R.id.coach_name_tv)).getText().length() > 0);
        assertEquals("林悦", ((TextView) coach.findViewById(R.id.coach_name_tv)).getText().toString());
        assertEquals("瑜伽/拉伸", ((TextView) coach.findViewById(R.id.course_name_tv)).getText().toString());
        assertEquals("瑜伽与拉伸教练，十年教学经验。", ((TextView) coach.findViewById(R.id.coach_describe_tv)).getText().toString());
        // The banner view's first child is the ViewPager whose adapter counts the pictures;
        // exactly one is expected.
        ViewPager banner = (ViewPager) ((ViewGroup) coach.findViewById(R.id.coach_detail_banner_bv)).getChildAt(0);
        assertEquals(1, banner.getAdapter().getCount());

        RecyclerView lives = coach.findViewById(R.id.recent_rv);
        Stage.waitUntil(() -> lives.getAdapter().getItemCount() > 0);
        assertEquals(Arrays.asList("睡前瑜伽直播", "清晨拉伸直播"), texts(lives, R.id.item_title_tv));
        // Only the latest call to the live list endpoint is checked, so earlier calls with other
        // parameters do not affect the result.
        assertEquals("1", last(server.paramsOf("v1/live/list")).get("coach_id"));

        withText(coach.findViewById(R.id.coach_indicator), "往期课程").performClick();
        ViewPager pager = coach.findViewById(R.id.coach_vp_pager);
        // past_rv may not exist until the pager reaches page 1, so the check runs in order: page
        // index, then null, then row count.
        Stage.waitUntil(() -> pager.getCurrentItem() == 1 && coach.findViewById(R.id.past_rv) != null
                && ((RecyclerView) coach.findViewById(R.id.past_rv)).getAdapter().getItemCount() > 0);
        RecyclerView courses = coach.findViewById(R.id.past_rv);
        assertEquals(Arrays.asList("晨间唤醒瑜伽", "下班拉伸放松", "阴瑜伽修复", "全身深度拉伸", "周末流瑜伽"),
                texts(courses, R.id.item_title_tv));
        // Row 2 is the third course, counting from zero; its detail must open with id 111 and
        // key_boolean false.
        row(courses, 2).performClick();
        Intent detail = started();
        assertEquals(CourseDetailsActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(111, detail.getIntExtra("key_int", 0));
        assertFalse(detail.getBooleanExtra("key_boolean", true));
    }

    /** The next screen the app started. */
    private static Intent started() {
        Application app = RuntimeEnvironment.getApplication();
        Intent[] next = new Intent[1];
        // getNextStartedActivity removes the intent it returns, so each call of started() consumes
        // one screen; the one-element array carries the value out of the lambda, which can only
        // capture effectively final locals.
        Stage.waitUntil(() -> (next[0] = shadowOf(app).getNextStartedActivity()) != null);
        return next[0];
    }

    private static Map<String, Object> last(List<Map<String, Object>> calls) {
        // An empty list makes get(-1) throw IndexOutOfBoundsException.
        return calls.get(calls.size() - 1);
    }
}
