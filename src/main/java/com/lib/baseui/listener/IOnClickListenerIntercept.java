package com.lib.baseui.listener;

import android.view.View;

/**
 * 功能点击事件监听拦截工具类
 */

public interface IOnClickListenerIntercept {

    /**
     * 是否需要拦截点击事件
     *
     * @param view 点击对象
     * @return 是否拦截
     */
    boolean onInterceptClick(View view);

    /**
     * 添加拦截id
     *
     * @param type      相关分类页
     * @param clickIdRs 点击控件id
     * @param parentId  父控件id
     */
    void addOnClickInterceptId(int type, int clickIdRs, int parentId);
}
