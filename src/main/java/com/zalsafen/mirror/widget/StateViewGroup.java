/*
 * Shows the mirror connection state as a coloured dot plus text, and on a click asks a
 * MirrorSocketController to search or to reconnect. The state changes only through setState, which
 * this view calls in its constructor and on a retry; otherwise its owner calls it. A click does
 * nothing until setController has been called.
 */
package com.zalsafen.mirror.widget;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalsafen.mirror.R;
import com.zalsafen.mirror.connect.MirrorSocketController;

/**
 * 首页健身镜连接状态：圆点颜色+文字表示未连接/连接中/已连接/连接失败。
 * 点击：未连接时打开搜索页；连接失败时重连上次的健身镜（没有则打开搜索页）。
 */
public class StateViewGroup extends LinearLayout implements View.OnClickListener {

    public enum State {
        DISCONNECT, CONNECT_ING, CONNECTED, CONNECT_FAIL
    }

    private final View dotView;
    private final TextView stateTv;
    private MirrorSocketController controller;
    private State state = State.DISCONNECT;

    public StateViewGroup(Context context) {
        this(context, null);
    }

    public StateViewGroup(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StateViewGroup(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // An 8 dp dot and a 6 dp gap, both built in code, so no layout file is needed.
        int dot = dp(8);
        dotView = new View(context);
        LayoutParams dotLp = new LayoutParams(dot, dot);
        dotLp.rightMargin = dp(6);
        addView(dotView, dotLp);
        stateTv = new TextView(context);
        stateTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        stateTv.setTextColor(0xFF333333);
        addView(stateTv, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        setOnClickListener(this);
        // Paints the initial dot and text: the field already says DISCONNECT, but the views are
        // still empty at this point.
        setState(State.DISCONNECT);
    }

    public void setController(MirrorSocketController controller) {
        this.controller = controller;
    }

    public State getState() {
        return state;
    }

    public void setState(State state) {
        this.state = state;
        int color;
        int text;
        switch (state) {
            case CONNECT_ING:
                color = 0xFFFF9800;
                text = R.string.g2_state_connecting;
                break;
            case CONNECTED:
                color = 0xFF4CAF50;
                text = R.string.state_of_connect;
                break;
            case CONNECT_FAIL:
                color = 0xFFF44336;
                text = R.string.g2_state_connect_fail;
                break;
            case DISCONNECT:
            default:
                color = 0xFF999999;
                text = R.string.state_of_no_connect;
                break;
        }
        // A new oval drawable is made on each call, so the dot colour never depends on an earlier
        // state.
        GradientDrawable dot = new GradientDrawable();
        dot.setShape(GradientDrawable.OVAL);
        dot.setColor(color);
        dotView.setBackground(dot);
        stateTv.setText(text);
    }

    @Override
    public void onClick(View v) {
        if (controller == null) {
            return;
        }
        // Clicks in the CONNECTED and CONNECT_ING states are ignored.
        if (state == State.DISCONNECT) {
            controller.openSearchPage();
        } else if (state == State.CONNECT_FAIL) {
            if (controller.hasLastMirror()) {
                // The view shows connecting before the call. Nothing in this view moves it on from
                // there, so the owner must call setState with the outcome.
                setState(State.CONNECT_ING);
                controller.connectAndConfigure(null);
            } else {
                controller.openSearchPage();
            }
        }
    }

    private int dp(int value) {
        // Rounds to the nearest pixel: 6 dp at density 2.75 is 16.5, plus 0.5 is 17.0, which
        // truncates to 17.
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }
}
