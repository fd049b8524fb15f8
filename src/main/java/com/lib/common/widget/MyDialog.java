/*
 * Dialog subclass that sets its content layout and closes on an outside touch. The three-argument
 * form sets the layout by id and leaves mRootView and iCallback null; the callback form inflates
 * the layout itself and keeps the root view and callback for callers.
 */
package com.lib.common.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

public class MyDialog extends Dialog {

    public MyDialog(Context context, int theme, int resLayout) {
        super(context, theme);
        setContentView(resLayout);
        setCanceledOnTouchOutside(true);
    }
    public View mRootView;
    public CommonCallBackI iCallback;


    public MyDialog(Context context, int theme, int resLayout, CommonCallBackI callback) {
        super(context, theme);
        mRootView = View.inflate(context, resLayout, null);
        iCallback = callback;
        setContentView(mRootView);
        setCanceledOnTouchOutside(true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
