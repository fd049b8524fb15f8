/*
 * Shows three steps before a plan is created, body-test data, evaluation and plan creation, and
 * starts the creation. onResume asks the presenter for the basic plan state, and showPlanBasic
 * switches each step between its "to do" and "done" views from the returned flags. Tapping submit
 * opens a loading dialog and asks the presenter to create the plan. showPlanCreate and a sticky
 * event 101 both start a loop: pollPlanStatus waits and then asks for the status, and
 * showPlanStatus either finishes or schedules the next poll. planId, pollCount and loadingUtils
 * are shared by that loop.
 */
package com.zalsafen.mirror.mvp.ui.main.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.lib.baseui.mvp.RequiresPresenter;
import com.lib.baseui.ui.fragment.BaseFragment;
import com.lib.common.constants.Constants;
import com.lib.common.log.LogUtils;
import com.lib.common.util.EventBusUtils;
import com.lib.utils.navigation.IntentUtils2;
import com.lib.utils.toast.UiToast;
import com.zalsafen.mirror.R;
import com.zalsafen.mirror.data.resp.collect.CollectModel;
import com.zalsafen.mirror.data.resp.plan.PlanBasicResp;
import com.zalsafen.mirror.data.resp.plan.PlanCreateResp;
import com.zalsafen.mirror.data.resp.plan.PlanIdStatusResp;
import com.zalsafen.mirror.data.resp.plan.PlanningResp;
import com.zalsafen.mirror.mvp.ui.main.fragment.logic.CollectionUtil;
import com.zalsafen.mirror.mvp.ui.main.fragment.logic.PlanBasicContract;
import com.zalsafen.mirror.mvp.ui.main.fragment.logic.PlanBasicPresenter;
import com.zalsafen.mirror.mvp.ui.personal.ui.personaldata.HealthActivity;
import com.zalsafen.mirror.mvp.ui.plan.evaluation.AiEvaluationPrepareActivity;
import com.zalsafen.mirror.utils.CountDownUtils;
import com.zalsafen.mirror.utils.DialogView;
import com.zalsafen.mirror.utils.LoadingUtils;

import base.http.api.ApiError;

import org.greenrobot.eventbus.EventBus;

/**
 * 填写体测信息界面
 */
@SuppressLint("ValidFragment")
@RequiresPresenter(PlanBasicPresenter.class)
public class PlanFillinFragment extends BaseFragment<PlanBasicContract.Presenter>
        implements PlanBasicContract.View2 {

    /**
     * These fields are filled by ButterKnife.bind in onCreateView and cleared by unbind in
     * onDestroyView, so they are usable only between those two calls.
     */
    @BindView(R.id.tv_top_tow)
    TextView tvTopTow;
    @BindView(R.id.lltop_one)
    LinearLayout lltopOne;
    @BindView(R.id.tv_top_one)
    TextView tvTopOne;
    /**
     * Kept from onCreateView so onDestroyView can release the bindings.
     */
    Unbinder unbinder;
    @BindView(R.id.tv_onetime)
    TextView tvOnetime;
    @BindView(R.id.ll_assess_one)
    LinearLayout llAssessOne;
    @BindView(R.id.tv_towtime)
    TextView tvTowtime;
    @BindView(R.id.ll_assess_tow)
    LinearLayout llAssessTow;
    @BindView(R.id.tv_onetimes)
    TextView tvOnetimes;
    @BindView(R.id.ll_assessed_one)
    LinearLayout llAssessedOne;
    @BindView(R.id.ll_assessed_tow)
    LinearLayout llAssessedTow;
    @BindView(R.id.tv_towtimes)
    TextView tvTowtimes;
    /**
     * Step three has three views, and showPlanBasic shows exactly one: llAssessThre while either
     * earlier step is open, llAssessedThres when both are done but no plan exists, and
     * llAssessedThre once a plan has been created.
     */
    @BindView(R.id.ll_assess_thre)
    LinearLayout llAssessThre;
    @BindView(R.id.ll_assessed_thres)
    LinearLayout llAssessedThres;
    @BindView(R.id.ll_assessed_thre)
    LinearLayout llAssessedThre;
    @BindView(R.id.bt_submit)
    Button btSubmit;
    /**
     * 体测是否完成,0未完成，1已完成
     */
    int isSet = 0;
    /**
     * 测评是否完成，0未完成，1已完成
     */
    int isEvaluation = 0;
    /**
     * Counts status polls for the current plan; it is reset to 1 whenever a new poll loop starts,
     * and the loop stops when it reaches 10.
     */
    int pollCount = 1;
    /**
     * Id of the plan being polled; each repeat poll in showPlanStatus reads it from here rather
     * than from a parameter.
     */
    String planId;
    /**
     * The loading dialog that is open, or null; showLoadingDialog and dismissLoadingDialog keep at
     * most one open.
     */
    protected LoadingUtils loadingUtils;

    /**
     * These base-class hooks are left empty: views are bound by ButterKnife and data is loaded in
     * onResume.
     */
    @Override
    public void init() {

    }

    @Override
    public void initViews() {

    }

    @Override
    public void handleClick(View view) {

    }

    @Override
    public void initData() {

    }

    @Override
    public void initListeners() {

    }

    @Override
    public int getContentViewRsId() {
        return R.layout.fragment_planfill;
    }

    @Override
    protected void loadData() {

    }

    /**
     * Collection display is handed to CollectionUtil, with this fragment as its host.
     */
    @Override
    public void showCollect(CollectModel model) {
        CollectionUtil.showCollect(this, model);
    }

    @Override
    public void showGiveUpResult(ApiError error) {

    }

    /**
     * 初始化计划创建时的loadingView
     */
    private void showCreatePlanLoading() {
        // The dialog is shown through the activity's UI thread.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Goes through showLoadingDialog, so any dialog already open is dismissed first.
                showLoadingDialog(getContext(), R.layout.loading_plan_creat);
            }
        });
    }


    /**
     * 定时查询创建状态
     */
    private void pollPlanStatus(final String planId) {
        // Waits Constants.COUNT_DOWNS and then asks for the status; the answer arrives in
        // showPlanStatus, which may call this again, so each round runs one wait and one request.
        CountDownUtils.countDown(Constants.COUNT_DOWNS, new CountDownUtils.CountDownListener() {
            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                getPresenter().loadPlanStatus(planId);
            }
        });
    }


    @Override
    public void onMessageEvent(EventBusUtils.Events event) {
        // The base class handles the event first; only event 101 carrying data is handled here.
        super.onMessageEvent(event);
        // 101 with a plan id comes, sticky, from an evaluation result: that plan is still being
        // built, so this page takes it and polls its status as step 3's is.
        if (event.getCmd() == 101 && event.data != null) {
            // The sticky copy is removed so the same plan id is not delivered and polled again
            // later.
            EventBus.getDefault().removeStickyEvent(event);
            // String concatenation turns the event data into the plan id text used by the poll
            // loop.
            planId = "" + event.data;
            pollCount = 1;
            pollPlanStatus(planId);
        }
    }

    @Override
    public void showPlanBasic(PlanBasicResp info) {
        // Both flags are logged next to each other with no separator, for debugging.
        LogUtils.d("===========" + info.getIs_set() + info.getIs_evaluation());
        isSet = info.getIs_set();
        isEvaluation = info.getIs_evaluation();
        /**
         * isSet 为0 的时候显示未体侧数据
         */
        if (isSet == 1) {
            // Step one: a set flag of 1 shows the "done" view, and any other value shows the "to
            // do" view.
            llAssessOne.setVisibility(View.GONE);
            llAssessedOne.setVisibility(View.VISIBLE);
        } else {
            llAssessOne.setVisibility(View.VISIBLE);
            llAssessedOne.setVisibility(View.GONE);
        }

        /**
         * isEvaluation 为0的时候显示未测评数据
         */
        if (isEvaluation == 1) {
            llAssessTow.setVisibility(View.GONE);
            llAssessedTow.setVisibility(View.VISIBLE);
        } else {
            llAssessTow.setVisibility(View.VISIBLE);
            llAssessedTow.setVisibility(View.GONE);
        }

        // For example, is_set 1, is_evaluation 1 and is_created_plan 0 take the second branch and
        // show only llAssessedThres; is_created_plan 2 falls to the last branch.
        if (isSet == 1 && (isEvaluation == 1) & (info.getIs_created_plan() == 1)) {
            llAssessThre.setVisibility(View.GONE);
            llAssessedThres.setVisibility(View.GONE);
            llAssessedThre.setVisibility(View.VISIBLE);
        } else if (isSet == 1 && (isEvaluation == 1) & (info.getIs_created_plan() == 0)) {
            llAssessThre.setVisibility(View.GONE);
            llAssessedThres.setVisibility(View.VISIBLE);
            llAssessedThre.setVisibility(View.GONE);
        } else {
            llAssessThre.setVisibility(View.VISIBLE);
            llAssessedThres.setVisibility(View.GONE);
            llAssessedThre.setVisibility(View.GONE);
        }

        // A non-empty set time is shown with a leading space in both step-one views; otherwise
        // both are made INVISIBLE, which keeps their layout space.
        if (!info.getSet_time().equals("")) {
            tvOnetime.setText(" " + info.getSet_time());
            tvOnetimes.setText(" " + info.getSet_time());
            tvOnetime.setVisibility(View.VISIBLE);
            tvOnetimes.setVisibility(View.VISIBLE);
        } else {
            tvOnetime.setVisibility(View.INVISIBLE);
            tvOnetimes.setVisibility(View.INVISIBLE);
        }

        // The evaluation time is handled the same way for both step-two views.
        if (!info.getEvaluation_time().equals("")) {
            tvTowtime.setText(" " + info.getEvaluation_time());
            tvTowtimes.setText(" " + info.getEvaluation_time());
            tvTowtime.setVisibility(View.VISIBLE);
            tvTowtimes.setVisibility(View.VISIBLE);
        } else {
            tvTowtime.setVisibility(View.INVISIBLE);
            tvTowtimes.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * One handler serves all these bound ids, so the behaviour of each click is chosen by the view
     * id.
     */
    @OnClick({R.id.ll_assess_one, R.id.ll_assessed_one, R.id.ll_assessed_tow, R.id.bt_submit, R.id.tv_top_tow, R.id.ll_assess_tow, R.id.ll_assess_thre, R.id.ll_assessed_thre})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_assess_one: //填写体测信息
            case R.id.ll_assessed_one: //更新体测信息
                // On return from this screen, onResume reloads the plan state, so the step views
                // update.
                startActivity(new Intent(getContext(), HealthActivity.class));
                break;
            case R.id.ll_assessed_tow: //更新测评信息
            case R.id.ll_assess_tow: //填写测评信息
                // Both evaluation entries open the same preparation screen, using the base class's
                // context.
                IntentUtils2.startActivity(context, AiEvaluationPrepareActivity.class);
                break;
            case R.id.tv_top_tow:
                break;
            case R.id.bt_submit:
                // Plan creation checks isSet and isEvaluation. The loading dialog stays open until the status
                // polling succeeds or gives up, or a request fails (showError).
                if (isSet == 1 && isEvaluation == 1) {
                    showCreatePlanLoading();
                    getPresenter().createPlan();
                } else {
                    // Shown when either step is not done; no request is sent.
                    UiToast.showMessage("请先完善测评信息");
                }
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binding needs the view returned by the base class, so it happens after
        // super.onCreateView.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the view fields after the base class has torn down the view.
        unbinder.unbind();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The plan state is fetched on every resume, not once, so changes made on other screens
        // show up here.
        getPresenter().loadPlanBasic();
    }

    /**
     * Does nothing when no dialog is open, and clears the field so repeat calls stay harmless.
     */
    public void dismissLoadingDialog() {
        if (loadingUtils != null) {
            loadingUtils.cancelLoading();
            loadingUtils = null;
        }
    }

    @Override
    public void showPlanning(PlanningResp info) {

    }

    @Override
    public void showPlanCreate(PlanCreateResp info) {
        // The created plan's id starts a fresh poll loop with the counter back at 1.
        planId = "" + info.getId();
        pollCount = 1;
        pollPlanStatus(planId);

    }

    @Override
    public void showPlanStatus(PlanIdStatusResp info) {
        // Status "2" ends the loop: the dialog closes and event 101 is posted without a data
        // argument.
        if (info.getStatus().equals("2")) {
            UiToast.showMessage("创建成功");
            dismissLoadingDialog();
            EventBusUtils.post(new EventBusUtils.Events<>(101));
        } else {
            pollCount++;
            // The count starts at 1 and grows on every response other than "2", so the ninth such
            // response takes it to 10 and stops the loop after nine status requests.
            if (pollCount == 10) {
                dismissLoadingDialog();
                // Statuses "0" and "1" show the retry toast; any other status only closes the
                // dialog.
                if (info.getStatus().equals("0")) {
                    UiToast.showMessage("创建失败，请重试");
                } else if (info.getStatus().equals("1")) {
                    UiToast.showMessage("创建失败，请重试");
                }
            } else {
                pollPlanStatus(planId);
            }
        }
    }

    @Override
    public void showError(String message, boolean cancel) {
        super.showError(message, cancel);
        // Any request error also closes the loading dialog, so a failed create or poll does not
        // leave it open.
        dismissLoadingDialog();
    }

    public DialogView showLoadingDialog(Context context, int rsId) {
        // Closes any earlier dialog first, so at most one dialog is open.
        dismissLoadingDialog();
        loadingUtils = new LoadingUtils(context);
        // Returns the dialog view created for the given layout; showCreatePlanLoading ignores this
        // return value.
        return loadingUtils.loading(rsId);
    }

}
