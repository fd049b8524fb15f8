// Stand-in for MagicIndicator: a View drawing a line under the selected title of a CommonNavigator,
// sliding (and blending colours) between titles as the pager scrolls.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators;

import android.animation.ArgbEvaluator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.model.PositionData;

import java.util.Arrays;
import java.util.List;

public class LinePagerIndicator extends View implements IPagerIndicator {
    public static final int MODE_MATCH_EDGE = 0;   // line as wide as the title view
    public static final int MODE_WRAP_CONTENT = 1; // line as wide as the title's text

    private int mMode = MODE_MATCH_EDGE;
    private List<Integer> mColors;
    /**
     * The line height is fixed at 3dp here, with no setter. MagicIndicator's indicator lets the
     * height be set and also offers an exact-width mode, a corner radius and a Y offset.
     */
    private final float mLineHeight;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private List<PositionData> mPositionDataList;
    private int mPosition;
    private float mOffset;

    public LinePagerIndicator(Context context) {
        super(context);
        mLineHeight = 3 * context.getResources().getDisplayMetrics().density;
    }

    public void setMode(int mode) {
        mMode = mode;
        invalidate();
    }

    public void setColors(Integer... colors) {
        mColors = Arrays.asList(colors);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mPositionDataList == null || mPositionDataList.isEmpty()) {
            return;
        }
        int last = mPositionDataList.size() - 1;
        PositionData current = mPositionDataList.get(Math.min(mPosition, last));
        PositionData next = mPositionDataList.get(Math.min(mPosition + 1, last));
        float fromLeft = mMode == MODE_WRAP_CONTENT ? current.mContentLeft : current.mLeft;
        float fromRight = mMode == MODE_WRAP_CONTENT ? current.mContentRight : current.mRight;
        float toLeft = mMode == MODE_WRAP_CONTENT ? next.mContentLeft : next.mLeft;
        float toRight = mMode == MODE_WRAP_CONTENT ? next.mContentRight : next.mRight;
        if (mColors != null && !mColors.isEmpty()) {
            int from = mColors.get(mPosition % mColors.size());
            int to = mColors.get((mPosition + 1) % mColors.size());
            mPaint.setColor((Integer) new ArgbEvaluator().evaluate(mOffset, from, to));
        }
        canvas.drawRect(fromLeft + (toLeft - fromLeft) * mOffset, getHeight() - mLineHeight,
                fromRight + (toRight - fromRight) * mOffset, getHeight(), mPaint);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        mPosition = position;
        mOffset = positionOffset;
        invalidate();
    }

    @Override
    public void onPageSelected(int position) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPositionDataProvide(List<PositionData> dataList) {
        mPositionDataList = dataList;
        invalidate();
    }
}
