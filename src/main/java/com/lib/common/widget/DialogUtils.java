/*
 * Builds and shows ready-styled dialogs: a layout-driven dialog whose root view is handed to a
 * callback, a centred contact dialog with a number and two buttons, and a bottom share sheet with
 * two share targets and a cancel button. Each dialog is created, styled through its Window and
 * shown, and only then sized and wired, so widths come from resetWidth after show. The listener
 * interfaces carry share and confirm events back to callers. The unit helpers turn dp values and
 * dimension resources into pixels.
 */
package com.lib.common.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Rect;
import android.support.annotation.LayoutRes;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.lib.common.R;

public class DialogUtils {

    /**
     * Callbacks for the share sheet; each fires before the sheet dismisses itself.
     */
    public interface OnShareItemClickListeren {
        public void onClickWeChat();

        public void onClickWeFriend();
    }

    public interface OnDialogClickListeren {
        public void onClickDissmiss(Dialog dialog);

        public void onClickConfirm(Dialog dialog);
    }

    /**
     * Rounds to the nearest pixel by adding 0.5 before truncating: 10dp at density 2.75 gives 27.5
     * + 0.5 = 28.
     */
    public static int dp2px(Context context, float dp) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dp * scale + 0.5f);
    }

    /**
     * Takes a dimension resource id, not a pixel count, and returns that resource's pixel size.
     */
    public static int px(Context context, int px) {
        return context.getResources().getDimensionPixelSize(px);
    }

    /**
     * Sets the window to the full screen width minus the given dimension on each side, with height
     * wrapping content; commey is a dimension resource id. With a 1080-pixel screen and a
     * dimension of 100 pixels, the dialog is 880 wide.
     */
    private static void resetWidth(Context context, Window window, int commey) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        int w_screen = dm.widthPixels;
        int h_screen = dm.heightPixels;
        Rect rect = new Rect(0, 0, w_screen, h_screen);

        int dialogWidth = rect.width() - px(context, commey) * 2;
        window.setLayout(dialogWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * Uses R.dimen.px105 as the default side inset.
     */
    public static void resetWidth(Context context, Window window) {
        resetWidth(context, window, R.dimen.px105);
    }

    //奖励
    public static void showAwardDialogII(Context context, @LayoutRes int layoutRes, CommonCallBackI callBack) {
        // This constructor inflates the layout and keeps its root in mRootView, which the callback
        // below receives.
        MyDialog dialog = new MyDialog(context, R.style.BaseDialogTheme, layoutRes, callBack);
        Window window = dialog.getWindow();
        // The attributes are read and written back unchanged; gravity and animation go through the
        // window calls instead.
        WindowManager.LayoutParams lp = window.getAttributes();
        window.setGravity(Gravity.CENTER);
        window.setWindowAnimations(R.style.pic_gallery_dialog_animstyle);
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setAttributes(lp);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();

        // Runs after show, so the callback works on an attached view tree and can fill it or
        // dismiss the dialog.
        if (dialog.iCallback != null) {
            dialog.iCallback.doCallback(dialog.mRootView, dialog);
        }
    }

    //联系客服
    public static Dialog showConslutDiglog(Context context, String number, final CommonCallBackI iCallback) {
        // Returns the dialog so callers can dismiss it later; confirm does not dismiss it, so the
        // callback receives the dialog to close it itself.
        View view = View.inflate(context, R.layout.dialog_conslut, null);
        final Dialog dialog = new Dialog(context, R.style.BaseDialogTheme);
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);
        window.setWindowAnimations(R.style.pic_gallery_dialog_animstyle);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();

        // Sized after show, with the default inset.
        resetWidth(context, window);

        TextView tv_number = (TextView) dialog.findViewById(R.id.tv_number);
        // A null or empty number leaves the layout's own text.
        if (!TextUtils.isEmpty(number)) {
            tv_number.setText(number);
        }

        TextView sex_cancle = (TextView) dialog.findViewById(R.id.sex_cancle);
        TextView sex_cofirm = (TextView) dialog.findViewById(R.id.sex_cofirm);

        sex_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        sex_cofirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (iCallback != null) {
                    iCallback.doCallback(dialog);
                }
            }
        });
        return dialog;
    }


    //发送到聊天
    public static void showShareDiglog(Context context, final OnShareItemClickListeren listeren) {
        View view = View.inflate(context, R.layout.dialog_share_wx, null);
        final Dialog dialog = new Dialog(context, R.style.BaseDialogTheme);
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.custom_dialog_bottom_animstyle);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();

        // Uses a narrower inset than the contact dialog, so the bottom sheet spans nearly the full
        // width.
        resetWidth(context, window, R.dimen.px20);

        TextView sex_cancle = (TextView) dialog.findViewById(R.id.sex_cancle);
        TextView we_friend = (TextView) dialog.findViewById(R.id.we_friend);
        TextView we_chat = (TextView) dialog.findViewById(R.id.wet_chat);

        // Each share target reports first and then closes the sheet; a null listener still closes
        // it.
        we_friend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listeren != null) {
                    listeren.onClickWeFriend();
                }
                dialog.dismiss();
            }
        });
        we_chat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listeren != null) {
                    listeren.onClickWeChat();
                }
                dialog.dismiss();
            }
        });
        sex_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

}
