/*
 * Builds and shows AlertDialogs from a static builder through several overloads: a message with up
 * to two buttons, a three-button form, single-choice and plain item lists, and a custom view. Each
 * overload adds a title or button only when its text is non-empty. It skips showing when
 * ActivityUtils.isFinishing reports the context as finishing, and it recolours the positive and
 * negative buttons with BUTTON_COLOR once the dialog is showing. Exceptions are caught and
 * printed; the overloads that return a dialog then return an empty, unshown one.
 * showRestartAppDialog builds on the titled overload to relaunch the app.
 */
package com.zalsafen.mirror.utils;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;

import com.lib.utils.device.ActivityUtils;

public class CustomDialogTool {
    /**
     * Reassigned at the start of every overload, so no call depends on a builder left by an
     * earlier one.
     */
    private static AlertDialog.Builder mBuilder;

    /**
     * Applied to the positive and negative buttons after showing; neutral buttons keep their
     * default colour.
     */
    private static int BUTTON_COLOR = Color.BLACK;


    /**
     * Title, message and up to two buttons; a null or empty title or button label omits that part,
     * and the dialog can be closed only through its buttons.
     */
    public static void showDialog(Context context, String title, String msg, String okBtn, String cancelBtn, DialogInterface.OnClickListener okListener, DialogInterface.OnClickListener cancelListener) {
        try {
            mBuilder = new AlertDialog.Builder(context);
            if (!TextUtils.isEmpty(title)) {
                mBuilder.setTitle(title);
            }
            mBuilder.setMessage(msg);
            if (!TextUtils.isEmpty(okBtn)) {
                mBuilder.setPositiveButton(okBtn, okListener);
            }
            if (!TextUtils.isEmpty(cancelBtn)) {
                mBuilder.setNegativeButton(cancelBtn, cancelListener);
            }
            mBuilder.setCancelable(false);
            // The finishing check comes after building but before show, so for a finishing context
            // nothing is displayed and the call returns quietly.
            if (ActivityUtils.isFinishing(context)) {
                return;
            }
            AlertDialog dialog = mBuilder.show();
            if (dialog != null) {
                // getButton returns null for a button that was not added, hence the checks before
                // recolouring.
                if (dialog.getButton(DialogInterface.BUTTON_POSITIVE) != null) {
                    dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(BUTTON_COLOR);
                }
                if (dialog.getButton(DialogInterface.BUTTON_NEGATIVE) != null) {
                    dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(BUTTON_COLOR);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * The positive button relaunches the app through its launch intent with
     * FLAG_ACTIVITY_CLEAR_TOP; the negative button has no listener, so it only dismisses.
     */
    public static void showRestartAppDialog(final Context context, String msg) {
        if (ActivityUtils.isFinishing(context)) {
            return;
        }
        try {
            showDialog(context, "重启应用", msg, "立即重启应用", "暂不重启应用",
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            Intent i = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
                            i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            context.startActivity(i);
                        }
                    }, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Unlike the titled overload, this one calls create and show separately so it can hand back
     * the dialog, even an unshown one.
     */
    public static AlertDialog showDialog(Context context, String msg, String okBtn, String cancelBtn, DialogInterface.OnClickListener okListener, DialogInterface.OnClickListener cancelListener) {
        try {
            mBuilder = new AlertDialog.Builder(context);
            mBuilder.setMessage(msg);
            if (!TextUtils.isEmpty(okBtn)) {
                mBuilder.setPositiveButton(okBtn, okListener);
            }
            if (!TextUtils.isEmpty(cancelBtn)) {
                mBuilder.setNegativeButton(cancelBtn, cancelListener);
            }
            mBuilder.setCancelable(false);
            AlertDialog alertDialog = mBuilder.create();
            if (ActivityUtils.isFinishing(context)) {
                // For a finishing context the created but unshown dialog is returned, so callers
                // still receive a non-null dialog.
                return alertDialog;
            }
            alertDialog.show();
            if (alertDialog != null) {
                if (alertDialog.getButton(DialogInterface.BUTTON_POSITIVE) != null) {
                    alertDialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(BUTTON_COLOR);
                }
                if (alertDialog.getButton(DialogInterface.BUTTON_NEGATIVE) != null) {
                    alertDialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(BUTTON_COLOR);
                }
            }
            return alertDialog;
        } catch (Exception e) {

            e.printStackTrace();
        }
        // Reached only after an exception: a fresh, empty dialog that is never shown keeps the
        // return value non-null.
        return new AlertDialog.Builder(context).create();
    }


    /**
     * 带三个按钮的 dialog
     */
    public static void showDialog(Context context, String title, String msg, String okBtn, String cancelBtn, String neutralBtn,
                                  DialogInterface.OnClickListener okListener,
                                  DialogInterface.OnClickListener cancelListener,
                                  DialogInterface.OnClickListener neutralListener) {
        // Same flow as the two-button overload plus a neutral button, which is added only when
        // neutralBtn is non-empty and is not recoloured.
        try {
            mBuilder = new AlertDialog.Builder(context);
            if (!TextUtils.isEmpty(title)) {
                mBuilder.setTitle(title);
            }
            mBuilder.setMessage(msg);
            if (!TextUtils.isEmpty(okBtn)) {
                mBuilder.setPositiveButton(okBtn, okListener);
            }
            if (!TextUtils.isEmpty(cancelBtn)) {
                mBuilder.setNegativeButton(cancelBtn, cancelListener);
            }
            if (!TextUtils.isEmpty(neutralBtn)) {
                mBuilder.setNeutralButton(neutralBtn, neutralListener);
            }
            mBuilder.setCancelable(false);
            if (ActivityUtils.isFinishing(context)) {
                return;
            }
            AlertDialog dialog = mBuilder.show();
            if (dialog != null) {
                if (dialog.getButton(DialogInterface.BUTTON_POSITIVE) != null) {
                    dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(BUTTON_COLOR);
                }
                if (dialog.getButton(DialogInterface.BUTTON_NEGATIVE) != null) {
                    dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(BUTTON_COLOR);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * select is the index of the item shown checked, and clickListener receives the tapped index.
     * No buttons are set, so the recolouring finds none, and the builder's default cancelability
     * applies.
     */
    public static void showDialog(Context context, String title, String[] items, int select, DialogInterface.OnClickListener clickListener) {
        try {
            mBuilder = new AlertDialog.Builder(context);
            if (!TextUtils.isEmpty(title)) {
                mBuilder.setTitle(title);
            }
            mBuilder.setSingleChoiceItems(items, select, clickListener);

            if (ActivityUtils.isFinishing(context)) {
                return;
            }
            AlertDialog dialog = mBuilder.show();
            if (dialog != null) {
                if (dialog.getButton(DialogInterface.BUTTON_POSITIVE) != null) {
                    dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(BUTTON_COLOR);
                }
                if (dialog.getButton(DialogInterface.BUTTON_NEGATIVE) != null) {
                    dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(BUTTON_COLOR);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A plain list: tapping an item calls clickListener with its index, and like the single-choice
     * variant it adds no buttons.
     */
    public static void showDialog(Context context, String title, String[] items, DialogInterface.OnClickListener clickListener) {
        try {
            mBuilder = new AlertDialog.Builder(context);
            if (!TextUtils.isEmpty(title)) {
                mBuilder.setTitle(title);
            }
            mBuilder.setItems(items, clickListener);
            if (ActivityUtils.isFinishing(context)) {
                return;
            }
            AlertDialog dialog = mBuilder.show();
            if (dialog != null) {
                if (dialog.getButton(DialogInterface.BUTTON_POSITIVE) != null) {
                    dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(BUTTON_COLOR);
                }
                if (dialog.getButton(DialogInterface.BUTTON_NEGATIVE) != null) {
                    dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(BUTTON_COLOR);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows a caller-supplied view and, unlike the other overloads, lets isCancelable decide
     * whether back or an outside touch can dismiss it.
     */
    public static AlertDialog showDialog(Context context, String title, View view, String okBtn, String cancelBtn, DialogInterface.OnClickListener okListener,
                                         DialogInterface.OnClickListener cancelListener, boolean isCancelable) {
        try {
            mBuilder = new AlertDialog.Builder(context);
            if (!TextUtils.isEmpty(title)) {
                mBuilder.setTitle(title);
            }
            mBuilder.setView(view);
            if (!TextUtils.isEmpty(okBtn)) {
                mBuilder.setPositiveButton(okBtn, okListener);
            }
            if (!TextUtils.isEmpty(cancelBtn)) {
                mBuilder.setNegativeButton(cancelBtn, cancelListener);
            }
            mBuilder.setCancelable(isCancelable);
            AlertDialog alertDialog = mBuilder.create();
            if (ActivityUtils.isFinishing(context)) {
                return alertDialog;
            }
            alertDialog.show();
            if (alertDialog != null) {
                if (alertDialog.getButton(DialogInterface.BUTTON_POSITIVE) != null) {
                    alertDialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(BUTTON_COLOR);
                }
                if (alertDialog.getButton(DialogInterface.BUTTON_NEGATIVE) != null) {
                    alertDialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(BUTTON_COLOR);
                }
            }
            return alertDialog;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new AlertDialog.Builder(context).create();
    }

}
