/*
 * DialogFragment that shows the view given to create() as a bottom sheet. The dialog has no title,
 * a transparent window background, the bottom_meny_style window animations, bottom gravity and the
 * display's full pixel width. The view exists only in the instance create() returned.
 */
package com.zalsafen.mirror.widget;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.zalsafen.mirror.R;

public class BottomMenu extends DialogFragment {

    private View contentView;

    private Window window;

    /**
     * The only way to supply the view. onCreateView hands this same object to the dialog as its
     * content.
     */
    public static BottomMenu create(@NonNull View contentView) {
        BottomMenu bottomMenu = new BottomMenu();
        bottomMenu.contentView = contentView;
        return bottomMenu;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Recreated by the system (rotation, restore): the view given to create() is gone, so the
        // menu closes instead of showing empty.
        if (contentView == null) {
            dismissAllowingStateLoss();
        }
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Requested before the content is attached, which happens after onCreateView returns.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        return contentView;
    }

    @Override
    public void onStart() {
        super.onStart();
        // The window exists only once the dialog is created, so its layout is set here, again on
        // every start.
        window = getDialog().getWindow();
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setWindowAnimations(R.style.bottom_meny_style);
        WindowManager.LayoutParams attributes = this.window.getAttributes();
        attributes.gravity = Gravity.BOTTOM;
        attributes.width = getResources().getDisplayMetrics().widthPixels;
        window.setAttributes(attributes);
    }

}
