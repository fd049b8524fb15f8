/*
 * Binds the evaluation preparation screen. It looks up the status bar placeholder, the navigation
 * views, the images, the text views, the container and the start button in the source view and
 * stores each in its activity field. The back button, the history link and the start button all
 * send debounced taps to the same onViewClicked, which switches on the view id. unbind nulls every
 * field, removes the three listeners and then clears target, so a second call throws.
 */
package com.zalsafen.mirror.mvp.ui.plan.evaluation;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalsafen.mirror.R;

public class AiEvaluationPrepareActivity_ViewBinding<T extends AiEvaluationPrepareActivity> implements Unbinder {
    protected T target;

    /**
     * The three clickable views are kept so that unbind can remove their listeners.
     */
    private View navigationBackBtnView;
    private View lookEvaluationHistoryView;
    private View gotoEvaluationBtnView;

    @UiThread
    public AiEvaluationPrepareActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // The status bar placeholder stays a plain View, so no type cast is needed.
        target.mStatusBarView = Utils.findRequiredView(source, R.id.status_bar_view, "field 'mStatusBarView'");
        // findRequiredView throws if the id is missing, and castView then checks the expected
        // type; the message text names the field and the method for that error.
        view = Utils.findRequiredView(source, R.id.btn_navigation_back, "field 'mNavigationBackBtn' and method 'onViewClicked'");
        target.mNavigationBackBtn = Utils.castView(view, R.id.btn_navigation_back, "field 'mNavigationBackBtn'", ImageButton.class);
        navigationBackBtnView = view;
        // The clicked view is passed through so that onViewClicked can tell the three buttons
        // apart by id; the debouncing drops rapid repeat taps.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mNavigationTitleTv = Utils.findRequiredViewAsType(source, R.id.tv_navigation_title, "field 'mNavigationTitleTv'", TextView.class);
        target.mAiEvaluationMirrorIv = Utils.findRequiredViewAsType(source, R.id.ai_evaluation_mirror_iv, "field 'mAiEvaluationMirrorIv'", ImageView.class);
        target.mAiEvaluationIv = Utils.findRequiredViewAsType(source, R.id.ai_evaluation_iv, "field 'mAiEvaluationIv'", ImageView.class);
        target.mAiEvaluationTitleTv = Utils.findRequiredViewAsType(source, R.id.ai_evaluation_title_tv, "field 'mAiEvaluationTitleTv'", TextView.class);
        target.mAiEvaluationDesTv = Utils.findRequiredViewAsType(source, R.id.ai_evaluation_des_tv, "field 'mAiEvaluationDesTv'", TextView.class);
        target.mAiEvaluationInfoContainer = Utils.findRequiredViewAsType(source, R.id.ai_evaluation_info_container, "field 'mAiEvaluationInfoContainer'", ConstraintLayout.class);
        // The history link is bound even when the activity hides it, because hiding only changes
        // its visibility.
        view = Utils.findRequiredView(source, R.id.tv_look_evaluation_history, "field 'mTvLookEvaluationHistory' and method 'onViewClicked'");
        target.mTvLookEvaluationHistory = Utils.castView(view, R.id.tv_look_evaluation_history, "field 'mTvLookEvaluationHistory'", TextView.class);
        lookEvaluationHistoryView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
        // The start button shares the same handler as the other two clickable views.
        view = Utils.findRequiredView(source, R.id.btn_goto_evaluation, "field 'mBtnGotoEvaluation' and method 'onViewClicked'");
        target.mBtnGotoEvaluation = Utils.castView(view, R.id.btn_goto_evaluation, "field 'mBtnGotoEvaluation'", Button.class);
        gotoEvaluationBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // target is nulled at the end of unbind, so a second call fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mStatusBarView = null;
        target.mNavigationBackBtn = null;
        target.mNavigationTitleTv = null;
        target.mAiEvaluationMirrorIv = null;
        target.mAiEvaluationIv = null;
        target.mAiEvaluationTitleTv = null;
        target.mAiEvaluationDesTv = null;
        target.mAiEvaluationInfoContainer = null;
        target.mTvLookEvaluationHistory = null;
        target.tvContent = null;
        target.tvTime = null;
        target.mBtnGotoEvaluation = null;

        // Removing the listeners stops the views from calling back into the activity after
        // unbinding.
        navigationBackBtnView.setOnClickListener(null);
        navigationBackBtnView = null;
        lookEvaluationHistoryView.setOnClickListener(null);
        lookEvaluationHistoryView = null;
        gotoEvaluationBtnView.setOnClickListener(null);
        gotoEvaluationBtnView = null;

        this.target = null;
    }
}
