/*
 * Robolectric tests of the settings screen and the agreements screen it leads to, against the
 * local API server. The first test raises the server's latest version, checks the update flag and
 * the prompt it opens, then lowers it again and checks a new screen shows no flag once its update
 * check has been answered. The second test logs in through the login screen, opens the agreements
 * and checks the page address and title each row hands to the web page screen. After each test the
 * latest version is reset, so a raised version can't leak into the next test.
 */
package com.zalsafen.mirror.mvp.ui.personal.ui.personaldata;

import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.widget.TextView;

import com.lib.baseui.ui.html.HtmlAct;
import com.zalsafen.mirror.R;
import com.zalsafen.mirror.Stage;
import com.zalsafen.mirror.mvp.ui.main.MainActivity;
import com.zalsafen.mirror.standin.MirrorApiServer;
import com.zalsafen.mirror.utils.user.UserInfoManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.zalsafen.mirror.mvp.ui.personal.ui.personaldata.ProfileRig.click;
import static com.zalsafen.mirror.Stage.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SetUpTest {
    private final MirrorApiServer server = Stage.server();

    @After
    public void clear() {
        Stage.closeAll();
        server.clearFailures();
        // 1.0.2 is the version the settings screen shows as its own, so after this reset the
        // server reports no newer one.
        server.setLatestVersion("1.0.2", 1000002, 0);
    }

    @Test
    public void aNewerVersionIsFlaggedAndOpensTheUpdatePromptOnlyWhenThereIsOne() {
        Stage.signIn("13900110101", 20 * 86400L);
        // A newer version than the 1.0.2 the screen shows, so the update flag is expected to
        // appear.
        server.setLatestVersion("1.0.5", 1000005, 0);
        SetUpActivity setUp = ProfileRig.open(SetUpActivity.class);
        // The version label carries a leading space before the v.
        assertEquals(" v1.0.2", text(setUp, R.id.tv_verson));
        Stage.waitUntil(() -> setUp.findViewById(R.id.tv_up).getVisibility() == View.VISIBLE);
        // The settings also keep the account's info for the screens behind them.
        Stage.waitUntil(() -> UserInfoManager.getUserInfo() != null && "13900110101".equals(UserInfoManager.getUserInfo().getPhone()));

        click(setUp.findViewById(R.id.tv_up));
        Stage.idleFor(100);
        // The prompt is looked up by its fragment tag after 100 ms of idling to let it appear; it
        // must show the server's version and a cancel button.
        DialogFragment tip = (DialogFragment) setUp.getSupportFragmentManager().findFragmentByTag("bottomShareDialog");
        View content = tip.getDialog().getWindow().getDecorView();
        assertEquals("1.0.5", ((TextView) content.findViewById(R.id.tv_newst_version)).getText().toString());
        assertEquals(View.VISIBLE, content.findViewById(R.id.btn_cancel).getVisibility());

        server.setLatestVersion("1.0.2", 1000002, 0);
        // Counting update checks before opening means the wait below ends only on this screen's
        // own check.
        int checks = server.paramsOf("v1/update/check").size();
        SetUpActivity current = ProfileRig.open(SetUpActivity.class);
        Stage.waitUntil(() -> server.paramsOf("v1/update/check").size() > checks);
        // Half a second more lets the check's answer reach the screen before the flag is read, so
        // a flag that would appear late still fails the test.
        ProfileRig.settle(500);
        assertEquals(View.GONE, current.findViewById(R.id.tv_up).getVisibility());
    }

    @Test
    public void agreementAndPrivacyOpenThePagesTheServerConfigures() {
        server.addUser(86, "13900110102");
        server.setUserField("13900110102", "is_setting_basic", 0);
        // The user has is_setting_basic 0, and the test expects this login to lead to the main
        // screen.
        assertEquals(MainActivity.class.getName(), ProfileRig.logIn(server, "13900110102").getComponent().getClassName());
        SetUpActivity setUp = ProfileRig.open(SetUpActivity.class);
        click(setUp.findViewById(R.id.ll_));
        Intent toAgreements = shadowOf(setUp).getNextStartedActivity();
        assertEquals(AgreementActivity.class.getName(), toAgreements.getComponent().getClassName());
        AgreementActivity agreements = (AgreementActivity) Stage.launch(toAgreements);

        click(agreements.findViewById(R.id.ll_account_age));
        Intent page = shadowOf(agreements).getNextStartedActivity();
        assertEquals(HtmlAct.class.getName(), page.getComponent().getClassName());
        // The web page screen gets the server's base URL plus a page path in key_string and the
        // page title in key_string_i.
        assertEquals(server.getBaseUrl() + "pages/agreement.html", page.getStringExtra("key_string"));
        assertEquals("《用户协议》", page.getStringExtra("key_string_i"));

        click(agreements.findViewById(R.id.ll_ysi));
        page = shadowOf(agreements).getNextStartedActivity();
        assertEquals(server.getBaseUrl() + "pages/privacy.html", page.getStringExtra("key_string"));
        assertEquals("《隐私政策》", page.getStringExtra("key_string_i"));
    }
}
