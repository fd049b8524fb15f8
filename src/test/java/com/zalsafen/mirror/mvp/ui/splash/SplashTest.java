package com.zalsafen.mirror.mvp.ui.splash;

import android.app.Dialog;
import android.widget.Button;
import android.widget.CheckBox;

import com.zalsafen.mirror.R;
import com.zalsafen.mirror.Stage;
import com.zalsafen.mirror.mvp.ui.login.LoginActivity;
import com.zalsafen.mirror.standin.MirrorApiServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class SplashTest {

    @Test
    public void firstLaunchShowsPrivacyDialogWhoseSubmitNeedsTheTick() {
        Stage.server();
        Robolectric.buildActivity(SplashActivity.class).setup();

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        CheckBox box = dialog.findViewById(R.id.check_cb);
        Button submit = dialog.findViewById(R.id.submit_btn);
        assertFalse(submit.isEnabled());

        box.setChecked(true);
        assertTrue(submit.isEnabled());
        box.setChecked(false);
        assertFalse(submit.isEnabled());
    }

    @Test
    public void acceptingThePrivacyDialogLoadsTheConfigAndOpensLogin() {
        MirrorApiServer server = Stage.server();
        int before = server.requests().size();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((CheckBox) dialog.findViewById(R.id.check_cb)).setChecked(true);
        dialog.findViewById(R.id.submit_btn).performClick();

        assertEquals(LoginActivity.class.getName(), Stage.nextStarted(splash).getComponent().getClassName());
        Stage.waitUntil(() -> server.requests().subList(before, server.requests().size()).contains("GET /v1/config"));
        assertTrue(splash.isFinishing());
    }
}
