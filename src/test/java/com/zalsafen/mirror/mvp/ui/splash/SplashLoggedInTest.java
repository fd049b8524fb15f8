package com.zalsafen.mirror.mvp.ui.splash;

import android.content.Intent;

import com.zalsafen.mirror.R;
import com.zalsafen.mirror.Stage;
import com.zalsafen.mirror.mvp.ui.login.UserInfoActivity;
import com.zalsafen.mirror.mvp.ui.main.MainActivity;
import com.zalsafen.mirror.standin.MirrorApiServer;
import com.zalsafen.mirror.utils.user.UserInfoManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SplashLoggedInTest {
    private final MirrorApiServer server = Stage.server();

    @After
    public void clear() {
        server.clearFailures();
    }

    @Test
    public void tokenNearExpiryIsRefreshedAndBasicInfoScreenFollowsForNewUser() {
        String old = Stage.signIn("13800000001", 3 * 86400L);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();

        Intent next = Stage.nextStarted(splash);
        assertEquals(UserInfoActivity.class.getName(), next.getComponent().getClassName());
        assertNotEquals(old, UserInfoManager.getToken());
        assertFalse(server.isTokenValid(old));
        assertTrue(server.isTokenValid(UserInfoManager.getToken()));
        assertTrue(UserInfoManager.getExpires_in() > System.currentTimeMillis() / 1000 + 29 * 86400L);
    }

    @Test
    public void tokenFarFromExpiryIsKeptAndMainScreenFollowsWhenBasicInfoIsSet() {
        String token = Stage.signIn("13800000002", 20 * 86400L);
        server.setUserField("13800000002", "is_setting_basic", 0);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();

        Intent next = Stage.nextStarted(splash);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(token, UserInfoManager.getToken());
        assertTrue(UserInfoManager.isHasUserBaseInfo());
    }

    @Test
    public void failedLoadOfTheConfigOrTheBasicInfoStaysOnSplashWithItsMessage() {
        Stage.signIn("13800000003", 20 * 86400L);
        server.failPath("v1/config", 500, "busy");
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();

        String tip = RuntimeEnvironment.getApplication().getString(R.string.config_failed_tip);
        Stage.waitUntil(() -> tip.equals(ShadowToast.getTextOfLatestToast()));
        Stage.idleFor(3000);
        assertNull(shadowOf(splash).getNextStartedActivity());

        // A failed load of the basic info, with no cached answer, also shows its message there.
        server.clearFailures();
        server.failPath("v1/user/info", 1500, "信息加载失败");
        UserInfoManager.setUserBaseInfoStatus(false);
        SplashActivity again = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Stage.waitUntil(() -> "信息加载失败".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(again).getNextStartedActivity());
    }
}
