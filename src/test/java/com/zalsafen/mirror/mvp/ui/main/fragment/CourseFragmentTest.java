/*
 * Drives the Course tab of the main screen under Robolectric through the CourseScreens helpers,
 * and checks the CourseListReq that each path puts in the "key_beans" extra of the
 * CourseListActivity it starts. One test clicks a category row and follows the list screen that
 * opens. The other opens the filter screen, picks a level and a charge option, confirms, and
 * follows the list that starts from there. Each test signs in its own phone number, and the @After
 * hook calls CourseScreens.closeAll after every test.
 */
package com.zalsafen.mirror.mvp.ui.main.fragment;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.zalsafen.mirror.R;
import com.zalsafen.mirror.Stage;
import com.zalsafen.mirror.data.req.course.CourseListReq;
import com.zalsafen.mirror.mvp.ui.course.CourseListActivity;
import com.zalsafen.mirror.mvp.ui.course.CourseScreens;
import com.zalsafen.mirror.mvp.ui.course.CourseSelectionActivity;
import com.zalsafen.mirror.mvp.ui.main.MainActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import static com.zalsafen.mirror.mvp.ui.course.CourseScreens.courseTab;
import static com.zalsafen.mirror.mvp.ui.course.CourseScreens.openList;
import static com.zalsafen.mirror.mvp.ui.course.CourseScreens.row;
import static com.zalsafen.mirror.mvp.ui.course.CourseScreens.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class CourseFragmentTest {

    @After
    public void close() {
        CourseScreens.closeAll();
    }

    @Test
    public void theCourseTabShowsTheCategoriesAndACategoryOpensItsList() {
        MainActivity main = CourseScreens.openMain("13900070101");
        View page = courseTab(main);
        assertEquals(Arrays.asList("燃脂", "力量", "瑜伽", "拉伸"), texts(page.findViewById(R.id.rv_course), R.id.item_tag_tv));

        // Position 1 is the second category, 力量. The list checks below expect its category "2" in
        // the request and its name among the list screen's texts.
        row(page.findViewById(R.id.rv_course), 1).performClick();
        CourseListActivity list = openList(main);
        assertEquals("2", ((CourseListReq) list.getIntent().getSerializableExtra("key_beans")).getCategory());
        assertEquals(Arrays.asList("哑铃全身力量", "核心稳定训练", "弹力带塑形", "腹肌撕裂者"),
                texts(list.findViewById(R.id.rv_course), R.id.item_title_tv));
        assertTrue(Stage.texts(list).contains("力量"));
        // A list opened from a category keeps its filter button visible, while the list opened
        // from the filter screen in the next test expects it GONE.
        assertEquals(View.VISIBLE, list.findViewById(R.id.filter_btn).getVisibility());
    }

    @Test
    public void theFilterChosenOnTheTabOpensTheMatchingList() {
        MainActivity main = CourseScreens.openMain("13900070102");
        courseTab(main).findViewById(R.id.filter_btn).performClick();
        // Stage.nextStarted returns the Intent the main screen started, and CourseScreens.launch
        // builds the selection screen from it so its views can be clicked.
        CourseSelectionActivity selection = (CourseSelectionActivity) CourseScreens.launch(Stage.nextStarted(main));
        assertEquals(Arrays.asList("10分", "20分", "30分", "45分"), texts(selection.findViewById(R.id.duration_rcy), R.id.item_option_tv));
        assertEquals(Arrays.asList("初级", "中级", "高级"), texts(selection.findViewById(R.id.level_rcy), R.id.item_option_tv));

        // Position 1 in each option list is the second choice, and the request asserted below is
        // expected to carry level "2" and auth type "3" from these two picks.
        row(selection.findViewById(R.id.level_rcy), 1).performClick();
        row(selection.findViewById(R.id.charge_rcy), 1).performClick();
        selection.findViewById(R.id.confirm_btn).performClick();
        CourseListActivity list = openList(selection);
        CourseListReq request = (CourseListReq) list.getIntent().getSerializableExtra("key_beans");
        assertEquals("2", request.getLevel());
        assertEquals("3", request.getAuth_type());
        RecyclerView rows = list.findViewById(R.id.rv_course);
        assertEquals(Arrays.asList("HIIT 燃脂训练", "哑铃全身力量", "周末流瑜伽"), texts(rows, R.id.item_title_tv));
        assertEquals(View.GONE, list.findViewById(R.id.filter_btn).getVisibility());
    }
}
