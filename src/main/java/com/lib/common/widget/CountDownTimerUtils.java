package com.lib.common.widget;

import android.os.CountDownTimer;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import com.lib.common.R;

/**
 *  验证码计时器
 */
public class CountDownTimerUtils extends CountDownTimer {
    private static  int DEF_INTERVAL = 1000;
    /**
     * The defaults give a 60 000 ms countdown with a tick every second.
     */
    private static int DEF_FUTURE = DEF_INTERVAL * 60;

    private TextView mTextView;
    public boolean showStyle = true;

    /**
     * @param millisInFuture    The number of millis in the future from the call
     *                          to {@link #start()} until the countdown is done and {@link #onFinish()}
     *                          is called.
     * @param countDownInterval The interval along the way to receive
     *                          {@link #onTick(long)} callbacks.
     */
    public CountDownTimerUtils(TextView textView, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.mTextView = textView;
    }


    public CountDownTimerUtils(TextView textView) {
        super(DEF_FUTURE, DEF_INTERVAL );
        this.mTextView = textView;
    }
    public CountDownTimerUtils doStart(){
        start();
        return this;
    }

    @Override
    public void onFinish() {
        mTextView.setText("获取验证码");
        mTextView.setClickable(true);
    }


    @Override
    public void onTick(long millisUntilFinished) {
        // The view stays unclickable for the whole countdown, and onFinish() restores it.
        mTextView.setClickable(false);
        // Seconds are truncated to whole numbers, so 59 400 ms shows 59.
        mTextView.setText(showStyle?millisUntilFinished / 1000 + " s":millisUntilFinished / 1000 + "秒后可重新发送");

        SpannableString spannableString = new SpannableString(mTextView.getText().toString());
        ForegroundColorSpan span = new ForegroundColorSpan(mTextView.getResources().getColor(R.color.color_FB6B49));
        // Colours the first two characters: the two digits, or one digit and the space once below
        // 10 s. Both formats are at least 3 characters long, so end index 2 stays in range.
        spannableString.setSpan(span, 0, 2, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        mTextView.setText(spannableString);
    }
}
