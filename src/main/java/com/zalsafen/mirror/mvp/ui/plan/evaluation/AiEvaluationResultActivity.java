/*
 * Shows one evaluation result and lets the user delete it or make a plan from it, while the
 * presenter does all the server work. init reads the id and the history flag from the Intent,
 * initViews builds the views, and initListeners wires the buttons and asks the presenter to load
 * the result. The presenter answers through the ResultView callbacks: showResult fills the views
 * and showResultError closes the screen. onResultDeleted and showPlanCreated post on the EventBus
 * and then close the screen.
 */
package com.zalsafen.mirror.mvp.ui.plan.evaluation;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.lib.baseui.mvp.RequiresPresenter;
import com.lib.baseui.ui.activity.BaseActivity;
import com.lib.common.util.EventBusUtils;
import com.lib.utils.date.DateUtils;
import com.lib.utils.toast.UiToast;
import com.zalsafen.mirror.R;
import com.zalsafen.mirror.data.event.evaluation.DelEvaluationSuccessEvent;
import com.zalsafen.mirror.data.event.evaluation.PlanCreateSuccess;
import com.zalsafen.mirror.data.resp.evaluation.EvaluationResultRsp;
import com.zalsafen.mirror.mvp.ui.plan.evaluation.adapter.AiEvaluationTipAdapter;
import com.zalsafen.mirror.mvp.ui.plan.evaluation.logic.AiEvaluationResultPresenter;
import com.zalsafen.mirror.mvp.ui.plan.evaluation.logic.EvaluationContract;

/**
 * Result of one AI evaluation: its seven scores and explanations. From here the result can be
 * deleted (when opened from the history) or a plan can be created from it.
 */
@RequiresPresenter(AiEvaluationResultPresenter.class)
public class AiEvaluationResultActivity extends BaseActivity<EvaluationContract.ResultPresenter>
        implements EvaluationContract.ResultView {

    /**
     * Read from the key_int extra, and 0 when that extra is absent. The same id is loaded, deleted
     * and sent in the deletion event.
     */
    private int evaluationId;
    private boolean fromHistory;

    private TextView titleTv;
    private TextView dateTv;
    private TextView scoresTv;
    private Button deleteBtn;
    private AiEvaluationTipAdapter tipAdapter;

    /**
     * @param fromHistory true when opened from the history list; only then can the result be
     *                    deleted
     */
    public static void start(Context context, int evaluationId, boolean fromHistory) {
        Intent intent = new Intent(context, AiEvaluationResultActivity.class);
        intent.putExtra("key_int", evaluationId);
        intent.putExtra("key_boolean", fromHistory);
        context.startActivity(intent);
    }

    @Override
    public int getContentViewRsId() {
        return R.layout.g4_activity_ai_evaluation_result;
    }

    @Override
    public void init() {
        evaluationId = getIntent().getIntExtra("key_int", 0);
        fromHistory = getIntent().getBooleanExtra("key_boolean", false);
    }

    @Override
    public void initViews() {
        titleTv = findViewById(R.id.g4_result_title_tv);
        dateTv = findViewById(R.id.g4_result_date_tv);
        scoresTv = findViewById(R.id.g4_result_scores_tv);
        deleteBtn = findViewById(R.id.g4_result_delete_btn);
        RecyclerView explainRv = findViewById(R.id.g4_result_explain_rv);
        explainRv.setLayoutManager(new LinearLayoutManager(this));
        tipAdapter = new AiEvaluationTipAdapter(this);
        explainRv.setAdapter(tipAdapter);
        // Depends on fromHistory having been read in init; when the screen is opened any other
        // way, the delete button stays hidden.
        deleteBtn.setVisibility(fromHistory ? View.VISIBLE : View.GONE);
    }

    @Override
    public void initData() {
    }

    @Override
    public void initListeners() {
        createNavigationView().setTitle(this, getString(R.string.g4_ai_evaluation_result_title));
        deleteBtn.setOnClickListener(v -> getPresenter().deleteResult(evaluationId));
        findViewById(R.id.g4_result_create_plan_btn).setOnClickListener(v -> getPresenter().createPlan());
        // The load starts only after both click listeners are set, so a button can be pressed
        // before the result arrives.
        getPresenter().loadResult(evaluationId);
    }

    @Override
    public void onClickDispatch(View view) {
    }

    @Override
    public void showResult(EvaluationResultRsp rsp) {
        titleTv.setText(rsp.getTitle());
        dateTv.setText(DateUtils.formatDate(rsp.getCreated_at(), "yyyy.MM.dd HH:mm"));
        // The seven latitude scores in order, so index i is shown as number i + 1.
        int[] scores = {rsp.getLatitude_score_1(), rsp.getLatitude_score_2(), rsp.getLatitude_score_3(),
                rsp.getLatitude_score_4(), rsp.getLatitude_score_5(), rsp.getLatitude_score_6(),
                rsp.getLatitude_score_7()};
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < scores.length; i++) {
            // A newline goes before every line except the first, so seven scores give seven lines
            // with no trailing newline.
            if (i > 0) {
                text.append('\n');
            }
            // The string resource is formatted with the position and the score; for example, the
            // third entry with a score of 80 is formatted with 3 and 80.
            text.append(getString(R.string.g4_ai_evaluation_score, i + 1, scores[i]));
        }
        scoresTv.setText(text);
        tipAdapter.setNewData(rsp.getExplain());
    }

    @Override
    public void showResultError(Throwable error) {
        UiToast.showMessage(error);
        // Without a result there is nothing to show, so the screen closes after the toast.
        finish();
    }

    @Override
    public void onResultDeleted() {
        // Carries the deleted id so other subscribers can tell which result is gone.
        EventBusUtils.post(new DelEvaluationSuccessEvent(evaluationId));
        finish();
    }

    /**
     * The plan is being made on the server; event 101 carries its id, sticky, to the plan tab's
     * fill-in page, which polls its status once it is there.
     */
    @Override
    public void showPlanCreated(int planId) {
        UiToast.showMessage(R.string.g4_ai_evaluation_plan_created);
        EventBusUtils.post(new PlanCreateSuccess());
        // Unlike the two posts before it, this one is sticky, so it is kept for a subscriber that
        // registers only after this screen has finished.
        EventBusUtils.postSticky(new EventBusUtils.Events<>(101, planId));
        finish();
    }
}
