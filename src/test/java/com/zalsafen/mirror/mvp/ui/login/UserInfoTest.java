/*
 * Tests the basic-info screen shown after a first login. It covers picking an avatar from the
 * album, uploading it to the server's object store, saving the nickname and avatar, the nickname
 * rules, and logging out when the server answers with a conflict code. open() grants storage read
 * permission before launching. pickFromAlbum() walks the avatar menu and the permission prompt,
 * then returns a gallery result pointing at a small PNG that photo() writes. Each test signs in
 * its own phone number through Stage.signIn and reads back what the server stored.
 */
package com.zalsafen.mirror.mvp.ui.login;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;

import com.zalsafen.mirror.R;
import com.zalsafen.mirror.Stage;
import com.zalsafen.mirror.mvp.ui.main.MainActivity;
import com.zalsafen.mirror.standin.MirrorApiServer;
import com.zalsafen.mirror.utils.user.UserInfoManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.zalsafen.mirror.Stage.withText;
import static com.zalsafen.mirror.Stage.lastToast;

@RunWith(RobolectricTestRunner.class)
public class UserInfoTest {
    private final MirrorApiServer server = Stage.server();

    @After
    public void clear() {
        Stage.closeAll();
        server.clearFailures();
    }

    private static UserInfoActivity open() {
        // Permission is granted before launch, so reading the picked file does not depend on a
        // system prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        return Stage.launch(new Intent(RuntimeEnvironment.getApplication(), UserInfoActivity.class));
    }

    private static void click(View view) {
        view.performClick();
        Stage.idleFor(10);
    }

    /** Avatar, "from album", grant, then the gallery hands back the file. */
    private static void pickFromAlbum(UserInfoActivity screen, File file) {
        click(screen.findViewById(R.id.user_iv));
        // Finds the album entry of the avatar menu by its label in the window's view tree.
        click(withText(screen.getWindow().getDecorView(), screen.getString(R.string.user_album)));
        // The newest permission prompt; the loading dialog may have been shown after it.
        View positive = null;
        // Keeps the positive button of the last shown dialog that has one, skipping dialogs
        // without it, such as a loading dialog shown later.
        for (android.app.Dialog dialog : ShadowDialog.getShownDialogs()) {
            View button = dialog.findViewById(com.lib.baseui.R.id.dialog_positive_btn);
            positive = button != null ? button : positive;
        }
        click(positive);
        // The album choice starts a GET_CONTENT pick for a result.
        ShadowActivity.IntentForResult pick = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
        // Drops the gallery intent from the plain started-activity queue, so later checks of the
        // next started screen are not handed it.
        shadowOf(screen).getNextStartedActivity();
        // Delivers RESULT_OK with a file URI as the gallery's answer.
        shadowOf(screen).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
    }

    private static File photo(UserInfoActivity screen) throws IOException {
        // A 32×32 solid-colour PNG in the app's own files directory, compared byte for byte with
        // what the server receives.
        Bitmap bitmap = Bitmap.createBitmap(32, 32, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.rgb(200, 120, 40));
        File file = new File(screen.getFilesDir(), "face.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    @Test
    public void pickedAvatarIsUploadedToOssAndSavedWithTheNickname() throws IOException {
        Stage.signIn("13900040010", 20 * 86400L);
        UserInfoActivity screen = open();
        File file = photo(screen);
        // Counts stored objects first, so the wait ends on this test's upload.
        int uploads = server.objectKeys().size();
        pickFromAlbum(screen, file);
        Stage.waitUntil(() -> server.objectKeys().size() > uploads);
        // The upload put up the loading dialog while online.
        boolean loading = false;
        // Checks every dialog shown, since the loading dialog may already be closed by now.
        for (android.app.Dialog dialog : ShadowDialog.getShownDialogs()) {
            loading |= dialog instanceof com.lib.baseui.dialog2.LoadingDialog;
        }
        assertTrue(loading);
        // The newest key is this upload, and its bytes must equal the file's.
        String key = server.objectKeys().get(server.objectKeys().size() - 1);
        assertArrayEquals(Files.readAllBytes(file.toPath()), server.getObject(key));

        // Until the upload has reported back, "next" asks for an avatar; then it saves.
        ((EditText) screen.findViewById(R.id.user_add_name_et)).setText("小明_2");
        int saves = server.paramsOf("v1/user/profile/modify").size();
        // Clicks next again on each poll. Until the upload has reported back, a click only asks
        // for an avatar; the loop ends at the first profile-modify call.
        Stage.waitUntil(() -> {
            click(screen.findViewById(R.id.useinfo_next_btn));
            return server.paramsOf("v1/user/profile/modify").size() > saves;
        });
        assertEquals(MainActivity.class.getName(), Stage.nextStarted(screen).getComponent().getClassName());
        String avatar = server.user("13900040010").getString("avatar");
        // The saved avatar URL ends with the uploaded key, and that key lies under avatar/<user
        // id>/. The failure message shows the URL.
        assertTrue(avatar, avatar.endsWith("/" + key) && key.startsWith("avatar/" + server.user("13900040010").getId() + "/"));
        assertArrayEquals(Files.readAllBytes(file.toPath()), server.getObject(avatar));
        assertEquals("小明_2", server.user("13900040010").getString("nick_name"));
        assertEquals(0, server.user("13900040010").getInt("is_setting_basic"));
        assertTrue(UserInfoManager.isHasUserBaseInfo());
    }

    @Test
    public void nicknameRulesAndAMissingAvatarStopTheSave() {
        Stage.signIn("13900040011", 20 * 86400L);
        UserInfoActivity screen = open();
        EditText name = screen.findViewById(R.id.user_add_name_et);
        View next = screen.findViewById(R.id.useinfo_next_btn);
        int saves = server.paramsOf("v1/user/profile/modify").size();

        // An empty name gets the set-nickname toast.
        click(next);
        assertEquals(screen.getString(R.string.set_nickname), lastToast());
        // One character, a punctuation mark and 13 letters each break the nickname rules. The
        // failing name is passed as the assert message.
        for (String bad : new String[]{"a", "小明!", "abcdefghijklm"}) {
            name.setText(bad);
            click(next);
            assertEquals(bad, screen.getString(R.string.nickname_rules), lastToast());
        }
        // No avatar picked and no default one configured.
        name.setText("小明");
        click(next);
        assertEquals(screen.getString(R.string.user_add), lastToast());
        // After the idle time no profile-modify call has been made, and the server still marks
        // basic info as unset with 1.
        Stage.idleFor(500);
        assertEquals(saves, server.paramsOf("v1/user/profile/modify").size());
        assertEquals(1, server.user("13900040011").getInt("is_setting_basic"));
    }

    @Test
    public void conflictCodeLogsOutAndOpensLoginOnce() throws IOException {
        String token = Stage.signIn("13900040012", 20 * 86400L);
        // Expiring the token makes the server answer the screen's next authenticated call with a
        // conflict code.
        server.expireToken(token);
        UserInfoActivity screen = open();
        File file = photo(screen);
        int sts = server.paramsOf("v1/oss/sts").size();
        pickFromAlbum(screen, file);
        // A second call answered with a conflict code right after opens no second login screen.
        pickFromAlbum(screen, file);
        // Both STS requests were made and the token was cleared.
        Stage.waitUntil(() -> server.paramsOf("v1/oss/sts").size() == sts + 2 && "".equals(UserInfoManager.getToken()));
        // Extra idle time lets a second login start appear if one were made.
        Stage.idleFor(500);

        Application app = RuntimeEnvironment.getApplication();
        List<String> started = new ArrayList<>();
        // Drains every activity the application started, keeping the class names of those with a
        // component.
        for (Intent i; (i = shadowOf(app).getNextStartedActivity()) != null; ) {
            if (i.getComponent() != null) {
                started.add(i.getComponent().getClassName());
            }
        }
        // Exactly one login screen, even though two calls met the conflict. Basic info is cleared
        // and nothing was uploaded under this user's avatar prefix.
        assertEquals(1, started.stream().filter(LoginActivity.class.getName()::equals).count());
        assertFalse(UserInfoManager.isHasUserBaseInfo());
        assertTrue(server.objectKeys().stream().noneMatch(k -> k.startsWith("avatar/" + server.user("13900040012").getId() + "/")));
    }
}
