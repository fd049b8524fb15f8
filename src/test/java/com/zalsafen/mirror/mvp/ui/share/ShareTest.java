package com.zalsafen.mirror.mvp.ui.share;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.widget.TextView;

import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.zalsafen.mirror.R;
import com.zalsafen.mirror.Stage;
import com.zalsafen.mirror.mvp.ui.course.CourseScreens;
import com.zalsafen.mirror.mvp.ui.live.LiveFinishActivity;
import com.zalsafen.mirror.standin.MirrorApiServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

@RunWith(RobolectricTestRunner.class)
public class ShareTest {
    private final MirrorApiServer server = Stage.server();

    @After
    public void close() {
        CourseScreens.closeAll();
    }

    @Test
    public void aTrainingResultIsSharedAsACardPictureToTheChosenPlatform() {
        String phone = "13900140001";
        Stage.signIn(phone, 86400);
        // The returned join id is passed to the finish screen as "key_int" to select this record.
        int joinId = server.training().addTraining(phone, 102, false, 86, 105, 120, 125);
        Activity result = CourseScreens.launch(new Intent(RuntimeEnvironment.getApplication(), LiveFinishActivity.class)
                .putExtra("key_int", joinId).putExtra("key_boolean", true));
        // Waits until the record's details have arrived and filled in the course name before
        // sharing.
        Stage.waitUntil(() -> ((TextView) result.findViewById(R.id.tv_course_name)).length() > 0);
        result.findViewById(R.id.iv_share).performClick();

        FragmentActivity share = (FragmentActivity) CourseScreens.launch(Stage.nextStarted(result));
        assertEquals("HIIT 燃脂训练", ((TextView) share.findViewById(R.id.tv_train_name)).getText().toString());
        share.findViewById(R.id.btn_share).performClick();
        // Lets the bottom sheet's fragment be added, so it can be found by its tag.
        Stage.idleFor(10);
        DialogFragment sheet = (DialogFragment) share.getSupportFragmentManager().findFragmentByTag("bottomShareDialog");
        sheet.getDialog().findViewById(R.id.ll_wechat_friends).performClick();
        // Lets the share finish, so the platform, the media and the toast can be checked.
        Stage.idleFor(10);

        UMShareAPI api = UMShareAPI.get(share);
        assertEquals(SHARE_MEDIA.WEIXIN_CIRCLE, api.getLastPlatform());
        Bitmap card = ((UMImage) api.getLastMedia()).asBitmap();
        View cardView = share.findViewById(R.id.ctl_top_view);
        // The shared picture has the card view's laid-out width and height, so it is taken from
        // that view.
        assertEquals(cardView.getWidth(), card.getWidth());
        assertEquals(cardView.getHeight(), card.getHeight());
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
        // The sheet is removed once the share has gone through.
        assertFalse(sheet.isAdded());
    }
}
