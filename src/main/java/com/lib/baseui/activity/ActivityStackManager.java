/*
 * Tracks open activities as a list in push order, so the last element is the current page. Pages
 * are pushed when created and removed when destroyed. The list is the only state and is shared
 * through one lazily created instance. finishAboveActivity looks up a page by exact class and
 * finishes everything pushed after its topmost instance.
 */
package com.lib.baseui.activity;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * Activity栈，BaseActivity创建时入栈、销毁时出栈，栈顶为当前页面
 */
public class ActivityStackManager {
    private final List<Activity> activities = new ArrayList<>();

    private static class InstanceHolder {
        /**
         * The holder class is initialised on the first getInstance call, so the instance is
         * created once and JVM class initialisation makes that thread-safe.
         */
        static final ActivityStackManager instance = new ActivityStackManager();
    }

    public static ActivityStackManager getInstance() {
        return InstanceHolder.instance;
    }

    private ActivityStackManager() {
    }

    public void push(Activity activity) {
        activities.add(activity);
    }

    public void removeActivity(Activity activity) {
        // Removes only the first matching entry. An activity that was never pushed leaves the list
        // unchanged.
        activities.remove(activity);
    }

    /**
     * 栈为空时返回null
     */
    public Activity getCurrentActivity() {
        return activities.isEmpty() ? null : activities.get(activities.size() - 1);
    }

    /**
     * 关闭栈中位于该类最上层实例之上的所有页面；栈中没有该类时不做处理
     */
    public void finishAboveActivity(Class<? extends Activity> cls) {
        for (int i = activities.size() - 1; i >= 0; i--) {
            if (activities.get(i).getClass() == cls) {
                // Example: with stack [A, B, A, C] and cls A, only C is finished. The copy keeps
                // the loop independent of the live list, which removeActivity changes as pages are
                // destroyed.
                for (Activity above : new ArrayList<>(activities.subList(i + 1, activities.size()))) {
                    above.finish();
                }
                return;
            }
        }
    }
}
