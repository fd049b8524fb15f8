/*
 * Tests the My Equipment screens against a mirror simulated by MirrorRig. It covers the connected
 * entry, the detail filled from the device info the mirror sends, the Wi-Fi detail, and
 * disconnecting after confirmation. It also covers the entry without a mirror, which opens the
 * search screen. openDetail connects the socket first and then follows the entry's click with
 * rig.follow until the mirror's answer shows up.
 */
package com.zalsafen.mirror.mvp.ui.equipmentofmine.view;

import android.app.Dialog;
import android.content.Intent;

import com.lib.common.host.HostHelper;
import com.zalsafen.mirror.R;
import com.zalsafen.mirror.Stage;
import com.zalsafen.mirror.mvp.ui.connect.MirrorRig;
import com.zalsafen.mirror.mvp.ui.connect.Step1SearchMirrorActivity;
import com.zalsafen.mirror.mvp.ui.main.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class EquipmentOfMineTest {
    private MirrorRig rig;

    @Before
    public void setUp() throws Exception {
        Stage.server();
        rig = new MirrorRig();
    }

    @After
    public void tearDown() throws Exception {
        rig.close();
    }

    private EquipmentOfMineActivity openEquipment() {
        return rig.launch(new Intent(RuntimeEnvironment.getApplication(), EquipmentOfMineActivity.class));
    }

    /** My mirror, connected: its detail screen once the mirror has answered with its device info. */
    private EquipmentOfMineDetailActivity openDetail() {
        // Connecting before the equipment screen opens makes the entry show the connected state.
        rig.connectSocket();
        EquipmentOfMineActivity equipment = openEquipment();
        assertTrue(Stage.texts(equipment).contains("已连接"));
        equipment.findViewById(R.id.ll_connect_equipment).performClick();
        // rig.follow launches the screen that the equipment screen started.
        EquipmentOfMineDetailActivity detail = rig.follow(equipment);
        // The device name arrives only with the mirror's reply, so the test waits for it.
        Stage.waitUntil(() -> Stage.texts(detail).contains("Mirror-0001"));
        return detail;
    }

    @Test
    public void detailShowsTheDeviceInfoTheMirrorSends() throws Exception {
        Stage.signIn("13900050001", 20 * 86400L);
        EquipmentOfMineDetailActivity detail = openDetail();

        List<String> texts = Stage.texts(detail);
        assertTrue(texts.toString(), texts.contains("MirrorWifi"));
        assertTrue(texts.toString(), texts.contains("SNA4C138000001"));
        assertTrue(texts.toString(), texts.contains("1.0.0"));
        // The detail must have sent the device-info command to the mirror; the wait is at most 2
        // seconds.
        assertNotNull(rig.mirror.awaitCommand("to_mirror_device_info", 2000));

        detail.findViewById(R.id.ll_detail_wifi).performClick();
        WiFiDetailActivity wifi = rig.follow(detail);
        texts = Stage.texts(wifi);
        assertTrue(texts.toString(), texts.contains("MirrorWifi"));
        assertTrue(texts.toString(), texts.contains("2.4GHz"));
        assertTrue(texts.toString(), texts.contains("255.0.0.0"));
        // The MAC address shown must be the one the simulated mirror reports.
        assertTrue(texts.toString(), texts.contains(rig.mirror.getMac()));
    }

    @Test
    public void disconnectConfirmedStopsTheSocketAndLeavesTheMirrorScreens() throws Exception {
        Stage.signIn("13900050002", 20 * 86400L);
        // Main is opened first so the test can show that disconnecting finishes the detail but
        // leaves main open.
        MainActivity main = rig.launch(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        EquipmentOfMineDetailActivity detail = openDetail();

        detail.findViewById(R.id.tv_disconnect).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog != null && dialog.isShowing());
        dialog.findViewById(R.id.dialog_positive_btn).performClick();

        // Lets the rig process the service stop before the dialog, screen and socket state are
        // checked.
        rig.runStoppedService();
        assertFalse(dialog.isShowing());
        assertTrue(detail.isFinishing());
        assertFalse(main.isFinishing());
        assertFalse(HostHelper.getInstance().socketIsConnected());
        // The simulated mirror must see its last client go away.
        Stage.waitUntil(() -> rig.mirror.getClientCount() == 0);
    }

    @Test
    public void withoutAMirrorTheEntryOpensTheSearch() {
        // No socket is connected and no user is signed in, so the entry shows the unconnected
        // state and its click starts Step1SearchMirrorActivity.
        EquipmentOfMineActivity equipment = openEquipment();

        assertTrue(Stage.texts(equipment).contains("未连接"));
        equipment.findViewById(R.id.ll_connect_equipment).performClick();
        assertEquals(Step1SearchMirrorActivity.class.getName(), Stage.nextStarted(equipment).getComponent().getClassName());
    }
}
