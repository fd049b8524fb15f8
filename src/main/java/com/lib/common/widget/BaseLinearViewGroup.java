/*
 * Abstract horizontal LinearLayout for compound views built from a layout resource. Every
 * constructor ends in init, which stores the context and attributes and asks the subclass for a
 * layout id through resid(). A positive id is inflated into this view and fitDatas() is then
 * called so the subclass can bind its children; otherwise the doTsk() hook runs. Clicks on this
 * view can be handled by overriding onClick.
 */
package com.lib.common.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.support.v4.app.FragmentActivity;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.HashMap;
import java.util.List;

/**
 * @category 定制linearLayout
 */
public abstract class BaseLinearViewGroup extends LinearLayout implements View.OnClickListener {

    /**
     * Kept so subclasses can read their styled attributes inside fitDatas; null when the
     * one-argument constructor is used.
     */
    public AttributeSet attrs;
    
    public String nameSpace = "http://schemas.android.com/apk/res-auto";
    public String TAG = getClass().getSimpleName();
    public List<CheckBox> mCheckBoxs;
    public Context mContext;
    public HashMap<CheckBox, TextView> mTxts;

    public BaseLinearViewGroup(Context context) {
        super(context);
        init(context, null);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public BaseLinearViewGroup(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context, attrs);
    }

    public BaseLinearViewGroup(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    public BaseLinearViewGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public abstract void fitDatas();

    public void horizontal() {
        setOrientation(LinearLayout.HORIZONTAL);
    }

    /**
     * Runs inside the superclass constructor, so resid and fitDatas execute before subclass
     * instance field initializers; a subclass may only rely on compile-time constant fields there.
     */
    public void init(Context context, AttributeSet attrs) {
        boolean isActivity = context instanceof FragmentActivity;
        this.mContext = context;
        this.attrs = attrs;
        setOrientation(LinearLayout.HORIZONTAL);
        int resid = resid();
        // A positive id is inflated with this view as parent and attached, and only then can
        // fitDatas find the children.
        if (resid > 0) {
            inflate(context, resid, this);
            this.fitDatas();
        } else {
            doTsk();
        }
    }

    /**
     * Hook for subclasses that build their content without a layout resource; empty by default.
     */
    public   void doTsk() {

    }

    public abstract int resid();

    /**
     * Null views are skipped; returns this so several calls can be chained.
     */
    public BaseLinearViewGroup setClicks(View view, View.OnClickListener listener) {
        if (view != null)
            view.setOnClickListener(listener);
        return this;
    }

    public void vertical() {
        setOrientation(LinearLayout.VERTICAL);
    }

    @Override
    public void onClick(View v) {

    }
}
