package com.zalsafen.mirror.mvp.ui.personal.ui.personaldata;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;

import com.zalsafen.mirror.R;
import com.zalsafen.mirror.Stage;
import com.zalsafen.mirror.mvp.ui.login.LoginActivity;
import com.zalsafen.mirror.standin.MirrorApiServer;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Shared steps of the profile and account tests: opening screens, clicks, toasts, pictures and logging in. */
final class ProfileRig {
    private ProfileRig() {
    }

    static <T extends Activity> T open(Class<T> screen) {
        return Stage.launch(new Intent(RuntimeEnvironment.getApplication(), screen));
    }

    /** Clicks and lets the listener re-arm (ButterKnife ignores a second click in the same frame). */
    static void click(View view) {
        view.performClick();
        Stage.idleFor(10);
    }

    static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    /** Clicks the view of the activity's window that shows this text (an action sheet item, a picker button). */
    static void clickText(Activity screen, String text) {
        Stage.idleFor(10);
        View view = Stage.withText(screen.getWindow().getDecorView(), text);
        if (view == null) {
            throw new AssertionError("nothing shows " + text + " in " + Stage.texts(screen));
        }
        click(view);
    }

    /** Runs the main looper for this much real time, so that answers on their way arrive. */
    static void settle(long millis) {
        long until = System.currentTimeMillis() + millis;
        Stage.waitUntil(() -> System.currentTimeMillis() > until);
    }

    /** Runs the action and waits until it leads to a new toast with this text (the app's answer has arrived). */
    static void untilToast(String text, Runnable action) {
        int shown = ShadowToast.shownToastCount();
        action.run();
        Stage.waitUntil(() -> ShadowToast.shownToastCount() > shown && text.equals(Stage.lastToast()));
    }

    /** A small PNG in the app's files. */
    static File photo(Activity screen, String name, int color) throws IOException {
        Bitmap bitmap = Bitmap.createBitmap(24, 24, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        File file = new File(screen.getFilesDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    static File photo(Activity screen) throws IOException {
        return photo(screen, "picked.png", Color.rgb(40, 160, 90));
    }

    /** The gallery the screen opened hands back the file. */
    static void pickInGallery(Activity screen, File file) {
        ShadowActivity.IntentForResult pick = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
        shadowOf(screen).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
    }

    /** Logs in on the login screen with the SMS code; the screen the login leads to. */
    static Intent logIn(MirrorApiServer server, String phone) {
        int before = server.requests().size();
        LoginActivity login = open(LoginActivity.class);
        Stage.waitUntil(() -> server.requests().subList(before, server.requests().size()).contains("GET /v1/area/country-code"));
        click(login.findViewById(R.id.login_agree_iv));
        type(login, R.id.login_phone_et, phone);
        String old = server.lastSmsCode(phone);
        click(login.findViewById(R.id.login_getYZM_btn));
        Stage.waitUntil(() -> server.lastSmsCode(phone) != null && !server.lastSmsCode(phone).equals(old));
        type(login, R.id.login_yzm_et, server.lastSmsCode(phone));
        click(login.findViewById(R.id.login_sure_btn));
        return Stage.nextStarted(login);
    }

    /** The activities started from the application context (the login screen after a logout), by class name. */
    static List<String> startedFromApp(List<String> into) {
        for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            if (i.getComponent() != null) {
                into.add(i.getComponent().getClassName());
            }
        }
        return into;
    }
}
