/*
 * Connects Step2MirrorListActivity to its layout. The constructor looks up the four views and
 * stores them in the target's fields, and it sends taps on the help text to onViewClicked. The
 * help view is also kept here, so unbind can remove its click listener after clearing the target's
 * fields. Calling unbind a second time throws.
 */
package com.zalsafen.mirror.mvp.ui.connect;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalsafen.mirror.R;
import com.zalsafen.mirror.widget.calendar.CalendarPagerIndicator;
import com.zalsafen.mirror.widget.recycleview.VpRecyclerView;

public class Step2MirrorListActivity_ViewBinding<T extends Step2MirrorListActivity> implements Unbinder {
    protected T target;

    /**
     * Holds the clickable help view, so unbind can detach the listener after
     * target.mFindDeviceHelpTv has been cleared.
     */
    private View helpView;

    @UiThread
    public Step2MirrorListActivity_ViewBinding(final T target, View source) {
        this.target = target;

        target.mFindDeviceNumTv = Utils.findRequiredViewAsType(source, R.id.find_device_num_tv, "field 'mFindDeviceNumTv'", TextView.class);
        target.mFindDevicesVp = Utils.findRequiredViewAsType(source, R.id.find_devices_vp, "field 'mFindDevicesVp'", VpRecyclerView.class);
        target.mFindDevicesIndicator = Utils.findRequiredViewAsType(source, R.id.find_devices_indicator, "field 'mFindDevicesIndicator'", CalendarPagerIndicator.class);
        // The help view is looked up without a type first because it needs both a field and a
        // click listener. castView then checks that it is a TextView.
        View view = Utils.findRequiredView(source, R.id.find_device_help_tv, "field 'mFindDeviceHelpTv' and method 'onViewClicked'");
        target.mFindDeviceHelpTv = Utils.castView(view, R.id.find_device_help_tv, "field 'mFindDeviceHelpTv'", TextView.class);
        helpView = view;
        // DebouncingOnClickListener drops any further clicks until the current one has been
        // handled, so one tap cannot run onViewClicked twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A repeated unbind throws, because the first call set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.mFindDeviceNumTv = null;
        target.mFindDevicesVp = null;
        target.mFindDevicesIndicator = null;
        target.mFindDeviceHelpTv = null;

        // The listener refers to the activity through target, so removing it stops the view from
        // holding on to the activity.
        helpView.setOnClickListener(null);
        helpView = null;

        this.target = null;
    }
}
