/*
 * Tests the main screen reached through MainScreen.open, which signs a user in and follows the
 * splash. It covers tab switching from the tab strip and from TabSwitchEvent posts on EventBus,
 * the questionnaire prompt, the update dialog with its APK download and install intent, and
 * exiting with a double back press. waitForDialog() polls the fragment manager for a tagged dialog
 * fragment, and read() drains a stream into bytes so the served APK can be compared with the
 * downloaded file.
 */
package com.zalsafen.mirror.mvp.ui.main;

import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.EncryptUtils;
import com.zalsafen.mirror.R;
import com.zalsafen.mirror.Stage;
import com.zalsafen.mirror.data.event.tab.TabSwitchEvent;
import com.zalsafen.mirror.mvp.ui.main.fragment.CourseFragment;
import com.zalsafen.mirror.mvp.ui.main.fragment.HomeFragment;
import com.zalsafen.mirror.mvp.ui.main.fragment.MineFragment;
import com.zalsafen.mirror.mvp.ui.main.fragment.PlanFragment;
import com.zalsafen.mirror.mvp.ui.person.PersonInfoActivity;
import com.zalsafen.mirror.standin.MirrorApiServer;
import com.zalsafen.mirror.utils.user.UserInfoManager;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.net.URL;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static com.zalsafen.mirror.Stage.dialogShowing;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private final MirrorApiServer server = Stage.server();

    @After
    public void clear() {
        Stage.closeAll();
        server.clearFailures();
        // The last update test shows that a reported 1.0.2 brings up no dialog, so restoring it
        // keeps the update dialog out of later tests.
        server.setLatestVersion("1.0.2", 1000002, 0);
    }

    @Test
    public void tabsSwitchFromTheTabStripAndFromTabSwitchEvents() {
        MainActivity main = MainScreen.open("13900060001");
        ViewPager pager = main.findViewById(R.id.viewPager);
        // The screen opens on the first tab, and that tab's title is selected.
        assertEquals(0, pager.getCurrentItem());
        assertTrue(MainScreen.tabTitle(main, 0).findViewById(R.id.tab_item_title_tv).isSelected());

        // Each tab click waits until that page is current, has a view and is resumed. Selection
        // moves to the clicked title.
        assertNotNull(MainScreen.tab(main, 1, CourseFragment.class));
        assertNotNull(MainScreen.tab(main, 2, PlanFragment.class));
        assertNotNull(MainScreen.tab(main, 3, MineFragment.class));
        assertTrue(MainScreen.tabTitle(main, 3).findViewById(R.id.tab_item_title_tv).isSelected());
        assertFalse(MainScreen.tabTitle(main, 0).findViewById(R.id.tab_item_title_tv).isSelected());

        // A posted TabSwitchEvent moves the pager just as a strip click does.
        EventBus.getDefault().post(new TabSwitchEvent(0));
        Stage.waitUntil(() -> pager.getCurrentItem() == 0);
        // Home's create-plan entry asks for the plan tab.
        MainScreen.page(main, HomeFragment.class).getView().findViewById(R.id.home_add_custom_plan_ll).performClick();
        Stage.waitUntil(() -> pager.getCurrentItem() == 2);
    }

    @Test
    public void questionnairePromptOpensThePersonInfoScreenOnlyWhileMotionSettingsAreMissing() {
        // A freshly signed-in user lacks motion settings, so the prompt appears, and its positive
        // button opens the person-info screen.
        MainActivity main = MainScreen.open("13900060002");
        String prompt = main.getString(R.string.dialog_user_info);
        Stage.waitUntil(() -> dialogShowing(prompt) != null);
        dialogShowing(prompt).findViewById(R.id.dialog_positive_btn).performClick();
        assertEquals(PersonInfoActivity.class.getName(), Stage.nextStarted(main).getComponent().getClassName());

        server.addUser(86, "13900060012");
        // is_setting_motion 0 marks the motion settings as present.
        server.setUserField("13900060012", "is_setting_motion", 0);
        MainActivity set = MainScreen.open("13900060012");
        // Waits until this user's info has loaded, so the missing prompt is not checked before the
        // screen could have shown it.
        Stage.waitUntil(() -> "13900060012".equals(UserInfoManager.getUserInfo().getPhone()));
        assertNull(dialogShowing(prompt));
    }

    @Test
    public void newerVersionIsOfferedAndItsDownloadGoesToTheInstaller() throws Exception {
        // Version code 1000003 with flag 0: newer, and not forced.
        server.setLatestVersion("1.0.3", 1000003, 0);
        MainActivity main = MainScreen.open("13900060003");
        // The update dialog uses the tag bottomShareDialog, and an unforced update keeps its
        // cancel button.
        DialogFragment tip = waitForDialog(main, "bottomShareDialog");
        View content = tip.getDialog().getWindow().getDecorView();
        assertEquals("1.0.3", ((TextView) content.findViewById(R.id.tv_newst_version)).getText().toString());
        assertEquals(View.VISIBLE, content.findViewById(R.id.btn_cancel).getVisibility());

        content.findViewById(R.id.btn_update).performClick();
        // Pressing update shows the progress dialog, tagged myAlert, before the installer intent
        // is sent.
        assertNotNull(waitForDialog(main, "myAlert"));
        Intent install = Stage.nextStarted(main);
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals("com.zalsafen.mirror.fileprovider", install.getData().getAuthority());
        assertTrue((install.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        String url = server.getBaseUrl() + "files/app-latest.apk";
        // The download is saved under updateload/ in the external cache, named by the MD5 of its
        // URL. The intent points at that file through the app's file provider with read
        // permission.
        File apk = new File(main.getExternalCacheDir(), "updateload/" + EncryptUtils.encryptMD5ToString(url) + ".apk");
        assertTrue(install.getData().getPath().endsWith(apk.getName()));
        assertArrayEquals(read(new URL(url).openStream()), read(new FileInputStream(apk)));
    }

    @Test
    public void forcedUpdateHasNoCancelEvenAfterAFailedDownloadAndNoDialogWhenTheServerIsNotNewer() {
        // Flag 1 marks the update as forced, and the cancel button is hidden.
        server.setLatestVersion("2.0.0", 2000000, 1);
        MainActivity forced = MainScreen.open("13900060004");
        View content = waitForDialog(forced, "bottomShareDialog").getDialog().getWindow().getDecorView();
        assertEquals(View.GONE, content.findViewById(R.id.btn_cancel).getVisibility());

        // A failed download says so and offers the update again.
        server.dropPath("files/app-latest.apk");
        content.findViewById(R.id.btn_update).performClick();
        Stage.waitUntil(() -> "下载失败".equals(Stage.lastToast()));
        View again = waitForDialog(forced, "bottomShareDialog").getDialog().getWindow().getDecorView();
        assertEquals(View.GONE, again.findViewById(R.id.btn_cancel).getVisibility());

        // Reporting 1.0.2 makes the server no newer, even when forced.
        server.setLatestVersion("1.0.2", 1000002, 1);
        int checks = server.paramsOf("v1/update/check").size();
        MainActivity current = MainScreen.open("13900060004");
        Stage.waitUntil(() -> server.paramsOf("v1/update/check").size() > checks);
        // The check request has been answered; one more second gives a dialog time to appear
        // before asserting there is none.
        Stage.idleFor(1000);
        assertNull(current.getSupportFragmentManager().findFragmentByTag("bottomShareDialog"));
    }

    @Test
    public void backExitsOnlyWhenPressedTwiceWithinASecond() throws Exception {
        MainActivity main = MainScreen.open("13900060005");
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        // The first press only shows the toast asking for a second press.
        main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        // Waits 1100 ms, past the one-second window. The next press counts as a new first press
        // and does not finish, while the press straight after it does.
        Thread.sleep(1100);
        main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertFalse(main.isFinishing());
        main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertTrue(main.isFinishing());
    }

    /** The dialog fragment seen showing (a quick download may already have closed it again). */
    private static DialogFragment waitForDialog(MainActivity main, String tag) {
        // A one-slot array lets the lambda hand out the fragment it saw last.
        DialogFragment[] seen = new DialogFragment[1];
        Stage.waitUntil(() -> {
            DialogFragment f = (DialogFragment) main.getSupportFragmentManager().findFragmentByTag(tag);
            seen[0] = f;
            return f != null && f.getDialog() != null && f.getDialog().isShowing();
        });
        // Returns the fragment even if a quick download has closed its dialog since the wait
        // ended.
        return seen[0];
    }

    private static byte[] read(InputStream in) throws java.io.IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        // Reads until read returns 0 or -1, copying only the n bytes each call filled, then closes
        // the stream.
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        in.close();
        return out.toByteArray();
    }
}
