/*
 * Defines how loading, messages, confirmations and errors are shown and content is hidden;
 * ActionCallback reports a type code and data back.
 */
package com.lib.baseui.ui.view;

public interface StateView {
    /**  显示加载的对话框  */
    void showLoading();
    /**  在加载框上显示消息  */
    void showMessage(String message);
    /**  用来支持在提示需要确定的需求*/
    void showConfirm(String confirmTitle, String msg, StateView.ActionCallback actionCallback);
    /** 在内容区显示错误浮层  */
    void showError(String msg,boolean isOk);

    /**
     * 隐藏等待框
     */
    void hideLoading();

    void hideContent();
    interface ActionCallback {
        void onAction(int type, Object data);

    }
}
