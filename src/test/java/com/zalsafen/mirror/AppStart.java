package com.zalsafen.mirror;

import android.app.Activity;
import android.content.Intent;

import com.zalsafen.mirror.mvp.ui.splash.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start command (see README): boots the app in Robolectric against the backend stand-in,
 * opens the launcher screen, follows the screens it opens, and prints what is shown.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {
    @Test
    public void start() {
        Stage.server();
        Activity activity = Robolectric.buildActivity(SplashActivity.class).setup().get();
        for (int i = 0; i < 10; i++) {
            Stage.idleFor(2000);
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next == null) {
                break;
            }
            activity = Stage.launch(next);
        }
        System.out.println("screen: " + activity.getClass().getName());
        for (String text : Stage.texts(activity)) {
            System.out.println("  " + text);
        }
    }
}
