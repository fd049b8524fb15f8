/*
 * Keeps a screen open while a live session or course runs on the connected mirror. It closes
 * either when the user confirms an exit or when one of two controller callbacks arrives. init
 * turns on keep-screen-on and creates the MirrorSocketControllerImpl; initListeners then registers
 * a ScanLoginPresenter2 subclass on it, so init must run first. The close button opens a confirm
 * dialog, and confirming sends an exit for sourceId and finishes. Back presses are ignored, and
 * onDestroy unregisters the listener and destroys the controller.
 */
package com.zalsafen.mirror.mvp.ui.course;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.WindowManager;

import com.lib.baseui.activity.ActivityStackManager;
import com.lib.baseui.ui.activity.BaseActivity;
import com.zalsafen.mirror.R;
import com.zalsafen.mirror.connect.MirrorSocketController;
import com.zalsafen.mirror.connect.MirrorSocketControllerImpl;
import com.zalsafen.mirror.control.MirrorControlListener;
import com.zalsafen.mirror.control.ScanLoginPresenter2;
import com.zalsafen.mirror.mvp.ui.live.LiveFinishActivity;
import com.zalsafen.mirror.widget.dialog.ConfirmCancelSubscribeDialog;

public class OnLiveOrCourseLookingActivity extends BaseActivity {
    private boolean isLive = false;
    private int sourceId;
    private MirrorControlListener listener;
    private MirrorSocketController presenter2;
    private ConfirmCancelSubscribeDialog exitDialog;

    @Override
    public int getContentViewRsId() {
        return R.layout.activity_on_course_or_live_looking;
    }

    @Override
    public void initViews() {
        createNavigationView(false)
                .setTitleWithListener(this,"", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showExitDialog();
                    }
                })
                .setImageRes(R.id.navigation_back_btn, R.mipmap.ic_close_black);
        // Falls back to not live and sourceId 0 when the extras are missing. start always sets
        // both.
        isLive = getIntent().getBooleanExtra("key_boolean", false);
        sourceId = getIntent().getIntExtra("key_int", 0);
    }

    @Override
    public void initData() {



    }

    @Override
    public void initListeners() {
       // Both overrides call the parent first and finish this screen. They then start
       // LiveFinishActivity with color_3 unless color_2 is 0. setColor passes false as the last
       // argument and setBrightness passes true. The start goes through the stack manager's
       // current activity, since this one has already called finish.
       listener = new ScanLoginPresenter2(){
            @Override
            public void setColor(Integer color_1, Integer color_2, Integer color_3) {
                super.setColor(color_1, color_2, color_3);  OnLiveOrCourseLookingActivity.this.finish();
                if (color_2 == 0) {
                    return;
                }
                OnLiveOrCourseLookingActivity.this.runOnUiThread(() -> LiveFinishActivity.start(ActivityStackManager.getInstance().getCurrentActivity(), color_3, false));
            }

           @Override
           public void setBrightness(Integer color_1, Integer color_2, Integer color_3) {
               super.setBrightness(color_1, color_2, color_3);
               OnLiveOrCourseLookingActivity.this.finish();
               if (color_2 == 0) {
                   return;
               }
               OnLiveOrCourseLookingActivity.this.runOnUiThread(() -> LiveFinishActivity.start(ActivityStackManager.getInstance().getCurrentActivity(), color_3, true));
           }
       };
        // Throws if presenter2 is null, so this relies on init having created it first.
        presenter2.addStatusListener(listener);
    }

    @Override
    protected void onDestroy() {
        // The null check covers the case where the activity is destroyed before init assigned
        // presenter2.
        if (presenter2 != null) {
            presenter2.removeStatusListener(listener);
            presenter2.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void init() {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        presenter2 = new MirrorSocketControllerImpl(this);
    }

    @Override
    public void onClickDispatch(View v) {

    }

    /**
     * Left empty so the back key does nothing. The only ways out are the close button's dialog or
     * a controller callback.
     */
    @Override
    public void onBackPressed() {

    }

    /**
     * Tells the mirror which detail to leave, live or course, for the same sourceId passed to
     * start, and then closes this screen.
     */
    private void exitAndFinish(){
        if (isLive) {
            presenter2.exitLiveDetail(sourceId);
        } else {
            presenter2.exitCourseDetail(sourceId);
        }
        finish();


    }

    private void showExitDialog() {

        // A new dialog is created on every close tap. Its message follows isLive, and confirming
        // runs exitAndFinish.
        exitDialog = new ConfirmCancelSubscribeDialog(this);
        exitDialog.show();
        exitDialog.setTipMessage(isLive?getString(R.string.make_sure_exit_live):getString(R.string.make_sure_exit_course));
        exitDialog.setOnConfirmListener(this::exitAndFinish);

    }

    /**
     * sourceId and isLive travel as "key_int" and "key_boolean", the keys that initViews reads.
     */
    public static void start(Context context, int sourceId, boolean isLive) {
        Intent intent = new Intent(context, OnLiveOrCourseLookingActivity.class);
        intent.putExtra("key_int", sourceId);
        intent.putExtra("key_boolean", isLive);
        context.startActivity(intent);
    }
}
