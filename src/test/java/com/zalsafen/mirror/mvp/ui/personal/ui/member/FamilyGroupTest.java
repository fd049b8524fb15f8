/*
 * Tests the family group of a paying main account. mainMember seeds that account with a membership
 * running 30 more days and signs it in. openFamily launches the group screen and waits for its
 * loaded state. The tests cover inviting a member with the SMS code the server issued, rejecting a
 * wrong code, and removing a member, where the confirm dialog counts down the removals left in the
 * month. Sub-accounts share the main account's expiry with type 2, and return to type 0 with no
 * membership once removed.
 */
package com.zalsafen.mirror.mvp.ui.personal.ui.member;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.zalsafen.mirror.R;
import com.zalsafen.mirror.Stage;
import com.zalsafen.mirror.mvp.ui.personal.ui.member.son.AddSonPeoActivity;
import com.zalsafen.mirror.mvp.ui.personal.ui.member.son.AddSonPeoCodeActivity;
import com.zalsafen.mirror.standin.MirrorApiServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class FamilyGroupTest {
    private final MirrorApiServer server = Stage.server();

    /** A main account with a membership running 30 more days, signed in; returns its expiry. */
    private long mainMember(String phone, String nick) {
        // The expiry is in seconds: now plus 30 × 86400 = 2,592,000.
        long expire = System.currentTimeMillis() / 1000 + 30 * 86400L;
        server.addUser(86, phone);
        server.setUserField(phone, "nick_name", nick);
        // The first argument is the member type; the buy tests read 1 back for a paid membership.
        server.setUserField(phone, "member", MemberScreens.member(1, expire));
        Stage.signIn(phone, 20 * 86400L);
        return expire;
    }

    private static MainMenmberPeoActivity openFamily() {
        MainMenmberPeoActivity family = (MainMenmberPeoActivity) Stage.launch(new Intent(RuntimeEnvironment.getApplication(), MainMenmberPeoActivity.class));
        // The button shows 最多可添加 alone until the group has loaded; then its count and the rows.
        RecyclerView rows = family.findViewById(R.id.rec_vip);
        // The pattern accepts any count, since callers check the exact number themselves.
        Stage.waitUntil(() -> Stage.texts(family).stream().anyMatch(t -> t.matches("最多可添加\\d+个家庭成员")) && rows.getChildCount() > 0);
        return family;
    }

    @After
    public void close() {
        Stage.closeAll();
    }

    @Test
    public void theMemberCentreShowsTheExpiryAndInvitesAFamilyMemberWithTheSmsCode() {
        String phone = "13900130201";
        String invited = "13900130202";
        long expire = mainMember(phone, "Amy");
        MainMemberActivity centre = (MainMemberActivity) Stage.launch(new Intent(RuntimeEnvironment.getApplication(), MainMemberActivity.class));
        // The expected text is the expiry date in the default time zone, followed by the 到期
        // suffix.
        String date = new SimpleDateFormat("yyyy-MM-dd").format(new Date(expire * 1000L)) + "到期";
        Stage.waitUntil(() -> Stage.texts(centre).contains(date) && Stage.texts(centre).contains("家庭共享"));
        assertTrue(Stage.texts(centre).contains("Amy"));

        centre.findViewById(R.id.img_allpeo).performClick();
        MainMenmberPeoActivity family = (MainMenmberPeoActivity) Stage.launch(Stage.nextStarted(centre));
        // With no sub-accounts the group offers 4 places, and after one is added it offers 3.
        Stage.waitUntil(() -> Stage.texts(family).contains("最多可添加4个家庭成员"));
        assertTrue(Stage.texts(family).contains(phone));

        family.findViewById(R.id.button).performClick();
        AddSonPeoActivity add = (AddSonPeoActivity) Stage.launch(Stage.nextStarted(family));
        // The +86 area code showing means the add screen is ready for the number.
        Stage.waitUntil(() -> Stage.texts(add).contains("+86"));
        ((EditText) add.findViewById(R.id.login_phone_et)).setText(invited);
        add.findViewById(R.id.button).performClick();
        AddSonPeoCodeActivity verify = (AddSonPeoCodeActivity) Stage.launch(Stage.nextStarted(add));
        // The server holding an invite code for the number shows that the code screen has sent the
        // SMS request.
        Stage.waitUntil(() -> server.member().inviteSmsCode(invited) != null);
        assertTrue(Stage.texts(verify).contains("验证成员手机号" + invited + "验证码已发送至成员手机"));

        ((EditText) verify.findViewById(R.id.login_yzm_et)).setText(server.member().inviteSmsCode(invited));
        verify.findViewById(R.id.button).performClick();
        // A correct code finishes both the code screen and the add screen, with the success toast.
        Stage.waitUntil(verify::isFinishing);
        assertEquals("添加成功", ShadowToast.getTextOfLatestToast());
        assertTrue(add.isFinishing());
        assertEquals(Collections.singletonList(invited), server.member().subAccounts(phone));
        // The invited account becomes type 2 with the main account's expiry.
        assertEquals(2, MemberScreens.member(invited, "type"));
        assertEquals(expire, MemberScreens.member(invited, "expire"));

        MainMenmberPeoActivity again = openFamily();
        assertTrue(Stage.texts(again).contains("最多可添加3个家庭成员"));
        assertTrue(Stage.texts(again).contains(invited));
    }

    @Test
    public void aWrongSmsCodeAddsNobody() {
        String phone = "13900130203";
        String invited = "13900130204";
        mainMember(phone, "Ben");
        // Opens the code screen directly with the extras the add screen would pass: the member's
        // phone and area code 86.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AddSonPeoCodeActivity.class)
                .putExtra("edPhone", invited).putExtra("adress", "86");
        AddSonPeoCodeActivity verify = (AddSonPeoCodeActivity) Stage.launch(intent);
        Stage.waitUntil(() -> server.member().inviteSmsCode(invited) != null);
        // Picks whichever of 1000 and 1001 differs from the real code, so the entry is always
        // wrong.
        String wrong = server.member().inviteSmsCode(invited).equals("1000") ? "1001" : "1000";

        ((EditText) verify.findViewById(R.id.login_yzm_et)).setText(wrong);
        verify.findViewById(R.id.button).performClick();
        Stage.waitUntil(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(verify.isFinishing());
        assertTrue(server.member().subAccounts(phone).isEmpty());
        // A failed verification creates no account for the invited number.
        assertNull(server.user(invited));
    }

    @Test
    public void removingAFamilyMemberEndsItsShareAndCountsAgainstTheMonth() {
        String phone = "13900130205";
        String sub = "13900130206";
        mainMember(phone, "Cai");
        server.member().addSubAccount(phone, sub);
        server.setUserField(sub, "nick_name", "Dan");
        MainMenmberPeoActivity family = openFamily();
        assertTrue(Stage.texts(family).containsAll(java.util.Arrays.asList("Dan", sub, "家庭会员规则")));

        RecyclerView rows = family.findViewById(R.id.rec_vip);
        // The row's more button opens its menu. The idle lets the menu appear before the delete
        // item is searched for in the activity window.
        rows.getChildAt(0).findViewById(R.id.ll_more).performClick();
        Stage.idleFor(100);
        click(family, "删除子账号");
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The first removal of the month shows 2 removals left.
        assertEquals("每月最多可删除2次成员，确定删除吗？", ((TextView) dialog.findViewById(R.id.tv_number)).getText().toString());
        dialog.findViewById(R.id.dialog_positive_btn).performClick();
        // Waits for the success toast and for the removed nickname to leave the list.
        Stage.waitUntil(() -> "删除成功".equals(MemberScreens.toast()) && !Stage.texts(family).contains("Dan"));
        assertTrue(server.member().subAccounts(phone).isEmpty());
        assertEquals(0, MemberScreens.member(sub, "type"));
        assertEquals(0, MemberScreens.member(sub, "is_member"));
        assertTrue(Stage.texts(family).contains("最多可添加4个家庭成员"));

        // The next removal this month is told the one left.
        server.member().addSubAccount(phone, sub);
        MainMenmberPeoActivity again = openFamily();
        ((RecyclerView) again.findViewById(R.id.rec_vip)).getChildAt(0).findViewById(R.id.ll_more).performClick();
        Stage.idleFor(100);
        click(again, "删除子账号");
        assertEquals("每月最多可删除1次成员，确定删除吗？",
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_number)).getText().toString());
    }

    /** Clicks the view of the screen's window that shows this text. */
    private static void click(Activity screen, String text) {
        // Searches the activity's window. A view shown in another window is not found there and
        // fails the assertion.
        View view = find(screen.getWindow().getDecorView(), text);
        assertTrue(text + " not shown", view != null);
        view.performClick();
    }

    private static View find(View view, String text) {
        // contentEquals compares characters, so styled text also matches. The search is
        // depth-first and returns the first match in child order.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
