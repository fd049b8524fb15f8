/*
 * Holds at most one loading DialogView per instance. Each loading overload first dismisses and
 * drops the previous dialog, then builds a new one on the stored context with the DialogThemes
 * style, shows it and returns it. The overloads differ in content and closing behaviour: a text
 * message, a resource-based view that cannot be cancelled, or a resource-based view with a
 * listener whose outside-close setting comes from the constructor's flag.
 */
package com.zalsafen.mirror.utils;

import android.content.Context;

import com.zalsafen.mirror.R;

public class LoadingUtils {

    protected DialogView mDialogView;
    private Context mContext;
    /**
     * Defaults to true; only the listener overload of loading reads it, passing it to
     * setOutsideClose.
     */
    private boolean mIsFull = true;

    public LoadingUtils(Context context) {
        mContext = context;
    }

    public LoadingUtils(Context context, boolean isFull) {
        mContext = context;
        mIsFull = isFull;
    }

    public void cancelLoading(){
        // Does nothing when no dialog is held; clearing the field stops a later call from
        // dismissing the same dialog again.
        if(null != mDialogView){
            mDialogView.dismiss();
            mDialogView=null;
        }
    }

    public DialogView loading(String msg){
        cancelLoading();
        mDialogView=new DialogView(mContext, R.style.DialogThemes).setOutsideClose(false).setContent(msg);
        mDialogView.show();
        return mDialogView;
    }

    public DialogView loading(int resId){
        cancelLoading();
        mDialogView=new DialogView(mContext, R.style.DialogThemes, resId).setOutsideClose(false).setFull(true);
        // Back presses and outside touches are also disabled on the dialog itself, on top of
        // setOutsideClose(false).
        mDialogView.setCancelable(false);
        mDialogView.setCanceledOnTouchOutside(false);
        mDialogView.show();
        return mDialogView;
    }

    public DialogView loading(int resId, DialogView.DialogViewListener listener){
        cancelLoading();
        mDialogView=new DialogView(mContext, R.style.DialogThemes, resId, listener).setOutsideClose(mIsFull);
        mDialogView.show();
        return mDialogView;
    }

}
