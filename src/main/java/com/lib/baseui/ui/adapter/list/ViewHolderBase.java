/*
 * Base for list row holders that route every view-setting call to a ViewHelperImpl built on the
 * row view. The constructor rejects a null view and calls onItemClick, which stores the view,
 * builds the helper and then runs the subclass's initViews. Each setter returns that helper.
 */
package com.lib.baseui.ui.adapter.list;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.lib.baseui.ui.view.ItemView;
import com.lib.baseui.ui.view.ViewHelper;
import com.lib.baseui.ui.view.ViewHelperImpl;

public abstract class ViewHolderBase<B> implements ItemView<B> {
    private View itemView = null;
    private ViewHelperImpl viewHelper = null;

    public ViewHolderBase(View convertView) {
        if (convertView == null) {
            throw new RuntimeException("list adapter converView is null");
        }
        // initViews runs inside this superclass constructor, so fields the subclass sets in its
        // initializers or constructor body are still unset at that point.
        onItemClick(convertView);
    }

    @Override
    public final void onItemClick(View convertView) {
        this.itemView = convertView;
        viewHelper = new ViewHelperImpl(itemView.getContext(), itemView);
        initViews();
    }

    @Override
    public ViewHelper setBackgroundRes(int resId, int resourceId) {
        return viewHelper.setBackgroundRes(resId, resourceId);
    }

    @Override
    public ViewHelper setTextRes(int resId, int textRes) {
        return viewHelper.setTextRes(resId, textRes);
    }

    @Override
    public ViewHelper setTextColor(int resId, int colorRes) {
        return viewHelper.setTextColor(resId, colorRes);
    }

    @Override
    public ViewHelper setImageRes(int resId, int imageRes) {
        return viewHelper.setImageRes(resId, imageRes);
    }

    @Override
    public <V extends View> V findViewById(int resId) {
        // Searches within this holder's row view; findView takes any root.
        return viewHelper.findView(itemView, resId);
    }

    @Override
    public ViewHelper setBackground(int resId, Drawable drawable) {
        return viewHelper.setBackground(resId, drawable);
    }

    /**
     * Called after the helper exists, so the setters and findViewById work here.
     */
    public abstract void initViews();

    @Override
    public ViewHelper setImageUrl(int resId, String url) {
        return viewHelper.setImageUrl(resId, url);
    }

    @Override
    public <V extends View> V findView(View itemView, int resId) {
        return viewHelper.findView(itemView, resId);
    }

    @Override
    public ViewHelper setText(int resId, String text) {
        return viewHelper.setText(resId, text);
    }

    @Override
    public ViewHelper setOnClick(int resId, View.OnClickListener onClickListener) {
        return viewHelper.setOnClick(resId, onClickListener);
    }

    @Override
    public ViewHelper setImage(int resId, Bitmap bitmap) {
        return viewHelper.setImage(resId, bitmap);
    }

    @Override
    public ViewHelper setImageDrawable(int resId, Drawable drawable) {
        return viewHelper.setImageDrawable(resId, drawable);
    }

    @Override
    public ViewHelper setVisibility(int resId, int visible) {
        return viewHelper.setVisibility(resId, visible);
    }
}
