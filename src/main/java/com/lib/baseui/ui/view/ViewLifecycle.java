/*
 * Defines a view's setup hooks and the layout resource it inflates when positive.
 */
package com.lib.baseui.ui.view;

/**
 * @description ui流程的生命周期
 */
public interface ViewLifecycle {

    void init();

    void initViews();

    void initListeners();

    void initData();

    int getContentViewRsId();

}
