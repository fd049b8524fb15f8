/*
 * Binds the goal-selection screen's views. It looks up the text view, the recycler view and the
 * next button in the source view and stores them in the activity's fields. Taps on the button go
 * through a debouncing listener to onViewClicked. unbind clears the fields and the listener, and a
 * second call throws.
 */
package com.zalsafen.mirror.mvp.ui.personal.ui.personaldata.motiontype;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalsafen.mirror.R;

public class TrainMbActivity_ViewBinding<T extends TrainMbActivity> implements Unbinder {
    protected T target;

    /**
     * Kept only so that unbind can remove the click listener it set.
     */
    private View personTrainNextBtnView;

    @UiThread
    public TrainMbActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        target.mPersonTrainTv = Utils.findRequiredViewAsType(source, R.id.person_train_tv, "field 'mPersonTrainTv'", TextView.class);
        target.mPersonTrainRv = Utils.findRequiredViewAsType(source, R.id.person_train_rv, "field 'mPersonTrainRv'", RecyclerView.class);
        // findRequiredView throws if the id is missing; castView then checks that the view is a
        // Button.
        view = Utils.findRequiredView(source, R.id.person_train_next_btn, "field 'mPersonTrainNextBtn' and method 'onViewClicked'");
        target.mPersonTrainNextBtn = Utils.castView(view, R.id.person_train_next_btn, "field 'mPersonTrainNextBtn'", Button.class);
        personTrainNextBtnView = view;
        // The debouncing listener drops rapid repeat taps, so a double tap does not submit twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // target is nulled at the end of unbind, so a second call fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mPersonTrainTv = null;
        target.mPersonTrainRv = null;
        target.mPersonTrainNextBtn = null;

        personTrainNextBtnView.setOnClickListener(null);
        personTrainNextBtnView = null;

        this.target = null;
    }
}
