/*
 * Tests buying and renewing a membership. Each test gets a fresh MirrorRig, which launches
 * activities and can connect a mirror socket. Buying needs a connected mirror. The buy screen then
 * creates an order on the server, sends a to_mirror_payment command carrying that order to the
 * mirror, and opens the payment-choice screen. The user becomes a member only after the server
 * marks the order paid and the mirror reports the payment result. Without a connection, the buy
 * button opens the mirror search and no order is made.
 */
package com.zalsafen.mirror.mvp.ui.personal.ui.member;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.support.v7.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.zalsafen.mirror.R;
import com.zalsafen.mirror.Stage;
import com.zalsafen.mirror.mvp.ui.connect.MirrorRig;
import com.zalsafen.mirror.mvp.ui.connect.Step1SearchMirrorActivity;
import com.zalsafen.mirror.standin.MirrorApiServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class BuyVipTest {
    private final MirrorApiServer server = Stage.server();
    /**
     * A new rig is made before each test and closed after it, so connections and launched screens
     * do not outlive a test.
     */
    private MirrorRig rig;

    @Before
    public void setUp() throws Exception {
        rig = new MirrorRig();
    }

    @After
    public void tearDown() throws Exception {
        rig.close();
    }

    private BuyVipActivity openBuyVip() {
        BuyVipActivity buy = rig.launch(new Intent(RuntimeEnvironment.getApplication(), BuyVipActivity.class));
        // The yearly package label and the sharing benefit both appearing shows that the package
        // list and the benefit list have loaded.
        Stage.waitUntil(() -> Stage.texts(buy).contains("年度会员") && Stage.texts(buy).contains("家庭共享"));
        return buy;
    }

    @Test
    public void packagesAndBenefitsAreListed() {
        Stage.signIn("13900130001", 20 * 86400L);
        BuyVipActivity buy = openBuyVip();

        List<String> texts = Stage.texts(buy);
        assertEquals(3, ((RecyclerView) buy.findViewById(R.id.rec_vip)).getAdapter().getItemCount());
        // Each package shows its name, its price and a struck price, as with 39 against ￥59 for
        // the monthly package.
        assertTrue(texts.toString(), texts.containsAll(java.util.Arrays.asList("月度会员", "39", "￥59", "季度会员", "99", "￥177", "年度会员", "299", "￥708")));
        assertTrue(texts.toString(), texts.containsAll(java.util.Arrays.asList("全部课程", "直播课", "AI纠错", "家庭共享")));
    }

    @Test
    public void aPurchaseReachesTheMirrorAndOnlyAPaymentMakesTheUserVip() throws Exception {
        String phone = "13900130002";
        Stage.signIn(phone, 20 * 86400L);
        // The socket is connected before the screen opens. Without it, the button offers the
        // mirror search instead of a purchase, as the last buy test shows.
        rig.connectSocket();
        BuyVipActivity buy = openBuyVip();
        assertEquals("开通会员", ((android.widget.Button) buy.findViewById(R.id.button)).getText().toString());

        ((RecyclerView) buy.findViewById(R.id.rec_vip)).getChildAt(1).performClick();
        buy.findViewById(R.id.button).performClick();
        Intent choice = Stage.nextStarted(buy);
        assertEquals(WxOrAlipayActivity.class.getName(), choice.getComponent().getClassName());
        String orderNo = choice.getStringExtra("order");
        // Exactly one order exists for the phone, and it is the order passed to the payment-choice
        // screen.
        assertEquals(server.member().orders(phone), java.util.Collections.singletonList(orderNo));
        assertEquals("99.00", choice.getStringExtra("money"));
        assertEquals("季度会员", choice.getStringExtra("name"));
        // Waits up to 5000 ms for the mirror to receive the payment command, which must carry the
        // same order number, price and package name.
        JsonObject payment = rig.mirror.awaitCommand("to_mirror_payment", 5000);
        assertNotNull(payment);
        assertEquals(orderNo, payment.getAsJsonObject("data").get("order_no").getAsString());
        assertEquals("99.00", payment.getAsJsonObject("data").get("pay_price").getAsString());
        assertEquals("季度会员", payment.getAsJsonObject("data").get("sku_name").getAsString());

        // WeChat is installed; the hand-off to it launches nothing here and pays nothing.
        PackageInfo wechat = new PackageInfo();
        wechat.packageName = "com.tencent.mm";
        wechat.applicationInfo = new ApplicationInfo();
        wechat.applicationInfo.packageName = "com.tencent.mm";
        // Installing a package under WeChat's name lets the screen take its path for an installed
        // app.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(wechat);
        WxOrAlipayActivity wx = rig.launch(choice);
        wx.findViewById(R.id.ll_wxpay).performClick();
        ConPayActivity pay = rig.follow(wx);
        assertTrue(Stage.texts(pay).contains("季度会员"));
        assertTrue(Stage.texts(pay).contains("99.00"));
        pay.findViewById(R.id.tv_query).performClick();
        // Querying an unpaid order only shows the unpaid toast. No screen starts, and is_member
        // stays 0.
        Stage.waitUntil(() -> "待付款".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(pay).getNextStartedActivity());
        assertEquals(0, MemberScreens.member(phone, "is_member"));

        long before = System.currentTimeMillis() / 1000;
        // Membership needs both steps: the server marking the order paid and the mirror sending
        // result 1, after which PayOkActivity starts and the payment screen finishes.
        server.member().markPaid(orderNo);
        rig.mirror.sendPaymentResult(1);
        assertEquals(PayOkActivity.class.getName(), Stage.nextStarted(pay).getComponent().getClassName());
        assertTrue(pay.isFinishing());
        assertEquals(1, MemberScreens.member(phone, "type"));
        assertEquals(1, MemberScreens.member(phone, "is_member"));
        long expire = MemberScreens.member(phone, "expire");
        // Expiry must be 90 days after the start of the payment, in seconds, with 60 s of slack.
        // For example, before = 1,000,000 allows 8,776,000 to 8,776,060.
        assertTrue(expire >= before + 90 * 86400L && expire <= before + 90 * 86400L + 60);
    }

    @Test
    public void renewingAnExpiredMembershipOrdersTheChosenPackageOnTheMirror() throws Exception {
        String phone = "13900130003";
        long now = System.currentTimeMillis() / 1000;
        server.addUser(86, phone);
        // The member field expired a day ago, so the account can only renew.
        server.setUserField(phone, "member", MemberScreens.member(1, now - 86400L));
        Stage.signIn(phone, 20 * 86400L);
        rig.connectSocket();
        RenewVipActivity renew = rig.launch(new Intent(RuntimeEnvironment.getApplication(), RenewVipActivity.class));
        Stage.waitUntil(() -> Stage.texts(renew).contains("年度会员"));
        assertTrue(Stage.texts(renew).toString(), Stage.texts(renew).containsAll(java.util.Arrays.asList("月度会员", "季度会员", "1.3", "/天")));

        ((RecyclerView) renew.findViewById(R.id.rec_vip)).getChildAt(2).performClick();
        assertTrue(Stage.texts(renew).toString(), Stage.texts(renew).containsAll(java.util.Arrays.asList("24.92", "/月")));
        renew.findViewById(R.id.button).performClick();
        Intent choice = Stage.nextStarted(renew);
        assertEquals(WxOrAlipayActivity.class.getName(), choice.getComponent().getClassName());
        assertEquals("299.00", choice.getStringExtra("money"));
        assertEquals("年度会员", choice.getStringExtra("name"));
        JsonObject payment = rig.mirror.awaitCommand("to_mirror_payment", 5000);
        assertEquals(choice.getStringExtra("order"), payment.getAsJsonObject("data").get("order_no").getAsString());

        server.member().markPaid(choice.getStringExtra("order"));
        // Paying for the yearly package after the old membership had lapsed leaves the expiry at
        // least 365 days after now.
        assertTrue(MemberScreens.member(phone, "expire") >= now + 365 * 86400L);
    }

    @Test
    public void withoutAConnectedMirrorBuyingOpensTheSearchAndOrdersNothing() {
        String phone = "13900130004";
        Stage.signIn(phone, 20 * 86400L);
        BuyVipActivity buy = openBuyVip();
        // Without a mirror socket, the button's label asks for a mirror to be connected first.
        assertEquals("购买会员需要先连接健身镜", ((android.widget.Button) buy.findViewById(R.id.button)).getText().toString());

        buy.findViewById(R.id.button).performClick();
        assertEquals(Step1SearchMirrorActivity.class.getName(), Stage.nextStarted(buy).getComponent().getClassName());
        assertTrue(server.member().orders(phone).isEmpty());
        // No order exists and no order POST appears in the server's request log.
        assertFalse(server.requests().toString(), server.requests().contains("POST /v1/member/order"));
    }

    @Test
    public void theFamilyRulesAreListed() {
        Stage.signIn("13900130005", 20 * 86400L);
        BuyVipActivity buy = openBuyVip();
        // The rules row starts a screen, which is launched so that its texts can be read.
        buy.findViewById(R.id.ll_roul).performClick();
        List<String> texts = Stage.texts(Stage.launch(Stage.nextStarted(buy)));
        assertTrue(texts.toString(), texts.containsAll(java.util.Arrays.asList("家庭会员规则", "1. 主账号开通会员后可添加家庭成员",
                "2. 家庭成员共享主账号的会员权益", "3. 每个账号只能加入一个家庭", "4. 成员退出或被移除后不再享有会员权益")));
    }
}
