/*
 * A horizontally scrolling tab strip: string labels become text tabs in an inner LinearLayout, and
 * a separate anchor view slides by left margin to mark the selected tab. addViews fills the row
 * and calls calc, which waits for layout, measures each tab into a Position array and wires tab
 * clicks. A tap or selectPosition goes through doAnims, which restyles the tabs and animates the
 * anchor from the current tab's pivot to the target's. positions, mCurrIndex and the anchor's
 * layout params are the shared state, so selection works only after calc's posted work has run.
 */
package com.lib.common.widget;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.DecelerateInterpolator;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lib.common.R;

import java.util.List;

public class IindicatorX extends HorizontalScrollView {

    /**
     * Inflated from indicator_layouts in init; holds the tabs in order, each with a view id equal
     * to its index.
     */
    private LinearLayout mContentLayout;
    /**
     * The sliding marker; its leftMargin is driven from the tabs' pivotX values.
     */
    private View mAchorView;


    /**
     * Horizontal geometry of one tab in pixels from the row's left edge: start and end bound the
     * tab, and pivotX is the left margin that centres the anchor under it.
     */
    public class Position {

        int start;
        int end;
        int index;
        int width;
        int pivotX;
        View anchor;

        @Override
        public String toString() {
            return "Position{" +
                    "start=" + start +
                    ", end=" + end +
                    ", index=" + index +
                    ", width=" + width +
                    ", pivotX=" + pivotX +
                    '}';
        }
    }

    public IindicatorX(Context context) {
        super(context);
        init(context);
    }

    public IindicatorX(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);

    }

    /**
     * Replaces all tabs and resets the selection to the first; null input leaves the strip
     * unchanged. Each tab gets id i, so the id later serves as its index. Padding is 15dp on the
     * sides, 10dp on top and half that at the bottom.
     */
    public IindicatorX addViews(String... data) {
        if (data != null) {
            mContentLayout.removeAllViews();
            mCurrIndex = 0;
            for (int i = 0; i < data.length; i++) {
                ITextView c = new ITextView(getContext());
                int x = dip2px(15);
                int y = dip2px(10);
                c.setPadding(x, y, x, y / 2);
                c.setText(data[i]);
                c.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
                c.setId(i);
                mContentLayout.addView(c);
            }
            // calc posts its work, so the new positions exist only after the next layout.
            calc();
        }
        return this;
    }

    public void addViews(List<String> datas) {
        if (datas != null) {
            addViews(datas.toArray(new String[datas.size()]));
        }
    }

    public void bindData(List<String> datas) {
        addViews(datas);
    }

    public IindicatorX(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public IindicatorX(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    /**
     * Built by calc; it stays null until that posted work first runs, so doAnims has nothing to
     * read before then.
     */
    public Position[] positions;

    /**
     * Tab view that remembers its first measured width, so later text-size changes do not change
     * the tab's width.
     */
    public class ITextView extends AppCompatTextView {

        public int originWidth;

        public ITextView(Context context) {
            super(context);
        }

        public ITextView(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        public ITextView(Context context, AttributeSet attrs, int defStyleAttr) {
            super(context, attrs, defStyleAttr);
        }

        /**
         * When false, reset leaves the width free to follow the text.
         */
        public boolean keep = true;

        /**
         * Pins the width to originWidth and centres the text; does nothing until calc has stored a
         * width, or while the view has no layout params.
         */
        public ITextView reset() {
            if (originWidth != 0 && keep) {
                ViewGroup.LayoutParams lp = getLayoutParams();
                if (lp != null) {
                    lp.width = originWidth;
                    setGravity(Gravity.CENTER);
                    setLayoutParams(lp);
                }
            }
            return this;
        }
    }

    public void calc() {
        // Posted to the content layout so it runs after a layout pass, when the children have
        // measured widths; run directly after addViews, the widths would still be zero.
        mContentLayout.post(new Runnable() {
            @Override
            public void run() {
                int desWidth = getMeasuredWidth();
                int anchorWidth = mAchorView.getMeasuredWidth();
                System.out.println("|||" + anchorWidth);
                int sub = mContentLayout.getChildCount();
                // An empty row leaves an empty array and stops here, before positions[0] is read
                // below.
                positions = new Position[sub];
                if (sub == 0) return;
                for (int i = 0; i < sub; i++) {
                    View child = mContentLayout.getChildAt(i);
                    int subWidth = child.getMeasuredWidth();
                    Position position = new Position();
                    position.width = subWidth;
                    position.index = i;
                    positions[i] = position;
                    // The width is captured while every tab is still at its 15sp starting size;
                    // reset later pins each tab to it.
                    if (child instanceof ITextView) {
                        ((ITextView) child).originWidth = subWidth;
                    }
                    child.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The selection moves in both branches; the callback only adds a
                            // report of the clicked tab's id.
                            if (mClickCallback != null) {
                                logical(v);
                                mClickCallback.doCallback(v.getId());
                            } else {
                                logical(v);
                            }
                        }
                    });
                }
                // Fills start, end and pivotX for every tab, from the last index down.
                layoutPositions(positions.length - 1, positions, anchorWidth);
                System.out.println("measuredWidth:" + desWidth);
                System.out.println("end:" + positions[positions.length - 1].end);
                // With centerShow set and tabs narrower than the view, left padding centres the
                // row. For example, view 1080 and end 800 give padding 140. The anchor moves to
                // the first tab by margin in either case.
                if (desWidth > positions[positions.length - 1].end && centerShow) {
                    int pl = (desWidth - positions[positions.length - 1].end) / 2;
                    setPadding(pl, 0, 0, 0);
                }
                // Expects the anchor's parent to give it margin params; places the anchor under
                // the first tab.
                ViewGroup.MarginLayoutParams lp = (MarginLayoutParams) mAchorView.getLayoutParams();
                lp.leftMargin = positions[0].pivotX;
                mAchorView.setLayoutParams(lp);
            }
        });
    }

    private void doAnims(final int desIndex) {
        // Re-selecting the current tab neither restyles nor animates.
        if (desIndex == mCurrIndex) return;
        int sub = mContentLayout.getChildCount();
        // First shrinks every tab to 13sp grey and pins its width, so the row keeps its measured
        // geometry and the stored pivots stay valid.
        for (int i = 0; i < sub; i++) {
            View view = mContentLayout.getChildAt(i);
            if (view instanceof ITextView) {
                ITextView tv = (ITextView) view;
                tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
                tv.setTextColor(getContext().getResources().getColor(R.color.color_7b7b7b));
                tv.reset();
            }
        }
        // Then enlarges and darkens only the target; the animation below reads
        // positions[desIndex], so the index must be in range.
        for (int i = 0; i < sub; i++) {
            View view = mContentLayout.getChildAt(i);
            if (view instanceof TextView) {
                TextView tv = (TextView) view;
                if (desIndex == i) {
                    tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
                    tv.setTextColor(getContext().getResources().getColor(R.color.color_262626));
                    break;
                }
            }
        }
        // Slides from the current tab's pivot to the target's over 600 ms, slowing toward the end,
        // by rewriting the anchor's leftMargin on each frame.
        ValueAnimator valueAnimator = ValueAnimator.ofInt(positions[mCurrIndex].pivotX, positions[desIndex].pivotX);
        valueAnimator.setDuration(600);
        final ViewGroup.MarginLayoutParams lp = (MarginLayoutParams) mAchorView.getLayoutParams();
        valueAnimator.setInterpolator(new DecelerateInterpolator());
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int x = (int) animation.getAnimatedValue();
                System.out.println("---->>>" + x);
                lp.leftMargin = x;
                mAchorView.setLayoutParams(lp);
            }
        });

        valueAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {

            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        valueAnimator.start();
        // Updated when the animation starts, not when it ends, so the next selection animates from
        // this target's pivot.
        mCurrIndex = desIndex;
    }

    /**
     * Recursively fills positions[index], then each lower index. end is the sum of widths 0..index
     * added onto the field, so it must be 0 on entry, as it is for the new Positions that calc
     * makes. Example: widths 100 and 120 with a 20-pixel anchor give tab 1 end 220, start 100 and
     * pivotX 100 + (120 - 20) / 2 = 150, and tab 0 end 100, start 0 and pivotX 40. Recursion depth
     * equals the tab count.
     */
    public void layoutPositions(int index, Position[] positions, int anchorWidth) {
        if (index >= 0 && index < positions.length) {
            for (int i = 0; i <= index; i++) {
                positions[index].end += positions[i].width;
            }
            positions[index].start = positions[index].end - positions[index].width;
            positions[index].pivotX = positions[index].start + ((positions[index].width - anchorWidth) / 2);
            layoutPositions(index - 1, positions, anchorWidth);
        } else {
            for (Position p : positions) {
                System.out.println(p);
            }
        }
    }

    /**
     * Same rounding as the dialog helper: dp times density plus 0.5, truncated.
     */
    public int dip2px(float dpValue) {
        float scale = getContext().getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * Inflates the strip's layout into this view and finds both children; every constructor calls
     * it, so the fields exist before any other method runs.
     */
    public void init(Context context) {
        View.inflate(context, R.layout.indicator_layouts, this);
        mContentLayout = (LinearLayout) findViewById(R.id.content_layout);
        mAchorView = findViewById(R.id.achor_view);
        mAchorView.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.shape_ffce00_r2));

    }

    /**
     * Read only inside calc's posted work, so it must be set before that runs.
     */
    public boolean centerShow = false;

    /**
     * Returns the full display width in pixels, independent of this view's own width.
     */
    public int screenWidth() {
        WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics display = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(display);
        return display.widthPixels;
    }


    public interface ClickCallback {
        void doCallback(int id);
    }

    /**
     * The last requested index; doAnims compares against mCurrIndex, not this.
     */
    public int mDesIndex;
    public int mCurrIndex = 0;

    /**
     * The index must be within the tab range and positions must already be built; nothing here
     * checks either.
     */
    public void selectPosition(int index) {
        mDesIndex = index;
        doAnims(mDesIndex);

    }

    /**
     * Uses the tab's id, which addViews set to its index.
     */
    private void logical(View view) {
        mDesIndex = view.getId();
        doAnims(mDesIndex);

    }

    /**
     * Optional; with it null, taps still change the selection.
     */
    public ClickCallback mClickCallback;

    public void setOnItemClickListener(ClickCallback callback) {
        mClickCallback = callback;
    }

}
