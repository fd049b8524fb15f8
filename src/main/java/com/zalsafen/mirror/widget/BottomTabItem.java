/*
 * Tab view that inflates view_bottom_tab_item into itself, keeps its title TextView and icon
 * ImageView, and fills them from the BottomTabItem styleable attributes. Each constructor leads to
 * the three-argument one, which calls initView once.
 */
package com.zalsafen.mirror.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalsafen.mirror.R;

public class BottomTabItem extends LinearLayout {

    private TextView titleView;
    private ImageView iconView;

    public BottomTabItem(Context context) {
        this(context, null);
    }

    /**
     * Empties the first child, cast to ViewGroup from the inflated layout, then removes every
     * child of this view.
     */
    public void clearContent() {
        ((ViewGroup) getChildAt(0)).removeAllViews();
        removeAllViews();
    }

    public void setRedPointShow(boolean isShow) {
    }
    public void setTvNoreadCountContent(String s){

    }


    /**
     * Attribute indexes 3, 2 and 1 give the title size, title and icon. A zero size, an empty
     * title or a zero icon leaves the inflated layout's own value. getDimension returns pixels,
     * which is why the size is applied with COMPLEX_UNIT_PX.
     */
    private void initView(AttributeSet attrs) {
        setGravity(Gravity.CENTER);
        LayoutInflater.from(getContext()).inflate(R.layout.view_bottom_tab_item, this);
        titleView = findViewById(R.id.tab_item_title_tv);
        iconView = findViewById(R.id.tab_item_icon_iv);
        TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.BottomTabItem);
        a.getResourceId(0, 0);
        float titleTextSize = a.getDimension(3, 0f);
        String title = a.getString(2);
        int iconResId = a.getResourceId(1, 0);
        a.recycle();
        if (titleTextSize != 0f) {
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, titleTextSize);
        }
        if (!TextUtils.isEmpty(title)) {
            titleView.setText(title);
        }
        if (iconResId != 0) {
            iconView.setImageResource(iconResId);
        }
    }

    public BottomTabItem(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);

    }

    public BottomTabItem(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(attrs);
    }


}
