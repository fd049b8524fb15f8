/*
 * Builds a text-entry dialog on the dialog_common_input layout, with chainable setters that write
 * hint, text, input type and title into the views through the inherited builder. The four button
 * overrides wrap the caller's listener so that on click it receives the input_et EditText as its
 * view argument instead of the button that was pressed, which lets the caller read the typed text
 * directly. A null listener is accepted, and the click then does nothing in this wrapper.
 * Instances come from create, since the constructor is protected.
 */
package com.lib.baseui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.EditText;

import com.lib.baseui.R;

public class InputDialog extends BaseDialog {
    protected InputDialog(Context context) {
        super(context, R.layout.dialog_common_input);
    }

    public InputDialog setText(String text) {
        builder.setText(R.id.input_et, text);
        return this;
    }

    /**
     * Looks up input_et inside the builder's content view on every call and casts it to EditText,
     * so the layout's input_et must be an EditText or a ClassCastException is thrown.
     */
    public InputDialog setHint3(String hint) {
        ((EditText) builder.findView(builder.getContentView(), R.id.input_et)).setHint(hint);
        return this;
    }

    public InputDialog setTitle(String title) {
        // Setting a title also shows the title view.
        builder.setVisibility(R.id.title_tv, View.VISIBLE);
        builder.setText(R.id.title_tv, title);
        return this;
    }

    public InputDialog setHint2(int resId) {
        ((EditText) builder.findView(builder.getContentView(), R.id.input_et)).setHint(resId);
        return this;
    }

    public InputDialog setTitle(int resId) {
        builder.setVisibility(R.id.title_tv, View.VISIBLE);
        builder.setText(R.id.title_tv, resId);
        return this;
    }

    /**
     * The override keeps the BaseDialog return type, so chaining after any button setter loses the
     * InputDialog-only setters; call those first.
     */
    @Override
    public BaseDialog setNegativeButton(int text, final DialogBuilder.OnDialogClickListener listener) {
        return super.setNegativeButton(text, new DialogBuilder.OnDialogClickListener() {
            @Override
            public void onDialogClick(Dialog dialog, View v, int which) {
                if (listener != null) {
                    listener.onDialogClick(dialog, builder.findView(builder.getContentView(), R.id.input_et), which);
                }
            }
        });
    }

    @Override
    public BaseDialog setNegativeButton(String text, final DialogBuilder.OnDialogClickListener listener) {
        return super.setNegativeButton(text, new DialogBuilder.OnDialogClickListener() {
            @Override
            public void onDialogClick(Dialog dialog, View v, int which) {
                if (listener != null) {
                    listener.onDialogClick(dialog, builder.findView(builder.getContentView(), R.id.input_et), which);
                }
            }
        });
    }

    @Override
    public BaseDialog setPositiveButton(int text, final DialogBuilder.OnDialogClickListener listener) {
        return super.setPositiveButton(text, new DialogBuilder.OnDialogClickListener() {
            @Override
            public void onDialogClick(Dialog dialog, View v, int which) {
                if (listener != null) {
                    listener.onDialogClick(dialog, builder.findView(builder.getContentView(), R.id.input_et), which);
                }
            }
        });
    }

    @Override
    public BaseDialog setPositiveButton(String text, final DialogBuilder.OnDialogClickListener listener) {
        return super.setPositiveButton(text, new DialogBuilder.OnDialogClickListener() {
            @Override
            public void onDialogClick(Dialog dialog, View v, int which) {
                if (listener != null) {
                    listener.onDialogClick(dialog, builder.findView(builder.getContentView(), R.id.input_et), which);
                }
            }
        });
    }

    /**
     * The value is passed unchanged to EditText.setInputType, so it takes the same InputType flag
     * combinations.
     */
    public InputDialog setInputType(int type) {
        ((EditText) builder.findView(builder.getContentView(), R.id.input_et)).setInputType(type);
        return this;
    }

    public static InputDialog create(Context context) {
        return new InputDialog(context);
    }
}
