/*
 * Checks the Mine tab, page 3 of MainActivity, against users seeded on Stage's MirrorApiServer. It
 * covers the profile and VIP line, the training and weight figures, the screen the VIP card opens
 * for a member, a new user and an expired member, and the screen each menu entry starts. mine
 * waits until the VIP text and the weekly text are filled in, and clickAndFollow clicks a view and
 * returns the next Intent its activity started. Times given to the server are seconds taken from
 * System.currentTimeMillis, so expiries and records stay relative to the run.
 */
package com.zalsafen.mirror.mvp.ui.main.fragment;

import android.Manifest;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.lib.baseui.ui.html.HtmlAct;
import com.zalsafen.mirror.R;
import com.zalsafen.mirror.Stage;
import com.zalsafen.mirror.mvp.ui.connect.Step1SearchMirrorActivity;
import com.zalsafen.mirror.mvp.ui.main.MainActivity;
import com.zalsafen.mirror.mvp.ui.main.MainScreen;
import com.zalsafen.mirror.mvp.ui.personal.ui.member.BuyVipActivity;
import com.zalsafen.mirror.mvp.ui.personal.ui.member.MainMemberActivity;
import com.zalsafen.mirror.mvp.ui.personal.ui.member.RenewVipActivity;
import com.zalsafen.mirror.mvp.ui.personal.ui.personaldata.CollectionActivity;
import com.zalsafen.mirror.mvp.ui.personal.ui.personaldata.FeedBackActivity;
import com.zalsafen.mirror.mvp.ui.personal.ui.personaldata.MotionListActivity;
import com.zalsafen.mirror.mvp.ui.personal.ui.personaldata.NewsLIstActivity;
import com.zalsafen.mirror.mvp.ui.personal.ui.personaldata.PersonDataActivity;
import com.zalsafen.mirror.mvp.ui.personal.ui.personaldata.PersonalInfoActivity;
import com.zalsafen.mirror.mvp.ui.personal.ui.personaldata.SetUpActivity;
import com.zalsafen.mirror.mvp.ui.plan.evaluation.AiEvaluationPrepareActivity;
import com.zalsafen.mirror.mvp.ui.scan.ScanActivity;
import com.zalsafen.mirror.standin.MirrorApiServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MineFragmentTest {
    private final MirrorApiServer server = Stage.server();

    @After
    public void close() {
        Stage.closeAll();
    }

    @Test
    public void mineShowsProfileVipStateAndTrainingTotals() {
        String phone = "13900060201";
        long now = System.currentTimeMillis() / 1000;
        // Expires 30 days from now, and the expected date is formatted from it with the default
        // time zone.
        long expire = now + 30 * 86400L;
        server.addUser(86, phone);
        server.setUserField(phone, "nick_name", "Amy");
        server.setUserField(phone, "member", member(1, expire));
        // The expected figures match these records: 1500 + 1200 + 600 = 3300, and 3300 / 60 =
        // 55.00, so all three count. The weekly 250.00 is (150000 + 100000) / 1000 and leaves out
        // the record from 40 days ago.
        server.catalog().addTrainingRecord(phone, 1500, 150000, now - 60);
        server.catalog().addTrainingRecord(phone, 1200, 100000, now - 120);
        server.catalog().addTrainingRecord(phone, 600, 80000, now - 40 * 86400L);
        server.catalog().addBodyRecord(phone, 1, 170, now - 5 * 86400L);
        // The tab is expected to show this 60.5 record; the extra 60 seconds put it past the
        // two-day mark for 上次记录在2天前.
        server.catalog().addBodyRecord(phone, 2, 60.5, now - 2 * 86400L - 60);
        View mine = mine(MainScreen.open(phone));

        assertEquals("Amy", text(mine, R.id.tv_nick));
        assertEquals(new SimpleDateFormat("yyyy-MM-dd").format(new Date(expire * 1000L)) + "到期", text(mine, R.id.tv_viphit));
        assertEquals("55.00", text(mine, R.id.tv_motiontime));
        assertEquals("本周消耗250.00千卡", text(mine, R.id.tv_week_use));
        assertEquals("60.5 ", text(mine, R.id.tv_myweight));
        assertEquals("kg", text(mine, R.id.tv_danweis));
        assertEquals("体重", text(mine, R.id.tv_danwei));
        assertEquals("上次记录在2天前", text(mine, R.id.tv_last_weight));
        // A member whose expiry is in the future is sent to MainMemberActivity from the VIP card.
        assertEquals(MainMemberActivity.class.getName(), clickAndFollow(mine, R.id.rl_buy).getComponent().getClassName());
    }

    @Test
    public void vipCardOffersBuyingToANewUserWithZeroTotalsAndRenewalOnceExpired() {
        // A phone never added to the server has no member field and no records, so the card offers
        // to open a membership and every total reads zero.
        View fresh = mine(MainScreen.open("13900060202"));
        assertEquals("开通会员", text(fresh, R.id.tv_viphit));
        assertEquals("0.00", text(fresh, R.id.tv_motiontime));
        assertEquals("本周消耗0.00千卡", text(fresh, R.id.tv_week_use));
        // With no weight recorded, the unit field shows 暂未设置.
        assertEquals("暂未设置", text(fresh, R.id.tv_danweis));
        assertEquals(BuyVipActivity.class.getName(), clickAndFollow(fresh, R.id.rl_buy).getComponent().getClassName());

        server.addUser(86, "13900060203");
        // An expiry one day in the past shows 会员已到期, and the card leads to renewal.
        server.setUserField("13900060203", "member", member(1, System.currentTimeMillis() / 1000 - 86400L));
        View expired = mine(MainScreen.open("13900060203"));
        assertEquals("会员已到期", text(expired, R.id.tv_viphit));
        assertEquals(RenewVipActivity.class.getName(), clickAndFollow(expired, R.id.rl_buy).getComponent().getClassName());
    }

    @Test
    public void menuEntriesStartTheirScreensAndCustomerServiceDials() {
        // Grants CAMERA before the entries are clicked; the scan entry is the last one checked.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        View mine = mine(MainScreen.open("13900060204"));
        // The two arrays are paired by index, so a new entry needs its screen at the same
        // position.
        int[] entries = {R.id.ll_info, R.id.img_set, R.id.img_not, R.id.ll_mydata, R.id.ll_motion, R.id.ll_myeva,
                R.id.ll_mycoll, R.id.ll_myfeedback, R.id.ll_myequi, R.id.img_sacn};
        Class<?>[] screens = {PersonalInfoActivity.class, SetUpActivity.class, NewsLIstActivity.class,
                PersonDataActivity.class, MotionListActivity.class, AiEvaluationPrepareActivity.class,
                CollectionActivity.class, FeedBackActivity.class, Step1SearchMirrorActivity.class, ScanActivity.class};
        for (int i = 0; i < entries.length; i++) {
            assertEquals(screens[i].getName(), clickAndFollow(mine, entries[i]).getComponent().getClassName());
        }

        Intent shop = clickAndFollow(mine, R.id.ll_myshop);
        assertEquals(HtmlAct.class.getName(), shop.getComponent().getClassName());
        // The shop page is the server's base URL plus pages/shop.html, passed in key_string.
        assertEquals(server.getBaseUrl() + "pages/shop.html", shop.getStringExtra("key_string"));

        assertEquals("400-800-1234", text(mine, R.id.id_tv_phone_num));
        Intent dial = clickAndFollow(mine, R.id.id_tv_phone_num);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // ACTION_DIAL with a tel: URI opens the dialler with the number filled in rather than
        // placing a call.
        assertEquals("tel:400-800-1234", dial.getDataString());
    }

    /**
     * Builds the member field in the form the server stores; expire is in seconds.
     */
    private static Map<String, Object> member(int type, long expire) {
        Map<String, Object> member = new LinkedHashMap<>();
        member.put("type", type);
        member.put("is_member", 1);
        member.put("is_buy", 1);
        member.put("expire", expire);
        return member;
    }

    /** The Mine tab once its profile and training figures have arrived. */
    private static View mine(MainActivity main) {
        View mine = MainScreen.tab(main, 3, MineFragment.class).getView();
        // Empty texts mean the profile and figures are not bound yet, so both must be non-empty
        // before the page is returned.
        Stage.waitUntil(() -> !text(mine, R.id.tv_viphit).isEmpty() && !text(mine, R.id.tv_week_use).isEmpty());
        return mine;
    }

    private static Intent clickAndFollow(View page, int id) {
        page.findViewById(id).performClick();
        // The page's context is taken as the activity whose next started Intent is returned.
        return Stage.nextStarted((android.app.Activity) page.getContext());
    }

    private static String text(View page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }
}
