package com.zalsafen.mirror.mvp.ui.scan;

import android.content.Intent;
import android.graphics.Bitmap;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.uuzuche.lib_zxing.activity.CaptureFragment;
import com.zalsafen.mirror.R;
import com.zalsafen.mirror.Stage;
import com.zalsafen.mirror.mvp.ui.connect.MirrorRig;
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
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ScanLoginTest {
    private final MirrorApiServer server = Stage.server();
    private MirrorRig rig;

    @Before
    public void setUp() throws Exception {
        rig = new MirrorRig();
    }

    @After
    public void tearDown() throws Exception {
        rig.close();
        // A failure set with failPath stays on the server until cleared, and it would make later
        // confirms fail.
        server.clearFailures();
    }

    /** The QR code a mirror shows for a login code, as a camera frame. */
    private static Bitmap qr(String text) throws Exception {
        // The matrix marks dark modules as true; each is turned into an opaque black pixel and
        // every other pixel into opaque white. Pixels are stored row by row, so for example x=3,
        // y=2 lands at index 2*240+3=483.
        BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 240, 240);
        int[] pixels = new int[240 * 240];
        for (int y = 0; y < 240; y++) {
            for (int x = 0; x < 240; x++) {
                pixels[y * 240 + x] = matrix.get(x, y) ? 0xFF000000 : 0xFFFFFFFF;
            }
        }
        return Bitmap.createBitmap(pixels, 240, 240, Bitmap.Config.ARGB_8888);
    }

    private ScanActivity openScanner() {
        return rig.launch(new Intent(RuntimeEnvironment.getApplication(), ScanActivity.class));
    }

    private static CaptureFragment camera(ScanActivity scan) {
        return (CaptureFragment) scan.getSupportFragmentManager().findFragmentById(R.id.fl_zxing_container);
    }

    /** Scans the mirror's code: the result screen that asks to confirm the login. */
    private ScanResultActivity scanCode(String code) throws Exception {
        ScanActivity scan = openScanner();
        // Decodes the bitmap directly, with no camera preview involved.
        camera(scan).decodeFrame(qr(code));
        ScanResultActivity result = rig.follow(scan);
        // The scanner finishes itself once it has handed a valid code on to the result screen.
        assertTrue(scan.isFinishing());
        return result;
    }

    @Test
    public void scanningTheMirrorsCodeAndConfirmingLogsTheMirrorIn() throws Exception {
        Stage.signIn("13900050011", 20 * 86400L);
        server.setUserField("13900050011", "nick_name", "Amy");
        String code = server.scan().newLoginCode();

        ScanResultActivity result = scanCode(code);
        assertTrue(Stage.texts(result).contains("Amy"));
        // Scanning alone already moves the code to "scanned" on the server, before any confirm.
        assertEquals("scanned", server.scan().loginState(code));
        result.findViewById(R.id.scan_login_btn).performClick();

        Stage.waitUntil(result::isFinishing);
        assertEquals("confirmed", server.scan().loginState(code));
        assertEquals("13900050011", server.scan().loginPhone(code));
    }

    @Test
    public void cancellingDropsTheMirrorsLoginRequest() throws Exception {
        Stage.signIn("13900050012", 20 * 86400L);
        String code = server.scan().newLoginCode();

        ScanResultActivity result = scanCode(code);
        result.findViewById(R.id.txt_right_btn).performClick();

        Stage.waitUntil(result::isFinishing);
        // Cancelling removes the code's login request entirely, so the server has neither a state
        // nor a phone for it.
        assertNull(server.scan().loginState(code));
        assertNull(server.scan().loginPhone(code));
    }

    @Test
    public void anUnknownCodeIsRefusedAndTheScannerTriesAgain() throws Exception {
        Stage.signIn("13900050013", 20 * 86400L);
        ScanActivity scan = openScanner();

        camera(scan).decodeFrame(qr("not-a-mirror-code"));
        Stage.waitUntil(() -> "二维码无效或已过期".equals(ShadowToast.getTextOfLatestToast()));
        // A refused code starts no result screen, and the scanner stays open.
        assertNull(shadowOf(scan).getNextStartedActivity());
        assertFalse(scan.isFinishing());

        // After an idle period, a real code in the same scanner must still lead to the result
        // screen, showing that it keeps decoding after a refusal.
        Stage.idleFor(800);
        String code = server.scan().newLoginCode();
        camera(scan).decodeFrame(qr(code));
        assertEquals(ScanResultActivity.class.getName(), Stage.nextStarted(scan).getComponent().getClassName());
    }

    @Test
    public void aRefusedConfirmShowsTheReasonAndKeepsTheScreen() throws Exception {
        Stage.signIn("13900050014", 20 * 86400L);
        String code = server.scan().newLoginCode();
        ScanResultActivity result = scanCode(code);
        // The failure is injected only after the scan, so the scan succeeds and only the confirm
        // gets code 1409.
        server.failPath("v1/passport/qrcode/login", 1409, "二维码已使用");

        result.findViewById(R.id.scan_login_btn).performClick();
        Stage.waitUntil(() -> "二维码已使用".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(result.isFinishing());
        // The refused confirm leaves the code at "scanned", as the scan left it.
        assertEquals("scanned", server.scan().loginState(code));
    }

    @Test
    public void theMirrorsScanRequestOpensTheScanner() {
        // The mirror's messages can reach the app only after the socket is open and the service
        // the app started is running.
        rig.connectSocket();

        rig.mirror.sendScanQr();
        Intent[] next = new Intent[1];
        // The scanner is started from the application context, so the intent is read off the
        // application's shadow. The one-slot array carries it out of the lambda.
        Stage.waitUntil(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        assertEquals(ScanActivity.class.getName(), next[0].getComponent().getClassName());
    }

    @Test
    public void theMirrorsAutoLoginRequestLogsItInAsThePhonesUser() {
        Stage.signIn("13900050015", 20 * 86400L);
        String code = server.scan().newLoginCode();
        rig.connectSocket();

        rig.mirror.sendUserLogin(code);
        // No screen is involved here: the app confirms the code itself as the signed-in user.
        Stage.waitUntil(() -> "confirmed".equals(server.scan().loginState(code)));
        assertEquals("13900050015", server.scan().loginPhone(code));
    }
}
