/*
 * A Fragment that builds a bottom action sheet in code and adds itself over the Activity's content
 * view. Builder collects titles, cancel text, the outside-cancel flag and the listener, copies
 * them into a new sheet and shows it; onCreateView turns them into buttons. Every exit goes
 * through dismiss(boolean), which removes the fragment once and reports onDismiss with whether it
 * was a cancel.
 */
package com.lib.widget.actionsheet;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 底部操作菜单：若干选项加一个取消按钮，盖在页面内容之上。
 * 选中一项时回调onItemClick与onOtherButtonClick（同一下标）后关闭；关闭时回调onDismiss
 */
public class JZYActionSheet extends Fragment {

    /**
     * The callbacks have empty bodies, so a subclass overrides only what it needs. An item tap
     * calls onItemClick, then onOtherButtonClick with the same index, then onDismiss with false.
     */
    public abstract static class ActionSheetListener {
        public void onDismiss(JZYActionSheet actionSheet, boolean isCancel) {
        }

        public void onOtherButtonClick(JZYActionSheet actionSheet, int index) {
        }

        public void onItemClick(JZYActionSheet actionSheet, int index) {
        }
    }

    public abstract static class OnActionSheetListener extends ActionSheetListener {
    }

    /**
     * Defaults match Builder's; with no items, only the cancel button is shown.
     */
    private String[] items = new String[0];
    private String cancelText = "取消";
    private boolean cancelableOutside = true;
    private ActionSheetListener listener;
    private FragmentManager fragmentManager;
    /**
     * Guards dismiss so that a second tap or call neither removes the fragment again nor calls
     * onDismiss again.
     */
    private boolean dismissed;

    public static Builder createBuilder(Context context, FragmentManager fragmentManager) {
        return new Builder(context, fragmentManager);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Context context = inflater.getContext();
        FrameLayout root = new FrameLayout(context);
        // A half-transparent black scrim covers the whole content; tapping it cancels only when
        // cancelableOutside is true.
        root.setBackgroundColor(0x80000000);
        root.setOnClickListener(v -> {
            if (cancelableOutside) {
                dismiss(true);
            }
        });
        LinearLayout panel = new LinearLayout(context);
        panel.setOrientation(LinearLayout.VERTICAL);
        // A clickable panel consumes taps between its buttons, so they do not reach the scrim and
        // dismiss the sheet.
        panel.setClickable(true);
        for (int i = 0; i < items.length; i++) {
            // Copied into a final local so that each lambda keeps its own index.
            final int index = i;
            panel.addView(createButton(context, items[i], v -> {
                if (listener != null) {
                    listener.onItemClick(this, index);
                    listener.onOtherButtonClick(this, index);
                }
                dismiss(false);
            }));
        }
        TextView cancel = createButton(context, cancelText, v -> dismiss(true));
        LinearLayout.LayoutParams cancelParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, dp(context, 52));
        cancelParams.topMargin = dp(context, 8);
        panel.addView(cancel, cancelParams);
        root.addView(panel, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        return root;
    }

    private TextView createButton(Context context, String text, View.OnClickListener onClick) {
        TextView button = new TextView(context);
        button.setText(text);
        button.setGravity(Gravity.CENTER);
        button.setTextSize(16);
        button.setTextColor(0xFF333333);
        button.setBackgroundColor(Color.WHITE);
        button.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(context, 52)));
        button.setOnClickListener(onClick);
        return button;
    }

    private static int dp(Context context, int dp) {
        // The cast truncates toward zero: with density 2.625, 52 dp is 136.5 and becomes 136 px.
        return (int) (dp * context.getResources().getDisplayMetrics().density);
    }

    public void show() {
        dismissed = false;
        // android.R.id.content is the Activity's content frame, so the sheet draws on top of the
        // page. commitAllowingStateLoss avoids the exception that a commit after
        // onSaveInstanceState would throw. fragmentManager must already be set, as Builder.show
        // does.
        fragmentManager.beginTransaction().add(android.R.id.content, this).commitAllowingStateLoss();
    }

    public void dismiss() {
        dismiss(true);
    }

    private void dismiss(boolean isCancel) {
        if (dismissed) {
            return;
        }
        dismissed = true;
        // Falls back to the manager the fragment is attached to when none was supplied. If neither
        // exists, the fragment is not removed, but onDismiss still fires.
        FragmentManager manager = fragmentManager != null ? fragmentManager : getFragmentManager();
        if (manager != null) {
            manager.beginTransaction().remove(this).commitAllowingStateLoss();
        }
        if (listener != null) {
            listener.onDismiss(this, isCancel);
        }
    }

    public static class Builder {
        private final FragmentManager fragmentManager;
        private String[] items = new String[0];
        private String cancelText = "取消";
        private boolean cancelableOutside = true;
        private ActionSheetListener listener;

        /**
         * The context is neither used nor stored.
         */
        public Builder(Context context, FragmentManager fragmentManager) {
            this.fragmentManager = fragmentManager;
        }

        public Builder setOtherButtonTitles(String... titles) {
            // Stores the array reference itself; a call with no arguments gives an empty array, so
            // only the cancel button is shown.
            this.items = titles;
            return this;
        }

        public Builder setItems(String[] items) {
            return setOtherButtonTitles(items);
        }

        public Builder setCancelButtonTitle(String title) {
            this.cancelText = title;
            return this;
        }

        public Builder setCancelText(String text) {
            return setCancelButtonTitle(text);
        }

        public Builder setCancelableOnTouchOutside(boolean cancelable) {
            this.cancelableOutside = cancelable;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            return setCancelableOnTouchOutside(cancelable);
        }

        public Builder setCancelableOutside(boolean cancelable) {
            return setCancelableOnTouchOutside(cancelable);
        }

        public Builder setListener(ActionSheetListener listener) {
            this.listener = listener;
            return this;
        }

        public JZYActionSheet show() {
            // Each call builds and shows a new sheet, so calling show twice stacks two sheets.
            JZYActionSheet sheet = new JZYActionSheet();
            sheet.items = items;
            sheet.cancelText = cancelText;
            sheet.cancelableOutside = cancelableOutside;
            sheet.listener = listener;
            sheet.fragmentManager = fragmentManager;
            sheet.show();
            return sheet;
        }
    }
}
