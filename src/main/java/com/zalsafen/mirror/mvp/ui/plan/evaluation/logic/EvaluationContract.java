/*
 * Declares the paired presenter and view interfaces for the three evaluation screens:
 * pre-evaluation, history and result. Each presenter starts requests, and its view receives either
 * the data or the Throwable.
 */
package com.zalsafen.mirror.mvp.ui.plan.evaluation.logic;

import com.lib.baseui.mvp.MvpContract.MvpPresenter;
import com.lib.baseui.mvp.MvpContract.MvpView;
import com.zalsafen.mirror.data.resp.evaluation.EvaluationListRsp;
import com.zalsafen.mirror.data.resp.evaluation.EvaluationPreRsp;
import com.zalsafen.mirror.data.resp.evaluation.EvaluationResultRsp;

import java.util.List;

/**
 * 评估契约类
 */
public interface EvaluationContract{

    // 预评估
    interface PreEvaluationPresenter extends MvpPresenter<PreEvaluationView> {
        /**
         * A single request with no arguments. Its outcome arrives through showPreEvaluation or
         * showPreEvaluationError.
         */
        void loadPreEvaluation();
    }

    interface PreEvaluationView extends MvpView<PreEvaluationPresenter> {
        void showPreEvaluation(EvaluationPreRsp evaluationPreRsp);
        void showPreEvaluationError(Throwable error);
    }

    // 评估历史
    interface HistoryPresenter extends MvpPresenter<HistoryView> {
        /**
         * page starts at 1. The history presenter treats page 1 as the first load and shows
         * loading only for it.
         */
        void loadHistory(int page);
    }

    interface HistoryView extends MvpView<HistoryPresenter> {
        /**
         * Gets only the list of one page. The view decides whether to replace its rows or append
         * to them.
         */
        void showHistory(List<EvaluationListRsp> historyList);

        void showHistoryError(Throwable error);
    }

    // 评估结果
    interface ResultPresenter extends MvpPresenter<ResultView> {
        /**
         * No arguments: the plan request carries no evaluation id.
         */
        void createPlan();

        void loadResult(int id);

        /**
         * On success the view is told through onResultDeleted.
         */
        void deleteResult(int id);
    }

    interface ResultView extends MvpView<ResultPresenter> {
        /**
         * Receives the id the server assigned to the newly created plan.
         */
        void showPlanCreated(int id);

        void showResult(EvaluationResultRsp evaluationResultRsp);

        void showResultError(Throwable error);

        void onResultDeleted();
    }
}
