/*
 * Robolectric tests drive the personal-info screen against the local API server. Each test signs
 * in a phone number, sets user fields on the server, opens the screen and waits for its profile
 * load, then edits through clicks, pickers and a gallery result. Every edit goes through saving,
 * which needs exactly one modify request and the success toast. Picker wheels are found by walking
 * the window's visible views and turned with spin, whose tap refills the wheels after it. The
 * server's stored fields and a second visit then confirm the result.
 */
package com.zalsafen.mirror.mvp.ui.personal.ui.personaldata;

import android.Manifest;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.contrarywind.view.WheelView;
import com.zalsafen.mirror.R;
import com.zalsafen.mirror.Stage;
import com.zalsafen.mirror.standin.MirrorApiServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import static com.zalsafen.mirror.mvp.ui.personal.ui.personaldata.ProfileRig.click;
import static com.zalsafen.mirror.mvp.ui.personal.ui.personaldata.ProfileRig.clickText;
import static com.zalsafen.mirror.Stage.text;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PersonalInfoTest {
    private final MirrorApiServer server = Stage.server();

    /**
     * Runs after every test, so that open screens and failures set on the shared server don't leak
     * into the next test.
     */
    @After
    public void clear() {
        Stage.closeAll();
        server.clearFailures();
    }

    /** The profile screen once the profile has arrived. */
    private PersonalInfoActivity open(String phone) {
        // The load count is taken before launching, so a request from an earlier visit can't end
        // the wait; the second visit at the end of the first test depends on this.
        int loads = server.paramsOf("v1/user/profile").size();
        PersonalInfoActivity screen = ProfileRig.open(PersonalInfoActivity.class);
        // The wait also needs a non-empty nickname, so every test gives its user a nick_name
        // before opening the screen.
        Stage.waitUntil(() -> server.paramsOf("v1/user/profile").size() > loads && !text(screen, R.id.tv_nick).isEmpty());
        return screen;
    }

    /** Runs a profile edit and waits until the screen reports it saved. */
    private void saving(Runnable edit) {
        // Counting before and after means an edit that sends no save, or two saves, fails the
        // assertion below even if the toast appears.
        int saves = server.paramsOf("v1/user/profile/modify").size();
        ProfileRig.untilToast("保存成功", edit);
        assertEquals(saves + 1, server.paramsOf("v1/user/profile/modify").size());
    }

    @Test
    public void nicknameGenderBirthdayAndCityAreSavedAndShownOnTheNextVisit() throws Exception {
        String phone = "13900110001";
        Stage.signIn(phone, 20 * 86400L);
        server.setUserField(phone, "nick_name", "小红");
        PersonalInfoActivity screen = open(phone);
        assertEquals("小红", text(screen, R.id.tv_nick));

        // Nickname: its own screen, handed back when saved.
        click(screen.findViewById(R.id.ll_nick));
        // The nickname screen is not started by the test runner; its intent is read here and
        // launched by hand, after checking it carries the current name.
        Intent toNick = shadowOf(screen).getNextStartedActivity();
        assertEquals(NickActivity.class.getName(), toNick.getComponent().getClassName());
        assertEquals("小红", toNick.getStringExtra("name"));
        NickActivity nick = (NickActivity) Stage.launch(toNick);
        ProfileRig.type(nick, R.id.etName, "小红红");
        saving(() -> click(nick.findViewById(R.id.navigation_right_btn)));
        assertTrue(nick.isFinishing());
        assertEquals("小红红", server.user(phone).getString("nick_name"));
        // The first screen shows the new name without being reopened.
        assertEquals("小红红", text(screen, R.id.tv_nick));

        saving(() -> {
            click(screen.findViewById(R.id.ll_sex));
            clickText(screen, "女");
        });
        // Picking 女 is expected to store gender 2.
        assertEquals(2, server.user(phone).getInt("gender"));

        saving(() -> {
            click(screen.findViewById(R.id.ll_bir));
            // Wheels are turned in order year, month, day, because each tap refills the wheels
            // that follow it.
            spin(screen.findViewById(R.id.year), 1992);
            spin(screen.findViewById(R.id.month), 3);
            spin(screen.findViewById(R.id.day), 15);
            click(screen.findViewById(R.id.tv_finish));
        });
        assertEquals("1992-03-15", text(screen, R.id.tv_bir));
        // The server keeps the birthday in seconds: the date is parsed in the default time zone
        // and its milliseconds divided by 1000.
        assertEquals(new SimpleDateFormat("yyyy-MM-dd").parse("1992-03-15").getTime() / 1000,
                server.user(phone).getInt("birthday"));

        // The city picker lists the server's area file once it has arrived.
        Stage.waitUntil(() -> {
            // Each attempt opens the picker, checks whether the first wheel has any items, then
            // cancels so the picker isn't left open for the next attempt or for the save below.
            click(screen.findViewById(R.id.ll_city));
            boolean loaded = wheels(screen).get(0).getAdapter().getItemsCount() > 0;
            clickText(screen, "取消");
            return loaded;
        });
        saving(() -> {
            click(screen.findViewById(R.id.ll_city));
            spin(wheels(screen).get(0), "广东省");
            spin(wheels(screen).get(1), "深圳市");
            clickText(screen, "确认");
        });
        // The test expects these province and city ids for the names chosen on the wheels.
        assertEquals(440000, server.user(phone).getInt("province_id"));
        assertEquals(440300, server.user(phone).getInt("city_id"));

        // A new activity, so the values below come from a fresh profile load, not from the edited
        // screen.
        PersonalInfoActivity again = open(phone);
        assertEquals("小红红", text(again, R.id.tv_nick));
        assertEquals("女", text(again, R.id.tv_sex));
        assertEquals("1992-03-15", text(again, R.id.tv_bir));
        assertEquals("广东省 深圳市", text(again, R.id.tv_city));
    }

    @Test
    public void avatarPickedInTheGalleryIsUploadedAndSaved() throws IOException {
        String phone = "13900110002";
        Stage.signIn(phone, 20 * 86400L);
        server.setUserField(phone, "nick_name", "阿明");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        PersonalInfoActivity screen = open(phone);
        // A one-colour 24 by 24 PNG written to the app's files, later compared byte for byte with
        // what the server stored.
        File file = ProfileRig.photo(screen);

        saving(() -> {
            click(screen.findViewById(R.id.ll_head));
            clickText(screen, "从相册选择");
            ProfileRig.pickInGallery(screen, file);
        });
        String avatar = server.user(phone).getString("avatar");
        // The URL must point at this server's avatar path for the user's id; passing it as the
        // message shows the actual URL on failure.
        assertTrue(avatar, avatar.startsWith("http://localhost:" + server.getPort() + "/avatar/" + server.user(phone).getId() + "/"));
        assertArrayEquals(Files.readAllBytes(file.toPath()), server.getObject(avatar));
        // The avatar save leaves the nickname as it was.
        assertEquals("阿明", server.user(phone).getString("nick_name"));
    }

    /** The picker's wheels shown on the screen, in order. */
    private static List<WheelView> wheels(PersonalInfoActivity screen) {
        // Idles briefly so a picker just opened is in the window before the walk.
        Stage.idleFor(10);
        List<WheelView> out = new ArrayList<>();
        collect(screen.getWindow().getDecorView(), out);
        return out;
    }

    private static void collect(View view, List<WheelView> out) {
        // Invisible and gone views are skipped with their whole subtree, so wheels of hidden
        // pickers don't shift the indexes the tests use.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof WheelView) {
            out.add((WheelView) view);
        }
        // The instanceof test in the loop condition ends the loop at once for a view that has no
        // children.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            collect(((ViewGroup) view).getChildAt(i), out);
        }
    }

    /** Turns the wheel to the item and taps it, so the wheels that follow it are refilled. */
    private static void spin(WheelView wheel, Object value) {
        for (int i = 0; i < wheel.getAdapter().getItemsCount(); i++) {
            // Matching uses value.equals(item), so the value must have the item's own type as well
            // as its value.
            if (value.equals(wheel.getAdapter().getItem(i))) {
                // After selecting the item, a down and an up 50 ms apart at the wheel's vertical
                // middle act as a tap on it.
                wheel.setCurrentItem(i);
                long t = SystemClock.uptimeMillis();
                float y = wheel.getHeight() / 2f;
                wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, y, 0));
                wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 10, y, 0));
                return;
            }
        }
        // No item matched, so the failure names the value looked for.
        throw new AssertionError("no wheel item " + value);
    }

    @Test
    public void cityIsShownForAProfileWithoutABirthday() {
        String phone = "13900110003";
        Stage.signIn(phone, 20 * 86400L);
        server.setUserField(phone, "nick_name", "小白");
        server.setUserField(phone, "province_id", 440000);
        server.setUserField(phone, "city_id", 440300);
        PersonalInfoActivity screen = open(phone);
        assertEquals("", text(screen, R.id.tv_bir));
        assertEquals("广东省 深圳市", text(screen, R.id.tv_city));
    }
}
