/*
 * Finds the activity's three annotated views in the inflated layout and assigns them to its
 * fields. Clicks on the avatar and the next button go to onViewClicked. unbind clears the fields
 * and listeners and then drops the target.
 */
package com.zalsafen.mirror.mvp.ui.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalsafen.mirror.R;
import de.hdodenhof.circleimageview.CircleImageView;

public class UserInfoActivity_ViewBinding<T extends UserInfoActivity> implements Unbinder {
    protected T target;
    private View userIvView;
    private View nextBtnView;

    @UiThread
    public UserInfoActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is missing from the layout, and the quoted text names
        // the field and method in the error message.
        view = Utils.findRequiredView(source, R.id.user_iv, "field 'mUserIv' and method 'onViewClicked'");
        target.mUserIv = Utils.castView(view, R.id.user_iv, "field 'mUserIv'", CircleImageView.class);
        userIvView = view;
        // DebouncingOnClickListener ignores clicks made in quick succession, so a rapid double tap
        // calls onViewClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked( clicked);
            }
        });
        target.mUserAddNameEt = Utils.findRequiredViewAsType(source, R.id.user_add_name_et, "field 'mUserAddNameEt'", EditText.class);
        view = Utils.findRequiredView(source, R.id.useinfo_next_btn, "field 'mUseinfoNextBtn' and method 'onViewClicked'");
        target.mUseinfoNextBtn = Utils.castView(view, R.id.useinfo_next_btn, "field 'mUseinfoNextBtn'", Button.class);
        nextBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked( clicked);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind throws, because target is cleared at the end of the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mUserIv = null;
        target.mUserAddNameEt = null;
        target.mUseinfoNextBtn = null;

        // Removing the listeners stops the views from keeping references back to the activity.
        userIvView.setOnClickListener(null);
        userIvView = null;
        nextBtnView.setOnClickListener(null);
        nextBtnView = null;

        this.target = null;
    }
}
