/*
 * Builds a message dialog on the dialog_common_tip layout through the inherited builder. Message
 * setters write to message_tv, and title setters write to title_tv and make it visible. Every
 * setter returns this so calls chain, and instances come from create.
 */
package com.lib.baseui.dialog;

import android.content.Context;
import android.view.View;

import com.lib.baseui.R;

/**
 * A dialog with a message and an optional title. Each title setter makes title_tv visible.
 */
public class TipDialog extends BaseDialog {

    protected TipDialog(Context context) {
        super(context, R.layout.dialog_common_tip);
    }

    public TipDialog setMessage(String message) {
        builder.setText(R.id.message_tv, message);
        return this;
    }

    public TipDialog setTitle(String title) {
        builder.setVisibility(R.id.title_tv, View.VISIBLE);
        builder.setText(R.id.title_tv, title);
        return this;
    }

    public TipDialog setMessage(int resId) {
        builder.setText(R.id.message_tv, resId);
        return this;
    }

    public TipDialog setTitle(int resId) {
        builder.setVisibility(R.id.title_tv, View.VISIBLE);
        builder.setText(R.id.title_tv, resId);
        return this;
    }

    /**
     * Sets the text and then the color in one call, so a single chained step styles the message.
     */
    public TipDialog setMessageWithColor(String message, int color) {
        builder.setText(R.id.message_tv, message);
        builder.setTextColor(R.id.message_tv, color);
        return this;
    }

    public TipDialog setTitleWithColor(String title, int color) {
        builder.setVisibility(R.id.title_tv, View.VISIBLE);
        builder.setText(R.id.title_tv, title);
        builder.setTextColor(R.id.title_tv, color);
        return this;
    }

    public static TipDialog create(Context context) {
        return new TipDialog(context);
    }
}
