package com.zalsafen.mirror.utils;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalsafen.mirror.R;

/**
 * A dialog showing a layout: the plain loading layout with a message, or the given layout. The
 * setters return the dialog so they chain.
 */
public class DialogView extends Dialog {

    /**
     * Told once the layout is inflated, so the caller can find its views.
     */
    public interface DialogViewListener {
        void onView(View view);
    }

    private final View contentView;

    public DialogView(Context context, int theme) {
        this(context, theme, R.layout.view_custom_loading_dialog);
    }

    public DialogView(Context context, int theme, int layoutRes) {
        this(context, theme, layoutRes, null);
    }

    public DialogView(Context context, int theme, int layoutRes, DialogViewListener listener) {
        super(context, theme);
        contentView = View.inflate(context, layoutRes, null);
        setContentView(contentView);
        if (listener != null) {
            listener.onView(contentView);
        }
    }

    public DialogView setOutsideClose(boolean close) {
        setCanceledOnTouchOutside(close);
        return this;
    }

    /**
     * Sets the message of the plain loading layout.
     */
    public DialogView setContent(String msg) {
        TextView tipTv = contentView.findViewById(R.id.view_loading_tip_tv);
        if (tipTv != null) {
            tipTv.setText(msg);
        }
        return this;
    }

    /**
     * Full makes the window fill the screen.
     */
    public DialogView setFull(boolean full) {
        if (full && getWindow() != null) {
            getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
        return this;
    }
}
