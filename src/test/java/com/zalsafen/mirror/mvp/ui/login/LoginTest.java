/*
 * Runs the login flow under Robolectric against the MirrorApiServer that Stage supplies. Each test
 * opens the login screen through open(), which waits for the area-code request. It then types into
 * views, clicks through click(), and checks both the screen and what the server recorded:
 * requests, parameters, issued codes and stored users. requestCode() chains ticking the agreement,
 * entering the phone and asking for a code, and returns only once the screen has filled that code
 * in. Each test uses its own phone number, and clear() runs after every test.
 */
package com.zalsafen.mirror.mvp.ui.login;

import android.app.Dialog;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.lib.baseui.ui.html.HtmlAct;
import com.zalsafen.mirror.R;
import com.zalsafen.mirror.Stage;
import com.zalsafen.mirror.mvp.ui.main.MainActivity;
import com.zalsafen.mirror.mvp.ui.splash.SplashActivity;
import com.zalsafen.mirror.standin.MirrorApiServer;
import com.zalsafen.mirror.utils.AppConfigManager;
import com.zalsafen.mirror.utils.user.UserInfoManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.zalsafen.mirror.Stage.text;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    /**
     * Shared server whose request log, per-path parameters, issued SMS codes and user records are
     * how the tests see what the screens sent.
     */
    private final MirrorApiServer server = Stage.server();

    @After
    public void clear() {
        // Closes the launched screens and resets failures set on the server, so the next test
        // starts with neither.
        Stage.closeAll();
        server.clearFailures();
    }

    /** The login screen as the app opens it, once its area codes have arrived. */
    private LoginActivity open() {
        // Takes the request count before launch so the wait only searches requests made
        // afterwards; an area-code request left by an earlier test would otherwise end the wait at
        // once.
        int before = server.requests().size();
        LoginActivity login = Stage.launch(new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class));
        Stage.waitUntil(() -> server.requests().subList(before, server.requests().size()).contains("GET /v1/area/country-code"));
        return login;
    }

    /** Clicks and lets the click listener re-arm (ButterKnife ignores a second click in the same frame). */
    private static void click(View view) {
        view.performClick();
        Stage.idleFor(10);
    }

    /** Ticks the agreement, enters the phone, asks for the code and waits until it is filled in. */
    private String requestCode(LoginActivity login, String phone) {
        // The agreement must be ticked first; without it the code button only shows a toast, as
        // the no-request test checks.
        click(login.findViewById(R.id.login_agree_iv));
        ((EditText) login.findViewById(R.id.login_phone_et)).setText(phone);
        click(login.findViewById(R.id.login_getYZM_btn));
        // Passes only after the SMS request has returned and the screen has copied the issued code
        // into the code field. The null check covers the time before any code exists for this
        // phone.
        Stage.waitUntil(() -> server.lastSmsCode(phone) != null && server.lastSmsCode(phone).equals(text(login, R.id.login_yzm_et)));
        return server.lastSmsCode(phone);
    }

    @Test
    public void codeIsFilledInAndResendCountsDownSixtySeconds() {
        LoginActivity login = open();
        requestCode(login, "13900040001");
        TextView resend = login.findViewById(R.id.login_yzm_send);
        // A successful code request swaps the phone panel for the code panel, which shows the
        // number the code went to.
        assertEquals(View.VISIBLE, login.findViewById(R.id.login_yzham_rl).getVisibility());
        assertEquals(View.GONE, login.findViewById(R.id.login_phone).getVisibility());
        assertTrue(text(login, R.id.login_yzm_phone_tv).contains("13900040001"));

        // One second in, the label shows 59 seconds left and cannot be clicked. Another 60000 ms
        // runs the countdown past zero, restoring the plain label and clickability.
        Stage.idleFor(1000);
        assertEquals("重新获取(59)", resend.getText().toString());
        assertFalse(resend.isClickable());
        Stage.idleFor(60000);
        assertEquals("重新获取", resend.getText().toString());
        assertTrue(resend.isClickable());

        // Counting login-sms calls before the resend lets the wait detect exactly one more call
        // and the refreshed auto-filled code.
        int sent = server.paramsOf("v1/account/mobile/login-sms").size();
        click(resend);
        Stage.waitUntil(() -> server.paramsOf("v1/account/mobile/login-sms").size() == sent + 1
                && server.lastSmsCode("13900040001").equals(text(login, R.id.login_yzm_et)));
        // The resend restarts the countdown at its full 60 seconds.
        assertEquals("重新获取(60)", resend.getText().toString());
    }

    @Test
    public void newUserLogsInAndLandsOnBasicInfoThenSavesNicknameWithTheDefaultAvatar() {
        LoginActivity login = open();
        requestCode(login, "13900040002");
        // Submits the phone with the auto-filled code.
        click(login.findViewById(R.id.login_sure_btn));

        // An unknown phone is registered by the login. It leads to the basic-info screen, closes
        // the login screen and stores a token the server accepts, with the default area code 86.
        Intent next = Stage.nextStarted(login);
        assertEquals(UserInfoActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(login.isFinishing());
        assertTrue(server.isTokenValid(UserInfoManager.getToken()));
        assertEquals(86, server.user("13900040002").getInt("country_code"));

        // The config the login screen loaded with the code gives the default avatar.
        UserInfoActivity info = (UserInfoActivity) Stage.launch(next);
        ((EditText) info.findViewById(R.id.user_add_name_et)).setText("小明");
        // The server's is_setting_basic becomes 0 once the nickname and avatar are saved; an
        // unsaved user keeps 1, as UserInfoTest checks.
        click(info.findViewById(R.id.useinfo_next_btn));
        assertEquals(MainActivity.class.getName(), Stage.nextStarted(info).getComponent().getClassName());
        assertEquals("小明", server.user("13900040002").getString("nick_name"));
        assertEquals(server.getBaseUrl() + "files/default-avatar.png", server.user("13900040002").getString("avatar"));
        assertEquals(0, server.user("13900040002").getInt("is_setting_basic"));
        assertTrue(UserInfoManager.isHasUserBaseInfo());
    }

    @Test
    public void returningUserLogsInAndLandsOnMain() {
        // Pre-registers the user with basic info already set and a nickname, so login skips the
        // basic-info screen.
        server.addUser(86, "13900040003");
        server.setUserField("13900040003", "is_setting_basic", 0);
        server.setUserField("13900040003", "nick_name", "老王");
        LoginActivity login = open();
        requestCode(login, "13900040003");
        click(login.findViewById(R.id.login_sure_btn));

        Intent next = Stage.nextStarted(login);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // Both extras are read with default 0, so a 1 proves the login screen put them on the
        // intent.
        assertEquals(1, next.getIntExtra("from", 0));
        assertEquals(1, next.getIntExtra("is_setting_motion", 0));
        assertTrue(server.isTokenValid(UserInfoManager.getToken()));
        assertEquals("老王", UserInfoManager.getUserInfo().getNick_name());
    }

    @Test
    public void pickedAreaCodeIsShownAndUsedForThePhoneCheckAndTheCode() {
        LoginActivity login = open();
        // Tapping the area-code label starts AdressActivity for a result.
        click(login.findViewById(R.id.login_phone_tv));
        Intent toAreas = shadowOf(login).getNextStartedActivity();
        assertEquals(AdressActivity.class.getName(), toAreas.getComponent().getClassName());

        AdressActivity areas = Stage.launch(toAreas);
        android.support.v7.widget.RecyclerView list = areas.findViewById(R.id.adress_rcy);
        // Measuring and laying out the list makes the RecyclerView create its row views; without
        // this getChildAt returns null.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        // The server offers three area codes, and the second row is +852.
        assertEquals(3, list.getAdapter().getItemCount());
        View hongKong = list.getChildAt(1);
        assertEquals("+852", ((TextView) hongKong.findViewById(R.id.math_tv)).getText().toString());
        click(hongKong);
        click(areas.findViewById(R.id.andress_sure_btn));
        assertTrue(areas.isFinishing());
        assertEquals(2, shadowOf(areas).getResultCode());

        shadowOf(login).receiveResult(toAreas, 2, shadowOf(areas).getResultIntent());
        assertEquals("+852", text(login, R.id.login_phone_tv));
        int sent = server.paramsOf("v1/account/mobile/login-sms").size();
        // Under +852, an 11-digit mainland-style number is rejected on the device with a toast,
        // and no login-sms call is made.
        click(login.findViewById(R.id.login_agree_iv));
        ((EditText) login.findViewById(R.id.login_phone_et)).setText("13900040004");
        click(login.findViewById(R.id.login_getYZM_btn));
        assertTrue(ShadowToast.showedToast(login.getString(R.string.number_incorrectly_please_re_enter)));
        assertEquals(sent, server.paramsOf("v1/account/mobile/login-sms").size());

        ((EditText) login.findViewById(R.id.login_phone_et)).setText("90004004");
        click(login.findViewById(R.id.login_getYZM_btn));
        Stage.waitUntil(() -> "90004004".equals(server.paramsOf("v1/account/mobile/login-sms")
                .get(server.paramsOf("v1/account/mobile/login-sms").size() - 1).get("phone")));
        // The area code reaches the server without its plus sign. String.valueOf compares it
        // whatever type the parameter map holds.
        assertEquals("852", String.valueOf(server.paramsOf("v1/account/mobile/login-sms")
                .get(server.paramsOf("v1/account/mobile/login-sms").size() - 1).get("country_code")));
    }

    @Test
    public void wrongCodeIsRefusedWithTheServersMessage() {
        LoginActivity login = open();
        String code = requestCode(login, "13900040005");
        ((EditText) login.findViewById(R.id.login_yzm_et)).setText("1234".equals(code) ? "4321" : "1234");
        click(login.findViewById(R.id.login_sure_btn));

        // The toast carries the server's error text. The login fails: the screen stays, no token
        // is stored and no user is created.
        Stage.waitUntil(() -> ShadowToast.showedToast("验证码错误"));
        assertFalse(login.isFinishing());
        assertEquals("", UserInfoManager.getToken());
        assertNull(server.user("13900040005"));
    }

    @Test
    public void nothingIsSentWithoutTheAgreementAPhoneOrAFourDigitCode() {
        LoginActivity login = open();
        // Counts every request, so any call sent by the rejected attempts below would show up.
        int sent = server.requests().size();
        ((EditText) login.findViewById(R.id.login_phone_et)).setText("13900040006");
        click(login.findViewById(R.id.login_getYZM_btn));
        // With the agreement unticked, only a toast appears.
        assertTrue(ShadowToast.showedToast(login.getString(R.string.please_agree_agreement_and_privacy)));

        click(login.findViewById(R.id.login_agree_iv));
        ((EditText) login.findViewById(R.id.login_phone_et)).setText("");
        click(login.findViewById(R.id.login_getYZM_btn));
        assertTrue(ShadowToast.showedToast(login.getString(R.string.number_incorrectly_please_re_enter)));
        // Idling 500 ms gives any request started by the clicks time to reach the server before
        // the count is compared.
        Stage.idleFor(500);
        assertEquals(sent, server.requests().size());

        ((EditText) login.findViewById(R.id.login_phone_et)).setText("13900040006");
        click(login.findViewById(R.id.login_getYZM_btn));
        // Waits on the code panel rather than the code, since only the count after the request
        // matters here.
        Stage.waitUntil(() -> login.findViewById(R.id.login_yzham_rl).getVisibility() == View.VISIBLE);
        int withCode = server.requests().size();
        ((EditText) login.findViewById(R.id.login_yzm_et)).setText("123");
        click(login.findViewById(R.id.login_sure_btn));
        assertTrue(ShadowToast.showedToast(login.getString(R.string.verification_code_incorrectly)));
        Stage.idleFor(500);
        assertEquals(withCode, server.requests().size());
    }

    @Test
    public void agreementLinkOpensTheServersPageInTheWebView() {
        // First start: the privacy dialog is accepted and the config (with the page links) loads.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // On first start the splash shows the privacy dialog. Accepting it leads to the login
        // intent and loads the app config.
        Dialog privacy = ShadowDialog.getLatestDialog();
        ((CheckBox) privacy.findViewById(R.id.check_cb)).setChecked(true);
        privacy.findViewById(R.id.submit_btn).performClick();
        Intent toLogin = Stage.nextStarted(splash);
        // The agreement link's URL comes from that config, so the login screen must not open
        // before the config is loaded.
        Stage.waitUntil(() -> AppConfigManager.getAppConfigInfo() != null);

        LoginActivity login = (LoginActivity) Stage.launch(toLogin);
        TextView agree = login.findViewById(R.id.login_agree_tv);
        Spanned text = (Spanned) agree.getText();
        String title = login.getString(R.string.user_agreement);
        // Looks up the clickable span that covers the first character of the agreement title
        // inside the agreement sentence. Calling its onClick directly stands in for a tap on that
        // part of the text.
        ClickableSpan[] spans = text.getSpans(text.toString().indexOf(title), text.toString().indexOf(title) + 1, ClickableSpan.class);
        spans[0].onClick(agree);

        Intent toPage = shadowOf(login).getNextStartedActivity();
        assertEquals(HtmlAct.class.getName(), toPage.getComponent().getClassName());
        HtmlAct<?> page = (HtmlAct<?>) Stage.launch(toPage);
        // The web page opened is the server's agreement page, and the screen shows the agreement
        // title.
        assertEquals(server.getBaseUrl() + "pages/agreement.html", page.webView.getUrl());
        assertTrue(Stage.texts(page).contains(title));
    }
}
