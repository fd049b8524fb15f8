/*
 * Records one click id per type in a static map shared by all instances, so a later call with the
 * same type replaces the earlier id. onInterceptClick lets every click through.
 */
package com.lib.baseui.listener;

import android.view.View;

import java.util.HashMap;
import java.util.Map;

/**
 * 功能点击拦截实现类
 */

public class OnClickInterceptListenerImpl implements IOnClickListenerIntercept {
    private static Map<Integer, Integer> mOnClickInterceptIds = new HashMap<Integer, Integer>();

    @Override
    public boolean onInterceptClick(View view) {
        return false;
    }

    @Override
    public void addOnClickInterceptId(int type, int clickIdRs, int parentId) {
        mOnClickInterceptIds.put(type, clickIdRs);
    }
}
