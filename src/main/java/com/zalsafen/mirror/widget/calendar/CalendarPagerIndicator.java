/*
 * Centered horizontal row of icons, one ImageView per ViewPager page, with the current page shown
 * using the selected drawable. bindViewPager stores the pager, rebuilds the row on each page
 * selection and draws it once for page 0. refresh redraws from the stored pager, again for page 0.
 * The icon drawables come from layout attributes when these are given, and from bundled defaults
 * otherwise.
 */
package com.zalsafen.mirror.widget.calendar;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.blankj.utilcode.util.SizeUtils;
import com.zalsafen.mirror.R;

public class CalendarPagerIndicator extends LinearLayout {

    private ViewPager pager;
    private Context context;
    private int selectedIcon = R.drawable.bg_calendar_indicator_selected_status;
    private int unselectedIcon = R.drawable.bg_calendar_indicator_unselected_status;

    /**
     * Without attributes both icons are the bundled drawables.
     */
    public CalendarPagerIndicator(Context context) {
        super(context);
        init(null, context);
    }

    /**
     * Shared by all constructors. Styleable indices 0 and 1 hold the selected and unselected
     * drawables, and each falls back to its default when the attribute is absent. The TypedArray
     * is recycled right after reading.
     */
    private void init(AttributeSet attrs, Context context) {
        this.context = context;
        setGravity(Gravity.CENTER);
        setOrientation(HORIZONTAL);
        if (attrs != null) {
            TypedArray activation = getContext().obtainStyledAttributes(
                    attrs,
                    R.styleable.CalendarPagerIndicator
            );
            selectedIcon = activation.getResourceId(
                    0, R.drawable.bg_calendar_indicator_selected_status
            );
            unselectedIcon = activation.getResourceId(
                    1, R.drawable.bg_calendar_indicator_unselected_status
            );
            activation.recycle();
        }
    }


    public CalendarPagerIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs, context);
    }

    public CalendarPagerIndicator(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(attrs, context);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public CalendarPagerIndicator(Context context, AttributeSet attrs, int defStyleAttr,
                                  int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(attrs, context);
    }

    /**
     * The pager must already have its adapter, because the initial draw and every selection read
     * getAdapter().getCount(). Calling this twice registers a second listener.
     */
    public void bindViewPager(ViewPager viewPager) {
        pager = viewPager;
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageScrolled(int pos, float posOffset, int posOffsetPx) {
            }

            @Override
            public void onPageSelected(int pos) {
                updateIndicators(pos, viewPager.getAdapter().getCount());
            }
        });
        updateIndicators(0, viewPager.getAdapter().getCount());
    }


    /**
     * Only valid after bindViewPager has stored pager. It always marks page 0 as selected,
     * whatever page is showing.
     */
    public void refresh() {
        updateIndicators(0, pager.getAdapter().getCount());
    }


    /**
     * Rebuilds the row from scratch on each call instead of updating icons in place. A curPos
     * outside 0..size-1 leaves every icon unselected, and size 0 leaves the row empty.
     */
    public void updateIndicators(int curPos, int size) {
        removeAllViews();
        for (int pos = 0; pos < size; pos++) {
            ImageView imageView = new ImageView(context);
            // 4dp on each side gives 8dp between neighbouring icons.
            imageView.setPadding(
                    SizeUtils.dp2px(4f),
                    0,
                    SizeUtils.dp2px(4f),
                    0);
            addView(imageView);

            if (pos == curPos) {
                imageView.setImageResource(selectedIcon);
            } else {
                imageView.setImageResource(unselectedIcon);
            }
        }
    }


}
