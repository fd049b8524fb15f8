/*
 * Seeds a main account with a 60-day membership and a linked sub-account on the API server. It
 * then follows the sub-account from the Mine tab's VIP card to its member page and the family
 * list, until it leaves the family. The expected date text is built from the same epoch seconds
 * with the JVM's default time zone, and the screens are checked for that text. The final asserts
 * read the server to confirm that the link and the sub-account's membership are gone.
 */
package com.zalsafen.mirror.mvp.ui.personal.ui.member.son;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.zalsafen.mirror.R;
import com.zalsafen.mirror.Stage;
import com.zalsafen.mirror.mvp.ui.main.MainScreen;
import com.zalsafen.mirror.mvp.ui.main.fragment.MineFragment;
import com.zalsafen.mirror.mvp.ui.personal.ui.member.MemberScreens;
import com.zalsafen.mirror.standin.MirrorApiServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.Date;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class SonMemberTest {
    private final MirrorApiServer server = Stage.server();

    @After
    public void close() {
        Stage.closeAll();
    }

    @Test
    public void aSubAccountSharesTheMainMembershipUntilItLeavesTheFamily() {
        String main = "13900130301";
        String sub = "13900130302";
        long expire = System.currentTimeMillis() / 1000 + 60 * 86400L;
        server.addUser(86, main);
        server.setUserField(main, "nick_name", "Eva");
        server.setUserField(main, "member", MemberScreens.member(1, expire));
        server.member().addSubAccount(main, sub);
        // The sub-account's VIP card on the Mine tab opens its member page.
        View mine = MainScreen.tab(MainScreen.open(sub), 3, MineFragment.class).getView();
        // expire is in epoch seconds, so it is multiplied by 1000 for Date; the pattern then gives
        // a day such as year-month-day followed by the expiry suffix.
        String date = new SimpleDateFormat("yyyy-MM-dd").format(new Date(expire * 1000L)) + "到期";
        Stage.waitUntil(() -> date.equals(((TextView) mine.findViewById(R.id.tv_viphit)).getText().toString()));
        mine.findViewById(R.id.rl_buy).performClick();
        Intent card = Stage.nextStarted((Activity) mine.getContext());
        assertEquals(SonMemberActivity.class.getName(), card.getComponent().getClassName());
        SonMemberActivity centre = (SonMemberActivity) Stage.launch(card);
        Stage.waitUntil(() -> Stage.texts(centre).contains(date));
        // The sub-account's page hides the redeem-code entry that the main member centre in
        // VipCodeTest clicks.
        assertEquals(View.GONE, centre.findViewById(R.id.ll_excode).getVisibility());

        centre.findViewById(R.id.img_allpeo).performClick();
        SonMenmberPeoActivity family = (SonMenmberPeoActivity) Stage.launch(Stage.nextStarted(centre));
        Stage.waitUntil(() -> Stage.texts(family).contains("Eva"));
        assertTrue(Stage.texts(family).containsAll(java.util.Arrays.asList(main, sub, "退出家庭")));

        family.findViewById(R.id.button).performClick();
        // Leaving the family finishes this screen and the member page behind it. The toast is read
        // through MemberScreens.toast because it may carry its own view, which the plain shadow
        // text lookup would miss.
        Stage.waitUntil(family::isFinishing);
        assertEquals("操作成功", MemberScreens.toast());
        assertTrue(centre.isFinishing());
        assertTrue(server.member().subAccounts(main).isEmpty());
        assertEquals(0, MemberScreens.member(sub, "type"));
        assertEquals(0, MemberScreens.member(sub, "is_member"));
    }
}
