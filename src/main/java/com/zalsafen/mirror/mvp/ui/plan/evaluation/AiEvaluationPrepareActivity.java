/*
 * Shows the preparation screen for an AI evaluation and starts it. The presenter loads the
 * evaluation info, and showPreEvaluation stores it and fills in the title, instructions and
 * duration. The main button tells a connected mirror to open the evaluation and moves to the
 * waiting screen, or opens the mirror search when there is no connection. A load error closes the
 * screen. So does an event whose cmd is 101.
 */
package com.zalsafen.mirror.mvp.ui.plan.evaluation;

import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lib.baseui.activity.StatusBarUtil;
import com.lib.baseui.mvp.RequiresPresenter;
import com.lib.baseui.ui.activity.BaseActivity;
import com.lib.common.util.EventBusUtils;
import com.lib.utils.device.DeviceUtils;
import com.lib.utils.navigation.IntentUtils2;
import com.lib.utils.toast.UiToast;
import com.zalsafen.mirror.R;
import com.zalsafen.mirror.connect.MirrorSocketController;
import com.zalsafen.mirror.connect.MirrorSocketControllerImpl;
import com.zalsafen.mirror.data.resp.evaluation.EvaluationPreRsp;
import com.zalsafen.mirror.mvp.ui.plan.evaluation.logic.AiPreEvaluationPresenter;
import com.zalsafen.mirror.mvp.ui.plan.evaluation.logic.EvaluationContract;
import com.zalsafen.mirror.utils.TimeUtil;

/**
 * ai 智能评估 准备页
 */
@RequiresPresenter(value = AiPreEvaluationPresenter.class)
public class AiEvaluationPrepareActivity extends BaseActivity<EvaluationContract.PreEvaluationPresenter> implements EvaluationContract.PreEvaluationView {

    /**
     * Static, so it can be read without an instance; set from the intent in init and reset to
     * false in onDestroy.
     */
    public static boolean fromWaitConnect;

    @BindView(R.id.status_bar_view)
    View mStatusBarView;
    @BindView(R.id.btn_navigation_back)
    ImageButton mNavigationBackBtn;
    @BindView(R.id.tv_navigation_title)
    TextView mNavigationTitleTv;
    @BindView(R.id.ai_evaluation_mirror_iv)
    ImageView mAiEvaluationMirrorIv;
    @BindView(R.id.ai_evaluation_iv)
    ImageView mAiEvaluationIv;
    @BindView(R.id.ai_evaluation_title_tv)
    TextView mAiEvaluationTitleTv;
    @BindView(R.id.ai_evaluation_des_tv)
    TextView mAiEvaluationDesTv;
    @BindView(R.id.ai_evaluation_info_container)
    ConstraintLayout mAiEvaluationInfoContainer;
    @BindView(R.id.tv_look_evaluation_history)
    TextView mTvLookEvaluationHistory;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.btn_goto_evaluation)
    Button mBtnGotoEvaluation;

    private EvaluationPreRsp preRsp;
    private MirrorSocketController mirrorConnection;
    /**
     * Decides whether the history link is shown; filled from the intent in init.
     */
    boolean showHistoryEntry = false;

    /**
     * 将状态栏占位视图的高度设为状态栏高度
     */
    private void setStatusBarViewHeight() {
        ViewGroup.LayoutParams params = mStatusBarView.getLayoutParams();
        // Sizes the placeholder view to the status bar, since the immersive status bar lets the
        // layout draw under it.
        params.height = DeviceUtils.getStatusBarHeight(this);
        mStatusBarView.setLayoutParams(params);
    }

    @Override
    public int getContentViewRsId() {
        return R.layout.activity_plan_ai_evaluation;
    }

    @Override
    public void initViews() {
        setStatusBarViewHeight();
        // Takes its value from showHistoryEntry, which init reads from the intent.
        mTvLookEvaluationHistory.setVisibility(showHistoryEntry ? View.VISIBLE : View.GONE);
    }

    @Override
    public void init() {
        setImmersiveStatusBar(false);
        // Defaults to true, so the history link shows when the extra is absent.
        showHistoryEntry = getIntent().getBooleanExtra("key_boolean", true);
        fromWaitConnect = getIntent().getBooleanExtra("key_boolean_i", false);
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListeners() {
        StatusBarUtil.setDarkStatusBarMode(this, false, true);
        mirrorConnection = new MirrorSocketControllerImpl(this);
        getPresenter().loadPreEvaluation();
        // The button label is chosen from the connection state at this moment.
        if (mirrorConnection.isConnected()) {
            mBtnGotoEvaluation.setText(R.string.ai_evaluation_start_evaluation);
        } else {
            mBtnGotoEvaluation.setText(R.string.ai_evaluation_goto_connect_mirror);
        }
    }

    @OnClick({R.id.btn_navigation_back, R.id.btn_goto_evaluation, R.id.tv_look_evaluation_history})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_navigation_back:
                finish();
                break;
            case R.id.tv_look_evaluation_history:
                IntentUtils2.startActivity(context, AiEvaluationHistoryActivity.class);
                break;
            case R.id.btn_goto_evaluation:
                if (mirrorConnection.isConnected()) {
                    // preRsp stays null until showPreEvaluation runs; until then taps on the
                    // button do nothing.
                    if (preRsp == null) {
                        return;
                    }

                    // 通知镜子打开测评，并进入等待页面
                    mirrorConnection.openEvaluationDetail(Integer.valueOf(preRsp.getId()));
                    WaitConnectMirrorActivity.start(this, preRsp.getId());
                } else {
                    // 去连接镜子
                    mirrorConnection.openSearchPage();
                }
                break;
        }
    }

    @Override
    public void onClickDispatch(View view) {

    }

    @Override
    public void showPreEvaluation(EvaluationPreRsp rsp) {
        this.preRsp = rsp;
        mAiEvaluationTitleTv.setText(rsp.getTitle());
        tvContent.setText(rsp.getInstructions());
        // A duration of 0 hides the time line; otherwise the value is multiplied by 1000 before
        // formatting, e.g. 90 becomes 90000 milliseconds.
        if (rsp.getDuration_time() == 0){
            tvTime.setVisibility(View.GONE);
        }else {
            tvTime.setText(TimeUtil.millis2FitTimeSpan(rsp.getDuration_time() * 1000, 3));
        }
    }

    @Override
    public void showPreEvaluationError(Throwable e) {
        // The screen cannot work without the evaluation info, so it closes.
        UiToast.showMessage("获取课程失败");
        finish();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Resets the static flag so that a later screen does not see a value left over from this
        // one.
        fromWaitConnect = false;
    }

    @Override
    public void handleEvent(EventBusUtils.Events event) {
        super.handleEvent(event);
        // Any other command is handled only by the base class.
        if (event.getCmd() == 101) {
            finish();
        }
    }
}
