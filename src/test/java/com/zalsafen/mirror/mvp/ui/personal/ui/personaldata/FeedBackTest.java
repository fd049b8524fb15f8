/*
 * Tests the feedback form: feedback types loaded from the server as rows of ll_feeds, images
 * picked through the gallery and stored as server objects, and two submit buttons. The grey button
 * shows until the input is valid; then the active one, buttons, takes its place. A full submission
 * is checked against the server's record. Invalid input must send nothing, and a picked image can
 * be deleted from the grid.
 */
package com.zalsafen.mirror.mvp.ui.personal.ui.personaldata;

import android.Manifest;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import com.zalsafen.mirror.R;
import com.zalsafen.mirror.Stage;
import com.zalsafen.mirror.standin.MirrorApiServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import static com.zalsafen.mirror.mvp.ui.personal.ui.personaldata.ProfileRig.click;
import static com.zalsafen.mirror.mvp.ui.personal.ui.personaldata.ProfileRig.type;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FeedBackTest {
    private final MirrorApiServer server = Stage.server();

    @After
    public void clear() {
        Stage.closeAll();
        server.clearFailures();
    }

    /** The feedback screen once the feedback types have arrived. */
    private static FeedBackActivity open() {
        // The rows exist only after the types request returns, so open waits for at least one.
        FeedBackActivity screen = ProfileRig.open(FeedBackActivity.class);
        LinearLayout types = screen.findViewById(R.id.ll_feeds);
        Stage.waitUntil(() -> types.getChildCount() > 0);
        return screen;
    }

    /** The row of this feedback type. */
    private static View row(FeedBackActivity screen, String name) {
        // withText finds the label; its parent is the whole row, and clicking the row checks its
        // checkbox.
        return (View) Stage.withText(screen.findViewById(R.id.ll_feeds), name).getParent();
    }

    private static View imageTile(FeedBackActivity screen, int position) {
        RecyclerView grid = screen.findViewById(R.id.aaa);
        // Idling lets the grid bind its holders; until then a lookup by position can return null.
        Stage.idleFor(600);
        return grid.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.item_shop_pic);
    }

    @Test
    public void feedbackWithTypesTextAndAnImageIsSent() throws Exception {
        String phone = "13900110301";
        Stage.signIn(phone, 20 * 86400L);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        FeedBackActivity screen = open();
        assertEquals(5, ((LinearLayout) screen.findViewById(R.id.ll_feeds)).getChildCount());

        File file = ProfileRig.photo(screen);
        // Counting stored objects before the pick shows that picking alone uploads one image.
        int uploads = server.objectKeys().size();
        click(imageTile(screen, 0));
        ProfileRig.pickInGallery(screen, file);
        // The grid holds the picked images plus the tile that adds one, so one image gives two
        // items.
        Stage.waitUntil(() -> ((RecyclerView) screen.findViewById(R.id.aaa)).getAdapter().getItemCount() == 2);
        assertEquals(uploads + 1, server.objectKeys().size());

        type(screen, R.id.ed_dec, "连接镜子时经常断开，需要重新配网");
        click(row(screen, "镜子连接"));
        // These two rows reach the server as ids [1, 3].
        click(row(screen, "功能异常"));
        assertTrue(((CheckBox) row(screen, "镜子连接").findViewById(R.id.select_checkbox)).isChecked());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.buttons).getVisibility());
        type(screen, R.id.tv_nick, "小李");
        type(screen, R.id.tv_phone, phone);

        ProfileRig.untilToast("反馈成功！", () -> click(screen.findViewById(R.id.buttons)));
        assertTrue(screen.isFinishing());
        List<Map<String, Object>> sent = server.account().feedbackOf(phone);
        assertEquals(1, sent.size());
        assertEquals(Arrays.asList(1, 3), sent.get(0).get("ids"));
        assertEquals("连接镜子时经常断开，需要重新配网", sent.get(0).get("desc"));
        assertEquals("小李", sent.get(0).get("name"));
        assertEquals(phone, sent.get(0).get("phone"));
        List<?> images = (List<?>) sent.get(0).get("images");
        assertEquals(1, images.size());
        // The stored object's bytes must equal the file's, which shows that the submitted key
        // points at the uploaded image.
        assertArrayEquals(Files.readAllBytes(file.toPath()), server.getObject((String) images.get(0)));
    }

    @Test
    public void feedbackWithoutATypeOrWithTooShortATextCannotBeSent() {
        String phone = "13900110302";
        Stage.signIn(phone, 20 * 86400L);
        FeedBackActivity screen = open();
        View grey = screen.findViewById(R.id.button);
        int sent = server.paramsOf("v1/feedback/submit").size();

        // Nothing entered.
        assertEquals(View.VISIBLE, grey.getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.buttons).getVisibility());
        click(grey);
        // A long enough text but no type.
        type(screen, R.id.ed_dec, "课程播放时声音很小听不清");
        click(grey);
        assertEquals(View.GONE, screen.findViewById(R.id.buttons).getVisibility());
        // A type but a text of ten characters.
        type(screen, R.id.ed_dec, "课程播放声音太小了啊");
        click(row(screen, "课程内容"));
        assertEquals(View.GONE, screen.findViewById(R.id.buttons).getVisibility());
        click(grey);
        // settle gives any request time to go out before the requests are counted.
        ProfileRig.settle(500);
        assertEquals(sent, server.paramsOf("v1/feedback/submit").size());
        assertEquals(0, server.account().feedbackOf(phone).size());
    }

    @Test
    public void aSecondPickedImageCanBeDeleted() throws Exception {
        Stage.signIn("13900110303", 20 * 86400L);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        FeedBackActivity screen = open();
        RecyclerView grid = screen.findViewById(R.id.aaa);
        click(imageTile(screen, 0));
        ProfileRig.pickInGallery(screen, ProfileRig.photo(screen, "first.png", Color.RED));
        Stage.waitUntil(() -> grid.getAdapter().getItemCount() == 2);
        click(imageTile(screen, 1));
        ProfileRig.pickInGallery(screen, ProfileRig.photo(screen, "second.png", Color.BLUE));
        Stage.waitUntil(() -> grid.getAdapter().getItemCount() == 3);
        // The delete icon sits in the tile's parent view. Removing one of the two images leaves
        // one image and the add tile, which is 2 items.
        View delete = ((View) imageTile(screen, 1).getParent()).findViewById(R.id.iv_delete);
        assertEquals(View.VISIBLE, delete.getVisibility());
        click(delete);
        Stage.idleFor(600);
        assertEquals(2, grid.getAdapter().getItemCount());
    }
}
