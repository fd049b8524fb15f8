// Stand-in for Android-PickerView 4.1.x: holds a picker's content and shows it either in a bottom dialog or as an
// overlay added to a decor view (the given one, else the activity's content view); tapping outside dismisses it
// when cancelable.
package com.bigkoo.pickerview.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.configure.PickerOptions;
import com.contrarywind.view.WheelView;

public class BasePickerView {
    protected final Context context;
    protected final PickerOptions mPickerOptions;
    protected ViewGroup contentContainer;
    protected View clickView;
    private ViewGroup decorView;
    private FrameLayout rootView;
    private Dialog mDialog;
    private boolean showing;

    public BasePickerView(PickerOptions options) {
        context = options.context;
        mPickerOptions = options;
    }

    protected void initViews() {
        contentContainer = new FrameLayout(context);
        contentContainer.setClickable(true);
        contentContainer.setBackgroundColor(mPickerOptions.bgColorWheel);
        // With no decor view and a non-Activity context, this stub falls back to a dialog, whereas
        // the library casts the context to Activity.
        boolean dialog = mPickerOptions.isDialog || (mPickerOptions.decorView == null && !(context instanceof Activity));
        if (dialog) {
            mDialog = new Dialog(context);
            mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            mDialog.setContentView(contentContainer);
            mDialog.setCancelable(mPickerOptions.cancelable);
            mDialog.setCanceledOnTouchOutside(mPickerOptions.cancelable);
            mDialog.setOnDismissListener(d -> showing = false);
            return;
        }
        decorView = mPickerOptions.decorView;
        rootView = new FrameLayout(context);
        if (decorView == null) {
            // This stub attaches to the content view, whereas the library attaches the overlay to
            // the window's whole decor view.
            decorView = ((Activity) context).getWindow().getDecorView().findViewById(android.R.id.content);
            rootView.setBackgroundColor(0x60000000);
        }
        rootView.addView(contentContainer, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        // This stub's overlay ignores the back key, whereas the library's overlay dismisses on
        // back by default.
        rootView.setOnClickListener(v -> {
            if (mPickerOptions.cancelable) dismiss();
        });
    }

    /**
     * Builds the plain layout used when no custom layout is given: a bar with cancel and submit, then a row of
     * wheelCount wheels. Submit runs onSubmit with the clicked view.
     */
    protected WheelView[] createDefaultLayout(int wheelCount, View.OnClickListener onSubmit) {
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        LinearLayout bar = new LinearLayout(context);
        bar.setBackgroundColor(mPickerOptions.bgColorTitle);
        TextView cancel = barButton(mPickerOptions.textContentCancel, mPickerOptions.textColorCancel);
        TextView submit = barButton(mPickerOptions.textContentConfirm, mPickerOptions.textColorConfirm);
        cancel.setOnClickListener(v -> dismiss());
        submit.setOnClickListener(onSubmit);
        bar.addView(cancel);
        bar.addView(new View(context), new LinearLayout.LayoutParams(0, 1, 1f));
        bar.addView(submit);
        layout.addView(bar);
        LinearLayout row = new LinearLayout(context);
        row.setBackgroundColor(mPickerOptions.bgColorWheel);
        WheelView[] wheels = new WheelView[wheelCount];
        for (int i = 0; i < wheelCount; i++) {
            wheels[i] = new WheelView(context);
            row.addView(wheels[i], new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        }
        layout.addView(row);
        contentContainer.addView(layout);
        return wheels;
    }

    private TextView barButton(String text, int color) {
        TextView tv = new TextView(context);
        tv.setText(text);
        tv.setTextColor(color);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, mPickerOptions.textSizeSubmitCancel);
        int pad = (int) (10 * context.getResources().getDisplayMetrics().density);
        tv.setPadding(2 * pad, pad, 2 * pad, pad);
        return tv;
    }

    /** Applies the builder's wheel styling. */
    protected void styleWheel(WheelView wheel) {
        wheel.setTextSize(mPickerOptions.textSizeContent);
        wheel.setDividerColor(mPickerOptions.dividerColor);
        wheel.setTextColorCenter(mPickerOptions.textColorCenter);
        wheel.setTextColorOut(mPickerOptions.textColorOut);
        wheel.setLineSpacingMultiplier(mPickerOptions.lineSpacingMultiplier);
        wheel.isCenterLabel(mPickerOptions.isCenterLabel);
    }

    public void show() {
        show(true);
    }

    /** This stand-in does not animate; withAnim is accepted and ignored. */
    public void show(boolean withAnim) {
        if (isShowing()) return;
        showing = true;
        if (mDialog != null) {
            mDialog.show();
            Window window = mDialog.getWindow();
            if (window != null) {
                window.setGravity(Gravity.BOTTOM);
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
        } else {
            decorView.addView(rootView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    public boolean isShowing() {
        return mDialog != null ? mDialog.isShowing() : showing;
    }

    public void dismiss() {
        if (mDialog != null) {
            mDialog.dismiss();
        } else if (showing) {
            // This stub removes the overlay at once, whereas the library first plays an exit
            // animation and removes the view when that ends.
            decorView.removeView(rootView);
        }
        showing = false;
    }

    public boolean isDialog() {
        return mDialog != null;
    }

    public Dialog getDialog() {
        return mDialog;
    }
}
