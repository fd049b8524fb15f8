/*
 * Inflates a title-bar layout and wraps it in a ViewHelperImpl, which performs the view updates.
 * Title setters write navigation_title_tv, and the back-related variants also bind a click handler
 * on navigation_back_btn. That handler either finishes the activity, forwards the click to a
 * caller's listener, or hides the keyboard and sends a synthetic back key. Setters return the
 * ViewHelper so further calls can chain on it. The inflated layout must contain both ids.
 */
package com.lib.baseui.navigation;

import android.app.Activity;
import android.content.Context;
import android.view.KeyEvent;
import android.view.View;

import com.lib.baseui.R;
import com.lib.baseui.ui.view.ViewHelper;
import com.lib.baseui.ui.view.ViewHelperImpl;
import com.lib.utils.device.KeyboardUtils2;
import com.lib.utils.res.ResUtils;

public class NavigationBar {
    private View view = null;
    private ViewHelperImpl titleBar = null;

    /**
     * A null context or a non-positive layout id throws NullPointerException at once, so view and
     * titleBar are set whenever construction succeeds.
     */
    public NavigationBar(Context context, int resLayout) {
        if (context != null && resLayout > 0) {
            view = View.inflate(context, resLayout, null);
            titleBar = new ViewHelperImpl(context, view);
        } else {
            throw new NullPointerException("navigation bar context or resLayout is empty");
        }
    }

    public ViewHelper setTitle(int resId) {
        return titleBar.setTextRes(R.id.navigation_title_tv, resId);
    }

    public ViewHelperImpl getTitleBar() {
        return titleBar;
    }

    public ViewHelper setTitle(String title) {
        return titleBar.setText(R.id.navigation_title_tv, title);
    }

    public ViewHelper setTitleStyle(int color) {
        return titleBar.setTextColor(R.id.navigation_title_tv, color);
    }

    public View getView() {
        return view;
    }

    /**
     * Hides the soft keyboard for the focused view, then simulates a back key press and release
     * through the activity's key dispatch, so onKeyDown and onKeyUp receive real KeyEvents.
     */
    public ViewHelper setTitleWithKeyboardBack(final Activity activity, String title) {
        return setTitle(title).setOnClick(R.id.navigation_back_btn, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (activity.getCurrentFocus() != null) {
                    KeyboardUtils2.hideSoftInput(activity, activity.getCurrentFocus());
                }

                if (activity != null) {
                    activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
                    activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
                }
            }
        });
    }

    /**
     * Resolves the string through the ResUtils singleton and delegates to setTitleWithBack, so the
     * back button finishes the activity.
     */
    public ViewHelper setTitleResWithBack(final Activity activity, int resId) {
        return setTitleWithBack(activity, ResUtils.getInstance().getString(resId));
    }

    /**
     * Unlike setTitle(int) and setTitle(String), these Activity overloads also bind the back
     * button to finish the activity.
     */
    public ViewHelper setTitle(Activity activity, int resId) {
        return setTitleResWithBack(activity, resId);
    }

    public ViewHelper setTitle(Activity activity, String title) {
        return setTitleWithBack(activity, title);
    }

    public ViewHelper setTitleWithBack(final Activity activity, String title) {
        return setTitle(title).setOnClick(R.id.navigation_back_btn, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (activity != null) {
                    activity.finish();
                }
            }
        });
    }

    /**
     * A back click is forwarded to the listener together with the back button's view.
     */
    public ViewHelper setTitleWithListener(final Activity activity, String title, final View.OnClickListener listener) {
        return setTitle(title).setOnClick(R.id.navigation_back_btn, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClick(v);
            }
        });
    }

    /**
     * Binds back to finish the activity without changing the title text.
     */
    public ViewHelper setBackButton(final Activity activity) {
        return titleBar.setOnClick(R.id.navigation_back_btn, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (activity != null) {
                    activity.finish();
                }
            }
        });
    }
}
