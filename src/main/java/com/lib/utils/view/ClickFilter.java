/*
 * Two independent click throttles. One is a single global timestamp checked against an interval
 * the caller gives. The other is a per-view-id map that rejects a click arriving within 1,500 ms
 * of the last accepted click on that id.
 */
package com.lib.utils.view;

import android.view.View;

import com.lib.common.log.LogUtils;

import java.util.HashMap;
import java.util.Map;

public class ClickFilter {
    /**
     * Views without an id all share the View.NO_ID key, so they throttle each other.
     */
    public static boolean isDoubleClick(View v) {
        if (v == null) {
            return false;
        }
        return isDoubleClick(v.getId());
    }

    private static Map<Integer, Long> lastClickTimes = new HashMap<>();
    private static long lastClickTime;

    public static boolean isClickIntervalPassed(int intervalTime) {
        long currentTimeMillis = System.currentTimeMillis();
        // The timestamp is refreshed on rejection too, so steady tapping stays blocked. With a
        // 1000 ms interval, taps 600 ms apart after an accepted one are all rejected.
        if (currentTimeMillis - lastClickTime >= intervalTime) {
            lastClickTime = currentTimeMillis;
            return true;
        }
        LogUtils.e("================重复点击");
        lastClickTime = currentTimeMillis;
        return false;
    }

    private static final long DEBOUNCE_MILLIS = 1500;

    public static boolean isDoubleClick(int id) {
        Long lastClickTime = lastClickTimes.get(id);
        if (null == lastClickTime) {
            lastClickTimes.put(id, System.currentTimeMillis());
            return false;
        }
        // A rejection leaves the stored time unchanged, so the window counts from the last
        // accepted click. A click accepted at t blocks one at t+1000 but allows one at t+1500.
        if (lastClickTime + DEBOUNCE_MILLIS > System.currentTimeMillis()) {
            LogUtils.e("================重复点击");
            return true;
        }
        lastClickTimes.put(id, System.currentTimeMillis());
        return false;
    }


}
