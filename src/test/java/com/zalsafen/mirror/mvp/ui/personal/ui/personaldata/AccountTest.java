/*
 * Runs account-and-security flows end to end: logout, a phone-number change (including wrong codes
 * and a different area code) and account cancellation. Each test seeds and signs in a user through
 * signedIn and reaches the screen either through Settings or by opening it directly with
 * ProfileRig. It reads the SMS codes the API server records instead of receiving them. It then
 * checks both the UI (toasts, started activities, finishing screens) and the server's user rows
 * and token state. The @After step closes screens and calls clearFailures on the shared server, so
 * one test's state does not reach the next.
 */
package com.zalsafen.mirror.mvp.ui.personal.ui.personaldata;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.zalsafen.mirror.R;
import com.zalsafen.mirror.Stage;
import com.zalsafen.mirror.mvp.ui.login.AdressActivity;
import com.zalsafen.mirror.mvp.ui.login.LoginActivity;
import com.zalsafen.mirror.mvp.ui.login.UserInfoActivity;
import com.zalsafen.mirror.mvp.ui.main.MainActivity;
import com.zalsafen.mirror.mvp.ui.personal.ui.personaldata.loginout.AccountOutCodeActivity;
import com.zalsafen.mirror.standin.MirrorApiServer;
import com.zalsafen.mirror.utils.user.UserInfoManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import static com.zalsafen.mirror.mvp.ui.personal.ui.personaldata.ProfileRig.click;
import static com.zalsafen.mirror.mvp.ui.personal.ui.personaldata.ProfileRig.untilToast;
import static com.zalsafen.mirror.Stage.text;
import static com.zalsafen.mirror.mvp.ui.personal.ui.personaldata.ProfileRig.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AccountTest {
    /**
     * Shared through Stage, so each test uses distinct phone numbers.
     */
    private final MirrorApiServer server = Stage.server();

    @After
    public void clear() {
        Stage.closeAll();
        server.clearFailures();
    }

    /** A returning user (profile done), signed in. */
    private String signedIn(String phone) {
        // These fields give the seeded user a finished profile. The nickname ends with the phone's
        // last four digits: 13900110202 gives 用户0202, which the phone-change test checks after the
        // move.
        server.addUser(86, phone);
        server.setUserField(phone, "is_setting_basic", 0);
        server.setUserField(phone, "nick_name", "用户" + phone.substring(7));
        return Stage.signIn(phone, 20 * 86400L);
    }

    /** Settings, then account and security, as the Mine tab's gear leads there. */
    private static AccountSeActivity accountScreen(String phone) {
        SetUpActivity setUp = ProfileRig.open(SetUpActivity.class);
        // Waits until the locally stored user info belongs to this phone, so the account screen
        // opened next shows this user and not missing or earlier data.
        Stage.waitUntil(() -> UserInfoManager.getUserInfo() != null && phone.equals(UserInfoManager.getUserInfo().getPhone()));
        click(setUp.findViewById(R.id.ll_account_safe));
        return (AccountSeActivity) Stage.launch(Stage.nextStarted(setUp));
    }

    private static void confirmDialog() {
        // Lets the confirm dialog appear first, because getLatestDialog would otherwise return an
        // older dialog or none.
        Stage.idleFor(10);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_positive_btn));
    }

    /**
     * Always differs from the real code: "1111", or "2222" when the real code is "1111".
     */
    private static String wrong(String code) {
        return "1111".equals(code) ? "2222" : "1111";
    }

    @Test
    public void logoutEndsTheSessionAndOpensTheLoginScreen() {
        String token = signedIn("13900110201");
        AccountSeActivity account = accountScreen("13900110201");
        assertEquals("13900110201", text(account, R.id.tv_phone));
        // The result is discarded here; only the call after logout is checked for the login
        // screen.
        ProfileRig.startedFromApp(new ArrayList<>());

        untilToast("退出成功", () -> {
            click(account.findViewById(R.id.button));
            confirmDialog();
        });
        // Logout must invalidate the token on the server and leave the local token empty.
        assertFalse(server.isTokenValid(token));
        assertTrue(ProfileRig.startedFromApp(new ArrayList<>()).contains(LoginActivity.class.getName()));
        assertEquals("", UserInfoManager.getToken());
        assertTrue(account.isFinishing());
    }

    @Test
    public void phoneChangeMovesTheAccountToTheNewNumber() {
        String old = "13900110202";
        String fresh = "13900110203";
        String token = signedIn(old);
        // The id is kept so the test can show later that the same user row moved to the new number
        // rather than a new row being made.
        int id = server.user(old).getId();
        AccountSeActivity account = accountScreen(old);
        click(account.findViewById(R.id.ll_phone));
        ProfileRig.clickText(account, account.getString(R.string.account_changephone));
        ChangePhoneActivity change = (ChangePhoneActivity) Stage.launch(Stage.nextStarted(account));

        // The code goes to the current number first.
        Stage.waitUntil(() -> server.account().lastCode(old) != null && text(change, R.id.tv_tishi).endsWith(old));
        type(change, R.id.login_yzm_et, server.account().lastCode(old));
        click(change.findViewById(R.id.button));
        Intent next = Stage.nextStarted(change);
        assertEquals(ChangePhoneNexActivity.class.getName(), next.getComponent().getClassName());
        ChangePhoneNexActivity bind = (ChangePhoneNexActivity) Stage.launch(next);

        type(bind, R.id.login_phone_et, fresh);
        click(bind.findViewById(R.id.login_yzm_send));
        Stage.waitUntil(() -> server.account().lastCode(fresh) != null);
        type(bind, R.id.login_yzm_et, server.account().lastCode(fresh));
        untilToast("更改成功", () -> click(bind.findViewById(R.id.button)));
        // The same id, country_code 86 and no row under the old number together show a move, not a
        // copy. The still-valid token shows the session survives the change.
        assertEquals(id, server.user(fresh).getId());
        assertEquals(86, server.user(fresh).getInt("country_code"));
        assertNull(server.user(old));
        assertTrue(server.isTokenValid(token));
        assertTrue(bind.isFinishing());
        assertTrue(change.isFinishing());

        // The new number logs in to this account; the old one only starts a new account.
        assertEquals(MainActivity.class.getName(), ProfileRig.logIn(server, fresh).getComponent().getClassName());
        assertEquals("用户0202", UserInfoManager.getUserInfo().getNick_name());
        // The old number now creates a fresh user, which lands on the profile form and gets a
        // different id.
        assertEquals(UserInfoActivity.class.getName(), ProfileRig.logIn(server, old).getComponent().getClassName());
        assertNotEquals(id, server.user(old).getId());
    }

    @Test
    public void aWrongCodeForEitherNumberStopsThePhoneChange() {
        String old = "13900110204";
        String fresh = "13900110205";
        signedIn(old);
        ChangePhoneActivity change = ProfileRig.open(ChangePhoneActivity.class);
        Stage.waitUntil(() -> server.account().lastCode(old) != null);
        type(change, R.id.login_yzm_et, wrong(server.account().lastCode(old)));
        untilToast("验证码错误", () -> click(change.findViewById(R.id.button)));
        // settle gives any navigation time to happen before the test asserts that none was
        // started.
        ProfileRig.settle(300);
        assertNull(shadowOf(change).getNextStartedActivity());

        // Right code for the old number, wrong one for the new.
        type(change, R.id.login_yzm_et, server.account().lastCode(old));
        click(change.findViewById(R.id.button));
        ChangePhoneNexActivity bind = (ChangePhoneNexActivity) Stage.launch(Stage.nextStarted(change));
        type(bind, R.id.login_phone_et, fresh);
        click(bind.findViewById(R.id.login_yzm_send));
        Stage.waitUntil(() -> server.account().lastCode(fresh) != null);
        type(bind, R.id.login_yzm_et, wrong(server.account().lastCode(fresh)));
        untilToast("验证码错误", () -> click(bind.findViewById(R.id.button)));
        ProfileRig.settle(300);
        // The failed second step must leave the server as it was: no user under the new number,
        // and the old phone still on the account.
        assertNull(server.user(fresh));
        assertEquals(old, server.user(old).getString("phone"));
        assertFalse(bind.isFinishing());
    }

    @Test
    public void theNewNumberTakesTheAreaCodePickedForIt() {
        String old = "13900110207";
        signedIn(old);
        ChangePhoneActivity change = ProfileRig.open(ChangePhoneActivity.class);
        Stage.waitUntil(() -> server.account().lastCode(old) != null);
        type(change, R.id.login_yzm_et, server.account().lastCode(old));
        click(change.findViewById(R.id.button));
        // Counts earlier area-list requests so the wait below sees the one the bind screen makes
        // when it starts; settle then lets that list apply before the picker is opened.
        int areaLists = server.paramsOf("v1/area/country-code").size();
        ChangePhoneNexActivity bind = (ChangePhoneNexActivity) Stage.launch(Stage.nextStarted(change));
        Stage.waitUntil(() -> server.paramsOf("v1/area/country-code").size() > areaLists);
        ProfileRig.settle(300);

        click(bind.findViewById(R.id.login_phone_tv));
        Intent toAreas = shadowOf(bind).getNextStartedActivityForResult().intent;
        assertEquals(AdressActivity.class.getName(), toAreas.getComponent().getClassName());
        AdressActivity areas = (AdressActivity) Stage.launch(toAreas);
        RecyclerView list = areas.findViewById(R.id.adress_rcy);
        // Under Robolectric the list has no real window, so it is measured and laid out to a
        // 1080×1920 area to create child views. Child 1 is the second row, and the assertion below
        // shows it sets +852.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        click(list.getChildAt(1));
        click(areas.findViewById(R.id.andress_sure_btn));
        // The picker's result is handed to the bind screen by hand, through the shadow.
        shadowOf(bind).receiveResult(toAreas, shadowOf(areas).getResultCode(), shadowOf(areas).getResultIntent());
        assertEquals("+852", text(bind, R.id.login_phone_tv));

        // A mainland number no longer passes; a Hong Kong one gets the code and is bound with 852.
        int sent = server.paramsOf("v1/user/bind/phone/sms").size();
        type(bind, R.id.login_phone_et, "13900110208");
        untilToast("请输入正确手机号", () -> click(bind.findViewById(R.id.login_yzm_send)));
        assertEquals(sent, server.paramsOf("v1/user/bind/phone/sms").size());
        type(bind, R.id.login_phone_et, "90011001");
        click(bind.findViewById(R.id.login_yzm_send));
        Stage.waitUntil(() -> server.account().lastCode("90011001") != null);
        type(bind, R.id.login_yzm_et, server.account().lastCode("90011001"));
        untilToast("更改成功", () -> click(bind.findViewById(R.id.button)));
        assertEquals(852, server.user("90011001").getInt("country_code"));
        assertNull(server.user(old));
    }

    @Test
    public void cancellingTheAccountRemovesItAndTheNumberStartsAfresh() {
        String phone = "13900110206";
        String token = signedIn(phone);
        int id = server.user(phone).getId();
        AccountSeActivity account = accountScreen(phone);
        // Cancellation passes a notice screen and a confirm dialog before the code screen.
        click(account.findViewById(R.id.tv_logoff));
        AccountOutActivity notice = (AccountOutActivity) Stage.launch(Stage.nextStarted(account));
        click(notice.findViewById(R.id.button_jd));
        confirmDialog();
        Intent next = Stage.nextStarted(notice);
        assertEquals(AccountOutCodeActivity.class.getName(), next.getComponent().getClassName());
        AccountOutCodeActivity code = (AccountOutCodeActivity) Stage.launch(next);

        Stage.waitUntil(() -> server.account().lastCode(phone) != null);
        ProfileRig.startedFromApp(new ArrayList<>());
        type(code, R.id.login_yzm_et, server.account().lastCode(phone));
        untilToast("注销成功", () -> click(code.findViewById(R.id.button)));
        // After cancelling, the server has no user and the token is dead. Logging in again with
        // the same number makes a new user with a new id.
        assertNull(server.user(phone));
        assertFalse(server.isTokenValid(token));
        List<String> started = ProfileRig.startedFromApp(new ArrayList<>());
        assertTrue(started.toString(), started.contains(LoginActivity.class.getName()));
        assertEquals("", UserInfoManager.getToken());
        assertTrue(code.isFinishing());

        assertEquals(UserInfoActivity.class.getName(), ProfileRig.logIn(server, phone).getComponent().getClassName());
        assertNotEquals(id, server.user(phone).getId());
    }
}
