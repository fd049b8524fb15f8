/*
 * Base dialog fragment that carries one serializable data object through its arguments Bundle, so
 * the object survives fragment recreation. setData stores the object under "content", and
 * onCreateDialog reads it back into data. onCreateDialog then inflates the subclass layout into
 * contentView and calls initData followed by initViews. Last, it builds an AlertDialog whose
 * cancelability comes from the subclass. Subclasses supply the layout id, the cancel flag and the
 * two init steps.
 */
package com.zalsafen.mirror.widget.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import base.http.api.ApiError;

public abstract class BaseDialogFragment<T extends ApiError> extends DialogFragment {

    protected static final int GRAVITY_BOTTOM = 0;
    protected static final int GRAVITY_CENTER = 1;

    protected T data;

    protected View contentView;

    public BaseDialogFragment() {
        super();
    }

    /**
     * A null argument is ignored and leaves any earlier arguments in place; call this before the
     * fragment is added, as the arguments Bundle is fixed once its state is saved.
     */
    public void setData(T t) {
        if (t != null) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("content", t);
            setArguments(bundle);
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        if (null != getArguments()) {
            // An unchecked cast: the stored object is assumed to be the fragment's T; with no
            // arguments, data stays null.
            data = (T) getArguments().getSerializable("content");
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        contentView = createContentView();
        builder.setView(contentView);
        // Both steps run after contentView is inflated, and initData runs first so that initViews
        // can use the loaded data.
        initData();
        initViews();
        builder.setCancelable(isCancelableDialog());
        return builder.create();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Title removal and a transparent background are applied to the dialog window before the
        // base class builds its view.
        getDialog().getWindow()
                .requestFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow()
                .setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    protected abstract void initViews();

    protected abstract void initData();

    /**
     * Only GRAVITY_BOTTOM maps to bottom; any other value, including GRAVITY_CENTER or an unknown
     * number, centers the window. It needs getDialog() to exist.
     */
    private void applyWindowStyle(int gravity) {
        Window window = getDialog().getWindow();
        window.setBackgroundDrawableResource(android.R.color.white);
        WindowManager.LayoutParams params = window.getAttributes();
        if (gravity == GRAVITY_BOTTOM) {
            params.gravity = Gravity.BOTTOM;
        } else {
            params.gravity = Gravity.CENTER;
        }
        params.width = WindowManager.LayoutParams.WRAP_CONTENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
    }

    protected abstract boolean isCancelableDialog();

    protected abstract int getContentHeight();

    protected abstract int getLayoutId();

    private View createContentView() {
        // Inflating with a null parent means the layout root's own layout parameters are not
        // applied.
        contentView = LayoutInflater.from(getContext()).inflate(getLayoutId(), null);

        return contentView;
    }
}
