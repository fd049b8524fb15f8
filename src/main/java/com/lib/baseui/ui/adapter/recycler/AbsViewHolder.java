/*
 * Base RecyclerView holder that also serves as an ItemView. The constructor hands the item view to
 * onItemClick, which stores it as the root and wraps it in a ViewHelperImpl. Every view-setting
 * method then forwards to that helper by view id. Subclasses supply the binding of an item of type
 * B, and lookups by id search only inside this holder's root view.
 */
package com.lib.baseui.ui.adapter.recycler;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.support.annotation.DrawableRes;
import android.support.annotation.IdRes;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.lib.baseui.ui.view.ItemView;
import com.lib.baseui.ui.view.ViewHelper;
import com.lib.baseui.ui.view.ViewHelperImpl;

/**
 * recycler adapter 专用
 */

public abstract class AbsViewHolder<B> extends RecyclerView.ViewHolder implements ItemView<B> {

    private View rootView = null;
    private ViewHelperImpl viewHelper = null;

    public AbsViewHolder(View itemView) {
        super(itemView);
        // Guards the helper setup below, which reads the view's context.
        if (itemView == null) throw new RuntimeException("list adapter converView is null");
        onItemClick(itemView);
    }

    /**
     * Called once, from the constructor; it stores the root view and creates the helper that every
     * setter below forwards to. It is final so a subclass cannot replace this setup.
     */
    @Override
    public final void onItemClick(View converView) {
        this.rootView = converView;
        viewHelper = new ViewHelperImpl(rootView.getContext(), rootView);
    }

    /**
     * Each setter returns the helper's own result, so chained calls continue on the helper rather
     * than on this holder.
     */
    @Override
    public ViewHelper setBackgroundRes(@IdRes int viewId, @DrawableRes int resId) {
        return viewHelper.setBackgroundRes(viewId ,resId);
    }

    @Override
    public ViewHelper setTextRes(int id, int strRes) {
        return viewHelper.setTextRes(id, strRes);
    }

    @Override
    public ViewHelper setTextColor(int id, int color) {
        return viewHelper.setTextColor(id, color);
    }

    @Override
    public ViewHelper setImageRes(int id, int resId) {
        return viewHelper.setImageRes(id, resId);
    }

    /**
     * Searches this holder's own root view, whereas findView searches whatever view it is given.
     */
    @Override
    public <V extends View> V findViewById(int viewId) {
        return viewHelper.findView(rootView, viewId);
    }

    @Override
    public ViewHelper setBackground(int id, Drawable drawable) {
        return viewHelper.setBackground(id, drawable);
    }

    @Override
    public <T extends View> T findView(View itemView, int viewId) {
        return viewHelper.findView(itemView, viewId);
    }

    @Override
    public ViewHelper setImageUrl(int id, String url) {
        return viewHelper.setImageUrl(id, url);
    }

    @Override
    public ViewHelper setText(int id, String text) {
        return viewHelper.setText(id, text);
    }

    @Override
    public ViewHelper setOnClick(int id, View.OnClickListener l) {
        return viewHelper.setOnClick(id, l);
    }

    @Override
    public ViewHelper setImage(int id, Bitmap bitmap) {
        return viewHelper.setImage(id, bitmap);
    }

    @Override
    public ViewHelper setImageDrawable(int id, Drawable drawable) {
        return viewHelper.setImageDrawable(id, drawable);
    }

    @Override
    public ViewHelper setVisibility(int id, int visibility) {
        return viewHelper.setVisibility(id, visibility);
    }
}
