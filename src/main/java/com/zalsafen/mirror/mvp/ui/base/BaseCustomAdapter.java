package com.zalsafen.mirror.mvp.ui.base;

import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lib.common.host.HostHelper;
import com.zalsafen.mirror.MirrorApplication;
import com.zalsafen.mirror.R;

import java.util.Collection;
import java.util.List;

/**
 * Extends BaseQuickAdapter for lists bound through BaseViewHolder and adds an empty-state layout.
 * Each override that replaces, sets, inserts or appends items first lets the superclass change the
 * data, then calls updateEmptyView. That method installs a fresh empty layout whenever the
 * superclass reports no empty view. loadDrawable gives subclasses drawables from the application's
 * resources.
 */
public abstract class BaseCustomAdapter<T> extends BaseQuickAdapter<T, BaseViewHolder> {
    public BaseCustomAdapter(int layoutResId) {
        super(layoutResId);
    }

    /**
     * Each call where getEmptyViewCount() returns 0 inflates a new empty layout with no parent, using the
     * application context rather than an activity.
     */
    protected void updateEmptyView() {

        // This runs after the superclass change, so the check sees the adapter's state after the
        // update, including any empty view already installed.
        if (getEmptyViewCount() == 0) {
            View errorView = View.inflate(HostHelper.getInstance().getAppContext(), R.layout.empty_layout_content, null);
            setEmptyView(errorView);
        }
    }

    @Override
    public void setNewData(@Nullable List<T> newData) {
        super.setNewData(newData);
        updateEmptyView();
    }

    @Override
    public void addData(int position, @NonNull T item) {
        super.addData(position, item);
        updateEmptyView();
    }

    @Override
    public void setData(int index, @NonNull T item) {
        super.setData(index, item);
        updateEmptyView();
    }

    /**
     * Resolves the id through the application's resources, so callers need no view or activity
     * context.
     */
    protected Drawable loadDrawable(int rsId) {
        return MirrorApplication.getInstance().getResources().getDrawable(rsId);
    }

    @Override
    public void addData(@NonNull T item) {
        super.addData(item);
        updateEmptyView();
    }

    @Override
    public void addData(@NonNull Collection<? extends T> newData) {
        super.addData(newData);
        updateEmptyView();
    }

    @Override
    public void addData(int index, @NonNull Collection<? extends T> newData) {
        super.addData(index, newData);
        updateEmptyView();
    }
}
