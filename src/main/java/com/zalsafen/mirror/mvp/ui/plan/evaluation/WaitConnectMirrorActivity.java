/*
 * Waits on the mirror socket for the end of an evaluation and then routes to its result. init
 * keeps the screen on while waiting. initListeners creates the socket controller and registers a
 * listener. onDestroy unregisters that listener before destroying the controller.
 */
package com.zalsafen.mirror.mvp.ui.plan.evaluation;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.WindowManager;

import com.lib.baseui.ui.activity.BaseActivity;
import com.zalsafen.mirror.R;
import com.zalsafen.mirror.connect.MirrorSocketController;
import com.zalsafen.mirror.connect.MirrorSocketControllerImpl;
import com.zalsafen.mirror.control.MirrorControlListener;
import com.zalsafen.mirror.control.ScanLoginPresenter2;

/**
 * Shown while the evaluation runs on the mirror. When the mirror leaves the evaluation it closes,
 * and if the evaluation was completed it opens that evaluation's result.
 */
public class WaitConnectMirrorActivity extends BaseActivity {

    private MirrorSocketController mirrorConnection;
    private MirrorControlListener listener;

    public static void start(Context context, int evaluationId) {
        Intent intent = new Intent(context, WaitConnectMirrorActivity.class);
        intent.putExtra("key_int", evaluationId);
        context.startActivity(intent);
    }

    @Override
    public int getContentViewRsId() {
        return R.layout.g4_activity_wait_connect_mirror;
    }

    @Override
    public void init() {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Override
    public void initViews() {
    }

    @Override
    public void initData() {
    }

    @Override
    public void initListeners() {
        createNavigationView().setTitle(this, getString(R.string.g4_wait_mirror_title));
        // The mirror reports the end of an evaluation as (evaluation id, is_complete, evaluation log id).
        listener = new ScanLoginPresenter2() {
            @Override
            public void setTemperature(Integer id, Integer isComplete, Integer evaluationLogId) {
                // The waiting screen closes on every outcome, before any result page opens.
                WaitConnectMirrorActivity.this.finish();
                if (isComplete == 0) {
                    return;
                }
                // Opens the result by evaluation log id, not by evaluation id, with fromHistory
                // false so the result cannot be deleted there. runOnUiThread runs the start on the
                // main thread, whichever thread delivers the callback.
                WaitConnectMirrorActivity.this.runOnUiThread(() -> AiEvaluationResultActivity.start(
                        WaitConnectMirrorActivity.this, evaluationLogId, false));
            }
        };
        mirrorConnection = new MirrorSocketControllerImpl(this);
        mirrorConnection.addStatusListener(listener);
    }

    @Override
    public void onClickDispatch(View view) {
    }

    @Override
    protected void onDestroy() {
        // The controller exists only once initListeners has run, which is why this null check is
        // needed.
        if (mirrorConnection != null) {
            // Unregistered first, so the destroyed controller no longer holds this activity's
            // listener.
            mirrorConnection.removeStatusListener(listener);
            mirrorConnection.destroy();
        }
        super.onDestroy();
    }
}
