package com.zalsafen.mirror.mvp.ui.connect;

import android.Manifest;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.clj.fastble.BleManager;
import com.clj.fastble.data.BleDevice;
import com.google.gson.JsonObject;
import com.lib.common.host.HostHelper;
import com.zalsafen.mirror.R;
import com.zalsafen.mirror.Stage;
import com.zalsafen.mirror.data.resp.Login.UserBaseInfoResp;
import com.zalsafen.mirror.utils.user.UserInfoManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MirrorConnectTest {
    private MirrorRig rig;

    @Before
    public void setUp() throws Exception {
        Stage.server();
        // The permissions are granted before any screen opens, so the search screens run with
        // Bluetooth and location already allowed.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.BLUETOOTH,
                Manifest.permission.BLUETOOTH_ADMIN, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION);
        rig = new MirrorRig();
    }

    @After
    public void tearDown() throws Exception {
        rig.close();
    }

    private Intent intentFor(Class<?> screen) {
        return new Intent(RuntimeEnvironment.getApplication(), screen);
    }

    /** Search from Step1, pick the mirror on Step2's list: Step3 gets that device. */
    private Step3StartConnectMirrorActivity searchAndPick() {
        Step1SearchMirrorActivity search = rig.launch(intentFor(Step1SearchMirrorActivity.class));
        // The idle gives the search time to end before Step1's next screen is read.
        Stage.idleFor(10000);
        Step2MirrorListActivity list = rig.follow(search);
        RecyclerView devices = list.findViewById(R.id.find_devices_vp);
        Stage.waitUntil(() -> devices.getChildCount() > 0);
        // Picking the first device row makes the list start the connect screen, which follow(list)
        // opens.
        devices.getChildAt(0).performClick();
        return rig.follow(list);
    }

    @Test
    public void searchListsTheMirrorFound() {
        Step1SearchMirrorActivity search = rig.launch(intentFor(Step1SearchMirrorActivity.class));
        Stage.idleFor(10000);

        // The intent is read without launching it, so its extras and the finishing of Step1 can be
        // checked first.
        Intent next = Stage.nextStarted(search);
        assertEquals(Step2MirrorListActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(search.isFinishing());
        ArrayList<BleDevice> found = next.getParcelableArrayListExtra("key_beans");
        assertEquals(1, found.size());
        assertEquals(rig.mirror.getMac(), found.get(0).getMac());

        Step2MirrorListActivity list = rig.launch(next);
        RecyclerView devices = list.findViewById(R.id.find_devices_vp);
        Stage.waitUntil(() -> devices.getChildCount() == 1);
        List<String> texts = Stage.texts(list);
        // Passing the whole text list as the message shows every text on the screen when the
        // assertion fails.
        assertTrue(texts.toString(), texts.contains("发现1台健身镜"));
        assertTrue(texts.toString(), texts.stream().anyMatch(t -> t.contains("Mirror-0001")));
    }

    @Test
    public void sameWifiConnectsTheSocketAndLetsTheBleLinkGo() throws Exception {
        MirrorRig.phoneOnWifi("MirrorWifi");
        Step3StartConnectMirrorActivity connect = searchAndPick();

        // The socket service runs only when the rig plays the system's part, so the connect screen
        // can finish only after this call.
        rig.runStartedService();
        Stage.waitUntil(connect::isFinishing);
        assertTrue(HostHelper.getInstance().socketIsConnected());
        assertEquals(1, rig.mirror.getClientCount());
        // A null result means the command did not arrive within 2000.
        JsonObject autoConnect = rig.mirror.awaitCommand("to_mirror_auto_connect", 2000);
        assertNotNull(autoConnect);
        assertFalse(autoConnect.getAsJsonObject("data").get("auto_connect").getAsBoolean());
        // The first BLE message asks for the mirror's Wi-Fi info; once the socket is up, the BLE
        // link is no longer connected.
        assertEquals("to_mirror_wifi_info", rig.mirror.getBleMessages().get(0).get("action").getAsString());
        assertFalse(BleManager.getInstance().isConnected(rig.mirror.getMac()));
        // On a shared Wi-Fi the connect screen finishes without opening any other screen.
        assertEquals(null, shadowOf(connect).getNextStartedActivity());
    }

    /** A mirror on no Wi-Fi: the setup screens up to the one that gives it the phone's Wi-Fi. */
    private InitMirrorActivity giveWifi(String ssid, String password) {
        MirrorRig.phoneOnWifi(ssid);
        // With no Wi-Fi name on the mirror, connecting leads to the success screen and the Wi-Fi
        // entry screen instead of straight to the socket.
        rig.mirror.setWifiName(null);
        Step3StartConnectMirrorActivity connect = searchAndPick();

        Step4ConnectMirrorSuccessActivity success = rig.follow(connect);
        assertTrue(Stage.texts(success).contains("连接成功"));
        DistributionNetActivity wifi = rig.follow(success);
        List<String> texts = Stage.texts(wifi);
        // The name field shows the bare SSID, without the quotes that phoneOnWifi adds around it.
        assertEquals(ssid, ((TextView) wifi.findViewById(R.id.tv_input_wifi_name)).getText().toString());
        assertTrue(texts.toString(), texts.contains("MAC地址：" + rig.mirror.getMac()));
        ((EditText) wifi.findViewById(R.id.et_input_password)).setText(password);
        wifi.findViewById(R.id.tv_next_step_btn).performClick();
        return rig.follow(wifi);
    }

    @Test
    public void mirrorWithoutWifiGetsThePhonesWifiAndConnects() throws Exception {
        InitMirrorActivity init = giveWifi("HomeNet", "secret123");

        rig.runStartedService();
        Stage.waitUntil(() -> HostHelper.getInstance().socketIsConnected());
        // Index 0 is the Wi-Fi info request, so the configuration the screen sends is the second
        // BLE message.
        JsonObject config = rig.mirror.getBleMessages().get(1);
        assertEquals("to_mirror_wifi_config", config.get("action").getAsString());
        assertEquals("HomeNet", config.getAsJsonObject("data").get("wifi_name").getAsString());
        assertEquals("secret123", config.getAsJsonObject("data").get("password").getAsString());
        assertEquals("HomeNet", rig.mirror.getWifiName());
        // The screen must show the text 100 before the last step row is checked.
        Stage.waitUntil(() -> Stage.texts(init).contains("100"));
        // Row 3 is the fourth setup step, counting from zero.
        assertEquals(R.mipmap.ic_mirror_init_step_success, stepIcon(init, 3));
        TextView done = init.findViewById(R.id.tv_reset_btn);
        assertEquals(View.VISIBLE, done.getVisibility());
        assertEquals("完成", done.getText().toString());
        done.performClick();
        assertTrue(init.isFinishing());
    }

    /** The status icon a setup step's row shows; 0 when it shows none. */
    private static int stepIcon(InitMirrorActivity init, int row) {
        RecyclerView steps = init.findViewById(R.id.rv_mirror_init_step);
        // The ring leaves the list no room on Robolectric's small screen: lay it out on its own.
        steps.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        // Once the list is laid out from the top at 1080 by 1920, child index row is the row-th
        // item.
        steps.layout(0, 0, 1080, 1920);
        ImageView icon = steps.getChildAt(row).findViewById(R.id.iv_mirror_init_step_status);
        // The drawable's source resource id is compared with the mipmap constants; a hidden icon
        // counts as 0.
        return icon.getVisibility() == View.VISIBLE ? shadowOf(icon.getDrawable()).getCreatedFromResId() : 0;
    }

    @Test
    public void anEmptyWifiNameIsRefusedAndTheStepShowsFailed() {
        // An empty SSID is sent, so the mirror refuses it and keeps no Wi-Fi name.
        InitMirrorActivity init = giveWifi("", "secret123");

        TextView retry = init.findViewById(R.id.tv_reset_btn);
        Stage.waitUntil(() -> retry.getVisibility() == View.VISIBLE);
        assertEquals("重新配置", retry.getText().toString());
        // Row 2, the third step, shows the failed icon.
        assertEquals(R.mipmap.ic_mirror_init_step_failed, stepIcon(init, 2));
        assertEquals(null, rig.mirror.getWifiName());
    }

    @Test
    public void failedWifiSetupOffersARetryThatSendsTheSettingsAgain() {
        rig.mirror.setWifiConfigFails(true);
        InitMirrorActivity init = giveWifi("HomeNet", "wrong");

        TextView retry = init.findViewById(R.id.tv_reset_btn);
        Stage.waitUntil(() -> retry.getVisibility() == View.VISIBLE);
        assertEquals("重新配置", retry.getText().toString());
        // After a failed setup no socket service has been started.
        assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService());
        rig.mirror.setWifiConfigFails(false);
        retry.performClick();

        rig.runStartedService();
        Stage.waitUntil(() -> HostHelper.getInstance().socketIsConnected());
        // The three messages are the Wi-Fi info request, the refused configuration and the resent
        // configuration.
        assertEquals(3, rig.mirror.getBleMessages().size());
        assertEquals("to_mirror_wifi_config", rig.mirror.getBleMessages().get(2).get("action").getAsString());
    }

    @Test
    public void aMirrorLoggedInWithAnotherAccountIsNotTakenAndTheFailedScreenFollows() {
        MirrorRig.phoneOnWifi("MirrorWifi");
        Stage.signIn("13900050031", 20 * 86400L);
        UserBaseInfoResp me = new UserBaseInfoResp();
        me.setId(Stage.server().user("13900050031").getId());
        UserInfoManager.saveUserInfo(me);
        // The mirror reports a user id one above the signed-in user's id, so it counts as logged
        // in with another account.
        rig.mirror.setUserId(me.getId() + 1);
        Step3StartConnectMirrorActivity connect = searchAndPick();

        rig.runStartedService();
        // The service stops itself after the refusal; the rig then destroys it, as the system
        // would.
        rig.runSelfStoppedService();
        Step5ConnectMirrorFailedActivity failed = rig.follow(connect);
        assertTrue(Stage.texts(failed).contains("连接健身镜失败，请重试"));
        assertFalse(HostHelper.getInstance().socketIsConnected());
        // A client count of 0 shows the mirror side has seen the socket close.
        Stage.waitUntil(() -> rig.mirror.getClientCount() == 0);
    }

    @Test
    public void noMirrorFoundLeadsToTheFailedScreen() throws Exception {
        rig.mirror.stop();
        Step1SearchMirrorActivity search = rig.launch(intentFor(Step1SearchMirrorActivity.class));
        Stage.idleFor(10000);

        Step5ConnectMirrorFailedActivity failed = rig.follow(search);
        List<String> texts = Stage.texts(failed);
        assertTrue(texts.toString(), texts.contains("未发现健身镜，请确认健身镜已开机并靠近手机"));
        failed.findViewById(R.id.btn_reconnect_mirror).performClick();
        // The reconnect button restarts the flow at Step1.
        assertEquals(Step1SearchMirrorActivity.class.getName(), Stage.nextStarted(failed).getComponent().getClassName());
    }

    @Test
    public void wifiMismatchLeadsToTheFailedScreenAndNoSocket() {
        // The phone is on OtherNet while the mirror is on MirrorWifi.
        MirrorRig.phoneOnWifi("OtherNet");
        Step3StartConnectMirrorActivity connect = searchAndPick();

        Step5ConnectMirrorFailedActivity failed = rig.follow(connect);
        List<String> texts = Stage.texts(failed);
        assertTrue(texts.toString(), texts.contains("健身镜 Mirror-0001 与手机不在同一Wi-Fi（MirrorWifi）下"));
        // On a mismatch neither a socket service nor a socket client is started.
        assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService());
        assertEquals(0, rig.mirror.getClientCount());
    }
}
