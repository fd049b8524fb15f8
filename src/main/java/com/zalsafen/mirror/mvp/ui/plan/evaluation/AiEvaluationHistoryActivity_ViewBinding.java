/*
 * Binds the history screen's views. It looks up the recycler view and the refresh layout in the
 * source view and stores them in the activity's fields; each lookup throws if the view is missing
 * or has the wrong type. unbind clears both fields, and a second call throws.
 */
package com.zalsafen.mirror.mvp.ui.plan.evaluation;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalsafen.mirror.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class AiEvaluationHistoryActivity_ViewBinding<T extends AiEvaluationHistoryActivity> implements Unbinder {
    protected T target;

    @UiThread
    public AiEvaluationHistoryActivity_ViewBinding(T target, View source) {
        this.target = target;

        target.rvCourse = Utils.findRequiredViewAsType(source, R.id.rv_course, "field 'rvCourse'", RecyclerView.class);
        target.smartRefresh = Utils.findRequiredViewAsType(source, R.id.smart_refresh, "field 'smartRefresh'", SmartRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // target is nulled at the end of unbind, so a second call fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.rvCourse = null;
        target.smartRefresh = null;

        this.target = null;
    }
}
