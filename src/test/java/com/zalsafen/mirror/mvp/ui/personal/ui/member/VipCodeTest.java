/*
 * Drives the redeem-code dialog in Robolectric against the API server that Stage shares. One test
 * redeems a code the server holds, follows the screen that redemption starts and reads the stored
 * membership back, then offers the same code again from the member centre. The other offers a code
 * the server never added, from the renew screen. Each test seeds its own phone number, and the
 * @After step closes everything Stage opened so screens and dialogs don't carry into the next
 * test.
 */
package com.zalsafen.mirror.mvp.ui.personal.ui.member;

import android.app.Dialog;
import android.content.Intent;

import com.zalsafen.mirror.R;
import com.zalsafen.mirror.Stage;
import com.zalsafen.mirror.standin.MirrorApiServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class VipCodeTest {
    /**
     * The server is shared through Stage, so each test uses its own phone number to keep its user
     * apart.
     */
    private final MirrorApiServer server = Stage.server();

    @After
    public void close() {
        Stage.closeAll();
    }

    @Test
    public void aCodeTheServerAddedMakesTheUserVipOnceAndIsRefusedTheSecondTime() {
        String phone = "13900130101";
        server.member().addCode("G6A-30-0101", 30);
        Stage.signIn(phone, 20 * 86400L);
        // Taken before redeeming so the new expiry can be bounded: a 30-day code must land between
        // before + 2592000 and 60 seconds past that, which allows for the clock moving during the
        // test.
        long before = System.currentTimeMillis() / 1000;
        BuyVipActivity buy = (BuyVipActivity) Stage.launch(new Intent(RuntimeEnvironment.getApplication(), BuyVipActivity.class));

        Dialog dialog = MemberScreens.redeem(buy, R.id.ll_usecode, "G6A-30-0101");
        Intent done = Stage.nextStarted(buy);
        assertEquals(CodeVipendActivity.class.getName(), done.getComponent().getClassName());
        assertFalse(dialog.isShowing());
        assertTrue(Stage.texts(Stage.launch(done)).contains("兑换成功"));
        assertEquals(1, MemberScreens.member(phone, "type"));
        int expire = MemberScreens.member(phone, "expire");
        assertTrue(expire >= before + 30 * 86400L && expire <= before + 30 * 86400L + 60);

        // Now a main account: its member centre offers the code again, and the server refuses it.
        MainMemberActivity centre = (MainMemberActivity) Stage.launch(new Intent(RuntimeEnvironment.getApplication(), MainMemberActivity.class));
        Dialog again = MemberScreens.redeem(centre, R.id.ll_excode, "G6A-30-0101");
        // The refusal comes as a toast after the server answers, so the test waits for its text.
        // The unchanged expire shows the code was not applied a second time.
        Stage.waitUntil(() -> "兑换码已使用".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(again.isShowing());
        assertNull(shadowOf(centre).getNextStartedActivity());
        assertEquals(expire, MemberScreens.member(phone, "expire"));
    }

    @Test
    public void aCodeTheServerNeverAddedIsRefused() {
        String phone = "13900130102";
        long expired = System.currentTimeMillis() / 1000 - 86400L;
        server.addUser(86, phone);
        server.setUserField(phone, "member", MemberScreens.member(1, expired));
        Stage.signIn(phone, 20 * 86400L);
        RenewVipActivity renew = (RenewVipActivity) Stage.launch(new Intent(RuntimeEnvironment.getApplication(), RenewVipActivity.class));

        Dialog dialog = MemberScreens.redeem(renew, R.id.ll_excode, "G6A-NEVER-ADDED");
        Stage.waitUntil(() -> "兑换码无效".equals(ShadowToast.getTextOfLatestToast()));
        // Unlike the used-code case, this refusal leaves the dialog open.
        assertTrue(dialog.isShowing());
        assertNull(shadowOf(renew).getNextStartedActivity());
        assertEquals(expired, MemberScreens.member(phone, "expire"));
    }
}
