/*
 * Runs at most one countdown at a time on Android's CountDownTimer and forwards its ticks and
 * finish to a caller's listener. The timer lives in a static field, so starting a countdown
 * cancels any earlier one, and cancelTime stops whichever is running.
 */
package com.zalsafen.mirror.utils;

import android.os.CountDownTimer;

public class CountDownUtils {
    public static CountDownTimer countDownTimer;

    public static void cancelTime() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    /**
     * 每隔1s回调,max_time 单位为秒
     */
    public static void countDown(long max_time, final CountDownListener listener) {
        // Seconds become milliseconds with a fixed 1000 ms interval, so 60 runs for 60000 ms with
        // a tick about every second.
        countDown(max_time * 1000, 1000, listener);
    }

    /**
     * 每隔 time_space 毫秒回调,max_time 单位为毫秒
     */
    public static void countDown(long max_time, long time_space, final CountDownListener listener) {
        cancelTime();
        countDownTimer = new CountDownTimer(max_time, time_space) {
            public void onTick(long millisUntilFinished) {
                listener.onTick(millisUntilFinished);
            }

            public void onFinish() {
                listener.onFinish();
            }
        };
        countDownTimer.start();
    }

    public interface CountDownListener {
        void onTick(long millisUntilFinished);

        void onFinish();
    }
}
