package com.zalsafen.mirror.mvp.ui.main;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import com.zalsafen.mirror.R;
import com.zalsafen.mirror.Stage;
import com.zalsafen.mirror.mvp.ui.splash.SplashActivity;

import net.lucode.hackware.magicindicator.MagicIndicator;

import org.robolectric.Robolectric;

/**
 * Test support for the main screen's tests: opens it as the app does (the splash of a signed-in user
 * whose basic info is set), and reaches its tabs through the bottom tab strip.
 */
public final class MainScreen {
    private MainScreen() {
    }

    /** Signs the user in (set up by the caller's server changes first) and follows the splash to the main screen. */
    public static MainActivity open(String phone) {
        return (MainActivity) Stage.launch(fromSplash(phone));
    }

    /** Signs the user in with basic info set; the intent for the main screen that the splash then starts. */
    public static Intent fromSplash(String phone) {
        Stage.signIn(phone, 20 * 86400L);
        Stage.server().setUserField(phone, "is_setting_basic", 0);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        return Stage.nextStarted(splash);
    }

    /** Clicks the tab's title in the bottom strip and returns its page once its view exists. */
    public static <F extends Fragment> F tab(MainActivity main, int index, Class<F> type) {
        tabTitle(main, index).performClick();
        ViewPager pager = main.findViewById(R.id.viewPager);
        Stage.waitUntil(() -> pager.getCurrentItem() == index && page(main, type) != null);
        return page(main, type);
    }

    /** The title view of one tab in the MagicIndicator. */
    public static View tabTitle(MainActivity main, int index) {
        MagicIndicator indicator = main.findViewById(R.id.bottom_tl);
        return titles((ViewGroup) indicator.getChildAt(0)).getChildAt(index);
    }

    private static ViewGroup titles(ViewGroup group) {
        // The row that holds one view per tab.
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof ViewGroup && ((ViewGroup) child).getChildCount() == 4) {
                return (ViewGroup) child;
            }
            if (child instanceof ViewGroup) {
                ViewGroup found = titles((ViewGroup) child);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The main screen's page of this type once its view exists and it is resumed, else null. */
    public static <F extends Fragment> F page(MainActivity main, Class<F> type) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f) && f.getView() != null && f.isResumed()) {
                return type.cast(f);
            }
        }
        return null;
    }
}
