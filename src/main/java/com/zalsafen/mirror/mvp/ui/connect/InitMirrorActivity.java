/*
 * Runs the mirror's network setup and shows it as a four-entry step list plus a circular progress
 * count from 0 to 100. The animation runs as ProgressRunnable tasks on a single-thread executor,
 * each counting one quarter. Each task posts messages to a main-looper handler, and only the
 * handler touches the views. The Wi-Fi credentials read in init are sent over BLE, and the BLE
 * listener reacts to the step the mirror reports. On step 4 a socket opens to the reported
 * address, and its callbacks either finish the last quarter or mark the step failed. A failure
 * shuts the executor down and offers a retry; reaching 100 offers completion.
 */
package com.zalsafen.mirror.mvp.ui.connect;

import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lib.baseui.ui.activity.BaseActivity;
import com.lib.common.util.EventBusUtils;
import com.xuhao.didi.socket.client.sdk.client.ConnectionInfo;
import com.zalsafen.mirror.R;
import com.zalsafen.mirror.connect.BleMirrorController;
import com.zalsafen.mirror.connect.BleMirrorControllerImpl;
import com.zalsafen.mirror.connect.MirrorSocketController;
import com.zalsafen.mirror.connect.MirrorSocketControllerImpl;
import com.zalsafen.mirror.ble.callback.MirrorStatusListener;
import com.zalsafen.mirror.control.CallbackRegistry;
import com.zalsafen.mirror.data.event.connect.BleMirrorConnectStatusEvent;
import com.zalsafen.mirror.data.resp.mirror.InitStepBean;
import com.zalsafen.mirror.device.bean.ble.MirrorNetworkStatusBean;
import com.zalsafen.mirror.device.bean.ble.MirrorStepBean;
import com.zalsafen.mirror.LookupTables.FontFaces;
import com.zalsafen.mirror.mvp.ui.connect.adapter.MirrorInitStepAdapter;
import com.zalsafen.mirror.widget.CustomCircleProgressbar;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class InitMirrorActivity extends BaseActivity {
    @BindView(R.id.tv_reset_btn)
    TextView mTvResetBtn;
    @BindView(R.id.ccp_init_progress)
    CustomCircleProgressbar mCcpInitProgress;
    @BindView(R.id.tv_init_progress_num)
    TextView mTvInitProgressNum;
    @BindView(R.id.tv_init_status_tip)
    TextView mTvInitStatusTip;
    @BindView(R.id.rl_progress_container)
    RelativeLayout mRlProgressContainer;
    @BindView(R.id.rv_mirror_init_step)
    RecyclerView mRvMirrorInitStep;

    /**
     * Created in init on the main looper; it is null until then, which onDestroy checks.
     */
    private Handler handler = null;
    private MirrorInitStepAdapter stepAdapter;

    private String wifiName;
    private String wifiPassword;

    private BleMirrorController connector;
    private MirrorStatusListener connectCallback;

    private MirrorSocketController socketConnector;
    private CallbackRegistry socketCallback;

    /**
     * Handler message codes for a progress tick, a finished quarter and a failed stage; obj always
     * carries a StepProgress.
     */
    public static final int MSG_PROGRESS = 1001;
    public static final int MSG_STEP_DONE = 1002;
    public static final int MSG_STEP_FAILED = 1003;
    /**
     * One thread, so queued quarters animate one after another. A retry replaces it, because an
     * executor stopped with shutdownNow rejects new tasks.
     */
    ExecutorService executor = Executors.newSingleThreadExecutor();

    /**
     * Queues the quarters from 0 to 25 and from 25 to 50, then sends the credentials. execute
     * returns at once, so the config goes out while the animation is still running.
     */
    private void startMirrorInit() {
        executor.execute(new ProgressRunnable(handler, 1, 0));
        executor.execute(new ProgressRunnable(handler, 2, 25));
        connector.sendWifiConfig(wifiName, wifiPassword);
    }

    /**
     * Turns the reset button into the completion button; onViewClicked tells the two modes apart
     * by this text.
     */
    private void showCompleteButton() {
        mTvResetBtn.setText(R.string.mirror_init_complete);
        mTvResetBtn.setVisibility(View.VISIBLE);
    }

    @Override
    public void initViews() {
        mRvMirrorInitStep.setLayoutManager(new LinearLayoutManager(context));
        stepAdapter = new MirrorInitStepAdapter();
        // The adapter must exist before initListeners adds the step entries.
        stepAdapter.bindToRecyclerView(mRvMirrorInitStep);

        mTvInitProgressNum.setTypeface(FontFaces.dinCondBold);
    }

    @Override
    public void initListeners() {
        createNavigationView().setTitle(this, getString(R.string.mirror_init_set_title));

        // Four entries with indexes 0 to 3, one per quarter. Only the first starts at status 1,
        // and updateStepStatus and the progress handler address the entries by these fixed
        // indexes.
        stepAdapter.addData(new InitStepBean(getString(R.string.mirror_init_step1_title), 1));
        stepAdapter.addData(new InitStepBean(getString(R.string.mirror_init_step2_title)));
        stepAdapter.addData(new InitStepBean(getString(R.string.mirror_init_step3_title)));
        stepAdapter.addData(new InitStepBean(getString(R.string.mirror_init_step4_title)));

        // Starts the sequence once the list is filled; the BLE and socket listeners are attached
        // in initData.
        startMirrorInit();
    }

    @Override
    public void initData() {
        // This listener touches no views; every outcome either queues work on the executor or
        // posts to the handler.
        connectCallback = new MirrorStatusListener() {
            @Override
            public void onStepChanged(MirrorStepBean step) {
                if (step != null) {
                    switch (step.getStep()) {
                        // Mirror step 3 ends the setup: the third entry is marked failed at 50.
                        case 3:
                            StepProgress stepProgress1 = new StepProgress(step.getStep(), 50);
                            Message obtain1 = handler.obtainMessage();
                            obtain1.what = MSG_STEP_FAILED;
                            obtain1.obj = stepProgress1;
                            obtain1.sendToTarget();
                            break;
                        case 4:
                            // Animates the quarter from 50 to 75. When it finishes it posts step
                            // 4, which moves the fourth entry to status 1.
                            executor.execute(new ProgressRunnable(handler, 3, 50));
                            MirrorNetworkStatusBean.NetInfoBean netInfo = step.getNet_info();
                            // Without network info there is no address for the socket, so the
                            // fourth entry is marked failed. The shutdownNow in the handler also
                            // stops the 50-to-75 animation if it is still pending or running.
                            if (netInfo == null) {
                                StepProgress stepProgress2 = new StepProgress(step.getStep(), 75);
                                Message obtain2 = handler.obtainMessage();
                                obtain2.what = MSG_STEP_FAILED;
                                obtain2.obj = stepProgress2;
                                obtain2.sendToTarget();
                                break;
                            }
                            // Success continues in socketCallback below.
                            socketConnector.connectSocket(netInfo.getIp(), netInfo.getPort());
                            break;
                    }
                }
            }

            @Override
            public void onNetworkStatus(MirrorNetworkStatusBean networkStatus) {

            }
        };

        connector.addNetworkListener(connectCallback);

        socketCallback = new CallbackRegistry() {
            // The socket connected: the 75 to 100 animation finishes the fourth entry.
            @Override
            public void addCallback(ConnectionInfo connectionInfo) {
                executor.execute(new ProgressRunnable(handler, 4, 75));
            }

            // The socket failed: the fourth entry is marked failed at 75.
            @Override
            public void addCallbackAt(ConnectionInfo connectionInfo, int position) {
                Message obtain = handler.obtainMessage();
                obtain.what = MSG_STEP_FAILED;
                obtain.obj = new StepProgress(4, 75);
                obtain.sendToTarget();
            }

            @Override
            public void clearCallbacks() {

            }
        };
        socketConnector.addConnectListener(socketCallback);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (handler != null) {
            // Drops queued ticks and step messages so none reach the views after teardown; later
            // ticks are ignored by the isDestroyed check in handleMessage.
            handler.removeCallbacksAndMessages(null);
        }

        if (connector != null) {
            if (connectCallback != null) {
                // Each listener is removed before destroy, so neither controller calls back into
                // this activity.
                connector.removeNetworkListener(connectCallback);
            }
            connector.destroy();
        }

        if (socketConnector != null) {
            if (socketCallback != null) {
                socketConnector.removeConnectListener(socketCallback);
            }
            socketConnector.destroy();
        }
    }

    @Override
    public void onClickDispatch(View v) {

    }

    @Override
    public void init() {
        // These keys are written by DistributionNetActivity; getStringExtra gives null when an
        // extra is missing.
        wifiName = getIntent().getStringExtra("key_string_i");
        wifiPassword = getIntent().getStringExtra("key_string_ii");

        connector = new BleMirrorControllerImpl(context);
        socketConnector = new MirrorSocketControllerImpl(context);

        // Bound to the main looper, so messages posted from the executor thread are handled on the
        // UI thread.
        handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // isDestroyed exists only from API 17, so older versions rely on isFinishing
                // alone.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                    if (isDestroyed() || isFinishing()) {
                        return;
                    }
                } else {
                    if (isFinishing()) {
                        return;
                    }
                }

                switch (msg.what) {
                    case MSG_PROGRESS:
                        StepProgress stepProgress = (StepProgress) msg.obj;
                        mCcpInitProgress.setProgress(stepProgress.getProgress());
                        mTvInitProgressNum.setText(String.valueOf(stepProgress.getProgress()));
                        // The last quarter ends at 100; for example, ProgressRunnable(4, 75) posts
                        // 76 through 100. The fourth entry then gets status 2 and the completion
                        // button appears.
                        if (stepProgress.getProgress() >= 100) {
                            stepAdapter.getData().get(3).setStatus(2);
                            stepAdapter.notifyDataSetChanged();

                            showCompleteButton();
                        }
                        break;
                    case MSG_STEP_DONE:
                        StepProgress stepProgress1 = (StepProgress) msg.obj;
                        // The step here is already one past the finished quarter. For example,
                        // finishing 25 to 50 posts step 3, which sets entries 0 and 1 to status 2
                        // and entry 2 to status 1.
                        updateStepStatus(stepProgress1.getStep(), true);
                        stepAdapter.notifyDataSetChanged();
                        break;
                    case MSG_STEP_FAILED:
                        StepProgress stepProgress2 = (StepProgress) msg.obj;
                        updateStepStatus(stepProgress2.getStep(), false);
                        stepAdapter.notifyDataSetChanged();

                        mTvResetBtn.setText(R.string.mirror_init_reset);
                        mTvResetBtn.setVisibility(View.VISIBLE);
                        // shutdownNow interrupts the running animation, whose sleep then throws
                        // and returns without posting a step, and it discards the queued tasks.
                        executor.shutdownNow();
                        break;
                }
            }
        };
    }

    /**
     * Every entry before the stage gets status 2, and the stage's own entry gets 1 on success or 3
     * on failure. Stage 1 only sets the first entry to 1. Stage 5, posted after the last quarter,
     * matches no case and changes nothing here.
     */
    private void updateStepStatus(int step, boolean isSuccess) {
        switch (step) {
            case 1:
                stepAdapter.getData().get(0).setStatus(1);
                break;
            case 2:
                stepAdapter.getData().get(0).setStatus(2);
                stepAdapter.getData().get(1).setStatus(isSuccess ? 1 : 3);
                break;
            case 3:
                stepAdapter.getData().get(0).setStatus(2);
                stepAdapter.getData().get(1).setStatus(2);
                stepAdapter.getData().get(2).setStatus(isSuccess ? 1 : 3);
                break;
            case 4:
                stepAdapter.getData().get(0).setStatus(2);
                stepAdapter.getData().get(1).setStatus(2);
                stepAdapter.getData().get(2).setStatus(2);
                stepAdapter.getData().get(3).setStatus(isSuccess ? 1 : 3);
                break;
        }
    }

    @Override
    public int getContentViewRsId() {
        return R.layout.activity_mirror_init;
    }

    /**
     * Counts one quarter of the progress bar: from its start value up to step * 25, one point
     * every 50 ms. For example, step 2 starting from 25 posts 26 through 50 over about 1.25 s.
     */
    class ProgressRunnable implements Runnable {
        Handler handler;
        StepProgress stepProgress;

        ProgressRunnable(Handler handler, int step, int progress) {
            this.handler = handler;
            stepProgress = new StepProgress(step, progress);
        }

        @Override
        public void run() {
            // If progress already reaches step * 25, the loop is skipped and only the step message
            // is sent.
            while (stepProgress.getProgress() < stepProgress.getStep() * 25) {
                stepProgress.setProgress(stepProgress.getProgress() + 1);
                Message msg = Message.obtain();
                msg.what = MSG_PROGRESS;
                // Every message carries its own copy, so the handler shows the value current
                // when the message was sent.
                msg.obj = new StepProgress(stepProgress.getStep(), stepProgress.getProgress());
                handler.sendMessage(msg);

                try {
                    Thread.sleep(50);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                    // The interrupt flag is restored and the method returns, so a cancelled
                    // animation never reports its step as done.
                    Thread.currentThread().interrupt();
                    return;
                }
            }

            // The reported step is one past the finished quarter. This object is sent as it is,
            // because the runnable ends here and no longer changes it.
            stepProgress.setStep(stepProgress.getStep() + 1);
            Message msg = Message.obtain();
            msg.what = MSG_STEP_DONE;
            msg.obj = stepProgress;
            handler.sendMessage(msg);
        }
    }

    @OnClick(R.id.tv_reset_btn)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_reset_btn:
                mTvResetBtn.setVisibility(View.INVISIBLE);
                // The same button serves both modes, and its label decides which one runs, so it
                // must match the string set by showCompleteButton.
                if (mTvResetBtn.getText().toString().equals(getString(R.string.mirror_init_complete))) {
                    // Status 2 announces completion over EventBus; DistributionNetActivity, if
                    // still open, finishes on 2 or 3.
                    EventBusUtils.post(new BleMirrorConnectStatusEvent(2));
                    finish();
                } else {
                    // init reset, on a new executor since a failure shut the last one down
                    executor = Executors.newSingleThreadExecutor();
                    startMirrorInit();
                }
                break;
        }
    }

    /**
     * Pairs a stage number from 1 to 5 with a progress value out of 100. It serves both as the
     * counter inside ProgressRunnable and as the payload of every handler message.
     */
    static class StepProgress extends base.http.api.ApiError {
        int step;
        int progress;

        public StepProgress(int step, int progress) {
            this.step = step;
            this.progress = progress;
        }

        public void setStep(int step) {
            this.step = step;
        }

        public void setProgress(int progress) {
            this.progress = progress;
        }

        public int getStep() {
            return step;
        }

        public int getProgress() {
            return progress;
        }
    }
}
