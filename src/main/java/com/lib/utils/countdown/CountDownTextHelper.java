/*
 * Runs a per-second countdown on a TextView. start cancels any running timer, can swap the
 * background and disable the view, and shows the remaining whole seconds on each tick. On finish
 * it applies optional text and background resources and re-enables the view. start and cancel
 * share the single timer field, so each helper drives at most one countdown.
 */
package com.lib.utils.countdown;

import android.os.CountDownTimer;
import android.widget.TextView;

public class CountDownTextHelper {
    private CountDownTimer timer = null;

    /**
     * 开启倒计时的代码
     *
     * @param view        倒计时显示的控件
     * @param clickId     倒计时期间控件的背景
     * @param clickAfter  倒计时结束后显示的内容
     * @param clickAfter2 倒计时结束后控件的背景
     * @param second      倒计时时间（秒）
     */
    public void start(final TextView view, final int clickId, final int clickAfter, final int clickAfter2, long second) {
        // Stops a previous countdown first, so a restart does not leave two of this helper's
        // timers writing to views.
        cancel();
        // A negative clickId skips both the background change and the disabling. A value of 0 is
        // passed to setBackgroundResource, which clears the background.
        if (clickId >= 0) {
            view.setBackgroundResource(clickId);//设置新的背景
            //让控件无法被点击
            view.setEnabled(false);
        }
        timer = new CountDownTimer(second * 1000, 1000) {
            @Override
            public void onTick(long l) {
                // Integer division truncates, so 59,998 ms left shows as 59s.
                view.setText((l / 1000) + "s");
            }

            @Override
            public void onFinish() {
                if (clickAfter > 0) {
                    view.setText(clickAfter);
                }
                if (clickAfter2 > 0) {
                    view.setBackgroundResource(clickAfter2);//设置新的背景
                }
                //让控件可以被点击
                view.setEnabled(true);
            }
        };
        timer.start();//开启倒计时
    }

    /**
     * Cancelling does not run onFinish, so the view stays disabled and keeps its last tick text.
     * Nulling the field turns repeat calls into no-ops.
     */
    public void cancel() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

}
