/*
 * Shows a list of text rows in a dialog built from dialog_common_list, whose cancel button
 * dismisses it. addItem, addItems and addItemsFromRes inflate rows into the body_ll container.
 * Click handlers and the hiding of the last row's divider are applied only in show, so rows must
 * be added before show is called. Clicking a row passes its index and text to the listener, if one
 * is set, and then dismisses the dialog.
 */
package com.lib.baseui.dialog;

import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lib.baseui.R;
import com.lib.baseui.util.ripple.RippleUtils;

import java.util.List;

/**
 * 列表对话框
 */
public class ListDialog {
    public interface OnItemClickListener {
        void onItemClick(View v, int position, String data);
    }

    /**
     * Window style held until show passes it to DialogBuilder.setWindowStyle; it stays 0 unless
     * setWindowStyle is called.
     */
    private int mType = 0;
    private Context mContext;
    protected DialogBuilder mDialog;
    private LinearLayout mItemContainer;
    private OnItemClickListener mItemClickListener;

    protected ListDialog(Context context) {
        // Rows are inflated and string arrays are read with the application context, while the
        // dialog builder is given the original context.
        mContext = context.getApplicationContext();
        mDialog = DialogBuilder.create(context, R.layout.dialog_common_list);

        mItemContainer = (LinearLayout) mDialog.getContentView().findViewById(R.id.body_ll);
        mDialog.setOnClickListener(R.id.cancel_btn, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mDialog.dismiss();
            }
        });
    }

    public ListDialog setTitle(String title) {
        mDialog.setVisibility(R.id.title_tv, View.VISIBLE);
        mDialog.setText(R.id.title_tv, title);
        return this;
    }

    public ListDialog setTitle(int resId) {
        mDialog.setVisibility(R.id.title_tv, View.VISIBLE);
        mDialog.setText(R.id.title_tv, resId);
        return this;
    }

    public static ListDialog create(Context context) {
        return new ListDialog(context);
    }

    /**
     * Null or empty titles are skipped, so reported positions count only the rows actually added:
     * addItems of "A", "" and "B" gives "B" position 1.
     */
    public ListDialog addItem(String title) {
        if (!TextUtils.isEmpty(title)) {
            View itemView = LayoutInflater.from(mContext).inflate(R.layout.dialog_common_list_item, null);
            ((TextView) itemView.findViewById(R.id.item_title_tv)).setText(title);
            mItemContainer.addView(itemView);
            RippleUtils.addRipple(itemView);
        }
        return this;
    }

    /**
     * Clears existing rows before adding, so it replaces rather than appends; a null list leaves
     * the rows untouched, while an empty list removes them all.
     */
    public ListDialog addItems(List<String> items) {
        if (items != null) {
            mItemContainer.removeAllViews();
            for (int i = 0; i < items.size(); i++) {
                addItem(items.get(i));
            }
        }
        return this;
    }

    /**
     * Replaces the rows in the same way as addItems, using a string-array resource.
     */
    public ListDialog addItemsFromRes(int resId) {
        String[] items = mContext.getResources().getStringArray(resId);
        if (items != null) {
            mItemContainer.removeAllViews();
            for (int i = 0; i < items.length; i++) {
                addItem(items[i]);
            }
        }
        return this;
    }

    public void setWindowStyle(int style) {
        mType = style;
    }

    public ListDialog show(FragmentActivity activity) {
        // Each row's position is copied into a final local so every click handler reports its own
        // index.
        for (int i = 0; i < mItemContainer.getChildCount(); i++) {
            final int position = i;
            View itemView = mItemContainer.getChildAt(i);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mItemClickListener != null) {
                        // The text is read back from the clicked row's title view rather than from
                        // a stored list.
                        mItemClickListener.onItemClick(view, position, ((TextView) view.findViewById(R.id.item_title_tv)).getText().toString());
                    }
                    mDialog.dismiss();
                }
            });

            // Hides the divider under the last row only; with no rows the loop does not run, so
            // nothing is hidden.
            if (i == (mItemContainer.getChildCount() - 1)) {
                View lineView = itemView.findViewById(R.id.item_line_iv);
                lineView.setVisibility(View.GONE);
            }
        }
        mDialog.setWindowStyle(mType);
        // Touches outside the window cancel the dialog.
        mDialog.setOutsideCancelable(true);
        mDialog.show(activity);
        return this;
    }

    public ListDialog setOnItemClickListener(OnItemClickListener listener) {
        this.mItemClickListener = listener;
        return this;
    }

    public DialogBuilder getDialog() {
        return mDialog;
    }
}
