/*
 * Custom-drawn calendar that shows up to 28 days per page as four rows of seven, under a row of
 * weekday names, with a segmented line at the bottom marking the current page. setData derives the
 * day list and page count, picks the page holding today and redraws. onDraw paints the background,
 * the header, the indicator and then the current page, and the row drawing records which index is
 * today and preselects it once. Taps on the grid select a day and call the listener, while
 * horizontal swipes move between pages. Sizes come from the screen width, not from the measure
 * specs.
 */
package com.zalsafen.mirror.widget.calendar;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.zalsafen.mirror.R;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class MyCalendarView extends View {

    /**
     * Ratio of width to height for the drawing area: a 1080 px wide screen gives viewHeight 1080 /
     * 1.4 = 771 px.
     */
    private static final float ASPECT_RATIO = 1.4f;
    /**
     * Default header labels; initAttrs replaces them with the week_shorter string array.
     */
    private String[] weekNames = {"一", "二", "三", "四", "五", "六", "日"};


    private Paint weekPaint;
    private Paint dayPaint;
    private Paint bgPaint;
    private int viewWidth;
    private float textSize;
    /**
     * Shared scratch value, rewritten by the header and by each day cell before it draws.
     */
    private float textOffset;
    private float gridTop;
    /**
     * Index in days of the first cell on the displayed page. It is set while drawing and read by
     * onDayTapped, so tap indices follow the last page drawn.
     */
    private int pageStart = 0;
    /**
     * pageCount is the zero-based index of the last page, not a count: 30 days give 1 and 28 days
     * give 0.
     */
    private int pageCount, dayCount;
    private float cellWidth;
    private float cellHeight;
    private float density = getContext().getResources().getDisplayMetrics().density;
    private List<CalendarEntity> data;
    private List<CalendarEntity> days;
    private Bitmap selectedBitmap;
    private int bitmapSize;
    private int touchSlop;
    private float downX;
    private float downY;
    private float moveX;
    private float moveY;
    private Boolean touching = false;
    private int pageIndex = 0;
    private OnDateSelectListener clickListener;
    /**
     * todayIndex and selectedIndex are positions in the whole day list, not within the page; -1
     * means none.
     */
    private int todayIndex = -1;
    private int selectedIndex = -1;
    /**
     * Strip below the grid where the page indicator is drawn; it is included in the measured
     * height.
     */
    private float bottomPadding = 10 * density;
    private int viewHeight;
    /**
     * Largest movement in raw pixels, on each axis, for a gesture to still count as a tap.
     */
    private float moveThreshold = 10;
    private Paint linePaint;
    /**
     * Makes sure today is preselected only on the first draw that reaches it, so a later selection
     * by the user is not overwritten.
     */
    private Boolean firstToday = true;


    public MyCalendarView(Context context) {
        super(context);
        init(context);
    }

    public MyCalendarView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initAttrs(context, attrs);
    }

    public MyCalendarView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initWithAttrs(context, attrs, defStyleAttr);
    }


    private void init(Context context) {

    }

    private void initWithAttrs(Context context, AttributeSet attrs, int defStyleAttr) {

    }

    /**
     * Sets up the paints, cell sizes and touch slop from the screen width and the styled
     * attributes.
     */
    private void initAttrs(Context context, AttributeSet attrs) {
        // Because the view is clickable, super.onTouchEvent returns true, so the view keeps
        // receiving MOVE and UP after DOWN.
        setClickable(true);
        touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
        TypedArray attributes = context.obtainStyledAttributes(
                attrs, R.styleable.MyCalendarView
        );
        // Styleable index 0 sets the text size; the default is 15dp converted to pixels.
        textSize = attributes.getDimension(0, 15 * density);
        attributes.recycle();
        weekPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        weekPaint.setTextAlign(Paint.Align.CENTER);
        weekPaint.setColor(getResources().getColor(R.color.weekColor_normal));
        weekPaint.setTextSize(textSize);
        bgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        bgPaint.setColor(getResources().getColor(R.color.background_view));
        viewWidth = ScreenUtils2.getScreenWidth(context);
        viewHeight = (int) (viewWidth / ASPECT_RATIO);
        // Integer division: a width of 1080 px gives a cellWidth of 154, leaving 2 px unused at
        // the right.
        cellWidth = viewWidth / 7;
        // Header band height is twice the text size plus the height of the header text; the grid
        // rows start below it.
        gridTop = textSize * 2 + PaintUtils.getTextHeight(weekPaint);
        dayPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        dayPaint.setTextAlign(Paint.Align.CENTER);
        dayPaint.setTextSize(textSize);
        dayPaint.setColor(getResources().getColor(R.color.dayColor_deep));
        // The four rows of a page share the height left under the header.
        cellHeight = (viewHeight - gridTop) / 4;
        linePaint = new Paint();
        linePaint.setColor(getResources().getColor(R.color.colorGray_eeeeee));
        linePaint.setStrokeWidth(3 * density);
        weekNames = getResources().getStringArray(R.array.week_shorter);
    }

    /**
     * Draws page 0 starting from index 0 and resets pageStart so that taps map onto this page.
     */
    private void drawFirstPage(Canvas canvas) {
//        翻页记录初始化为0
        pageStart = 0;
//        绘制日历正文
//        当总天数不超过4行时，行数为总天数除7向上取整
        int rows = dayCount >= 28 ? 4 : (int) Math.ceil(new BigDecimal(dayCount / 7.0).doubleValue());
        for (int i = 0; i < rows; i++) {
            if (i == 0) {
                int num = days.size() > 7 ? 7 : days.size();
                drawRow(canvas, gridTop + i * cellHeight, 0, num);
            } else if (i == rows - 1) {
                // A short last row only occurs when all days fit on this page: 17 days give 17 % 7
                // = 3 cells. Past 28 days the fourth row is full.
                int tail = dayCount <= 28 && (dayCount % 7) != 0 ? (dayCount % 7) : 7;
                drawRow(canvas, gridTop + i * cellHeight, i * 7, tail);
            } else {
                drawRow(canvas, gridTop + i * cellHeight, i * 7, 7);
            }
        }
    }

    /**
     * Draws page pageIndex starting from index pageIndex * 28, with at most 28 cells. With 45 days
     * on page 1: pageStart 28, tail 17, and 3 rows of 7, 7 and 3 cells.
     */
    private void drawLaterPage(Canvas canvas) {
//        绘制日历正文
//        pageIndex=n时,pageStart=n*28
        pageStart = pageIndex * 28;
        int tail = Math.min(days.size() - pageStart, 28);
        int rows = (int) Math.ceil(new BigDecimal(tail / 7.0).doubleValue());
//        计算索引
//        经过计算,从该页起始日期的索引为pageStart
        for (int i = 0; i < rows; i++) {
            if (i == 0) {
                // When only one row is needed it holds every remaining cell, for example a single
                // row of 5 when 5 days are left.
                int num = rows == 1 ? tail : 7;
                drawRow(canvas, gridTop + i * cellHeight, pageStart, num);
            } else if (i == rows - 1) {
                int finalTail = tail % 7 != 0 ? (tail % 7) : 7;
                drawRow(canvas, gridTop + i * cellHeight, pageStart + i * 7, finalTail);
            } else {
                drawRow(canvas, gridTop + i * cellHeight, pageStart + i * 7, 7);
            }
        }
    }

    /**
     * Each label lands on its column center, since i * cellWidth + (cellWidth - firstWidth) / 2 +
     * firstWidth / 2 = i * cellWidth + cellWidth / 2, and weekPaint draws text centered on x. The
     * baseline centers the text vertically in the header band.
     */
    private void drawWeekNames(Canvas canvas) {
        //        居中修正,第一个文本居中后,计算出offset后用于其他文本的位置修正,防止文本长度不一造成绘制时候对齐不一致问题
        float firstWidth = PaintUtils.measureTextWidth(weekPaint, weekNames[0]);
        textOffset = (cellWidth - firstWidth) / 2.0f;
        for (int i = 0; i < weekNames.length; i++) {
            //                        (当前文本宽度 - 文本长度)/2 + 索引 * 列宽
            float baseline = PaintUtils.getTextBaseline(weekPaint, (gridTop / 2));
            canvas.drawText(weekNames[i], i * cellWidth + textOffset + firstWidth / 2.0f, baseline, weekPaint);
        }
    }

    /**
     * Nothing is drawn until setData has run. The indicator appears only when there is more than
     * one page, and the page branch decides whether pageStart is reset to 0 or derived from
     * pageIndex.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (data == null) {
            return;
        }

        drawBackground(canvas);

        drawWeekNames(canvas);

        if (pageCount > 0) {
            drawPageIndicator(canvas, pageIndex);
        }

        if (pageIndex == 0) {
            drawFirstPage(canvas);
        } else {
            drawLaterPage(canvas);
        }
    }



    /**
     * Ignores the measure specs. Width is the screen width and height is viewHeight plus the
     * bottom strip, for example 771 + 30 = 801 px at density 3.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        setMeasuredDimension(viewWidth, (int) (viewHeight + bottomPadding));
    }

    /**
     * Touches are only interpreted after setData; the result of the default handling is returned
     * in every case.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (data != null) {
            handleTouch(event);
        }
        return super.onTouchEvent(event);
    }

    public void setCalendarClickListener(OnDateSelectListener listener) {
        clickListener = listener;
    }


    /**
     * Replaces the data, recomputes days and page count, scales the completion mark and jumps to
     * the page holding today. For example, 56 days give 56 / 28 = 2, minus 1 because it divides
     * evenly, so pageCount is 1. An empty list gives -1, and the clamp below then sets pageIndex
     * to 0.
     */
    public void setData(List<CalendarEntity> entities) {
        data = new ArrayList<>();
        days = new ArrayList<>();
        data = entities;

        days = CalendarDateUtils.extractDays(data);
        dayCount = days.size();
        pageCount = dayCount / 28;
        if (dayCount % 28 == 0) {
            pageCount -= 1;
        }
        selectedBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.xuanzhong);
        // The mark is two thirds of the text size, for example 30 px for 45 px text. It is drawn
        // with its top-right corner at the top-right of the day's circle bounds.
        bitmapSize = (int) (textSize * 2 / 3);
        selectedBitmap = Bitmap.createScaledBitmap(selectedBitmap, bitmapSize, bitmapSize, true);

        // Opens on the page holding today. Position i + 1 = 30 gives page 1, 56 gives page 1, and
        // 57 gives page 2. With no match pageIndex keeps its value unless it is past the last page;
        // with several matches the last
        // one wins. Every date must be non-null.
        String today = CalendarDateUtils.today();
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i).getDate().equals(today)) {
                int number = i + 1;
                if (number <= 28) {
                    pageIndex = 0;
                } else if (number > 28) {
                    pageIndex = number / 28;
                    if (number % 28 == 0) {
                        pageIndex -= 1;
                    }
                }
            }

        }
        // Pulls a pageIndex left over from earlier data back inside the new range.
        if (pageIndex > pageCount) {
            pageIndex = Math.max(pageCount, 0);
        }
        invalidate();
    }


    /**
     * Draws numDays consecutive entries of days from index start, each centered in its column at
     * the row's vertical center. A today cell (types 4 to 6) shows the today string at two thirds
     * size and updates todayIndex, and the first such cell drawn also becomes the selection. The
     * text size set here stays on dayPaint for drawDay.
     */
    private void drawRow(Canvas canvas, float top, int start, int numDays) {
        float centerY = top + cellHeight / 2.0f;
        for (int col = 0; col < numDays; col++) {
            int dayIndex = start + col;
            // start + numDays must not pass days.size(); the page drawing methods size their rows
            // to keep to this.
            CalendarEntity entity = days.get(dayIndex);
            int type = entity.getType();
            String text;
            float width;
            float baseline;
            if (type == 4 || type == 5 || type == 6) {
                text = getContext().getString(R.string.calendar_today);
                todayIndex = dayIndex;
                if (firstToday) {
                    selectedIndex = todayIndex;
                    firstToday = false;
                }
                dayPaint.setTextSize(textSize * 2 / 3);
                width = PaintUtils.measureTextWidth(dayPaint, text);
                textOffset = (cellWidth - width) / 2.0f;
                baseline = PaintUtils.getTextBaseline(dayPaint, centerY);
            } else {
                text = entity.getDate();
                dayPaint.setTextSize(textSize);
                width = PaintUtils.measureTextWidth(dayPaint, text);
                textOffset = (cellWidth - width) / 2.0f;
                baseline = PaintUtils.getTextBaseline(dayPaint, centerY);
            }
            // This works out to col * cellWidth + cellWidth / 2, the column center, where dayPaint
            // draws its text centered.
            float center = col * cellWidth + textOffset + width / 2.0f;
            drawDay(entity, center, baseline, centerY, canvas, dayIndex);
        }
    }


    /**
     * Paints one cell according to its type, then overlays the selection. Circles have radius
     * textSize around the cell center, and types outside 1 to 8 draw no base content.
     */
    private void drawDay(CalendarEntity entity, float centerX, float baseline, float centerY,
                         Canvas canvas, int index) {
        dayPaint.setStyle(Paint.Style.FILL);
        switch (entity.getType()) {
            case 1:
//                无事件且超过今天
                dayPaint.setColor(getResources().getColor(R.color.dayColor_shallow));
                canvas.drawText(entity.getDate(), centerX, baseline, dayPaint);
                break;
            case 2:
//                有事件也超过今天
                dayPaint.setColor(getResources().getColor(R.color.background_normal));
                canvas.drawCircle(centerX, centerY, textSize, dayPaint);
                dayPaint.setColor(getResources().getColor(R.color.dayColor_normal));
                canvas.drawText(entity.getDate(), centerX, baseline, dayPaint);
//                事件完成标识
                canvas.drawBitmap(selectedBitmap, centerX + textSize - bitmapSize,
                        centerY - textSize, dayPaint);
                break;
            case 3:
//                其他
                dayPaint.setColor(getResources().getColor(R.color.background_normal));
                canvas.drawCircle(centerX, centerY, textSize, dayPaint);
                dayPaint.setColor(getResources().getColor(R.color.dayColor_normal));
                canvas.drawText(entity.getDate(), centerX, baseline, dayPaint);
                break;
            case 4:
            case 5:
            case 6:
//                无事件，有事件，有可补录事件的"今天"
                dayPaint.setColor(getResources().getColor(R.color.dayColor_today_finish));
                canvas.drawText(getContext().getString(R.string.calendar_today), centerX, baseline,
                        dayPaint);
                break;
            case 7:
//                今天以前的
                dayPaint.setColor(getResources().getColor(R.color.dayColor_deep));
                canvas.drawText(entity.getDate(), centerX, baseline, dayPaint);
                break;
            case 8:
//                有事件未完成
                dayPaint.setStyle(Paint.Style.STROKE);
                dayPaint.setColor(getResources().getColor(R.color.background_checked));
                canvas.drawCircle(centerX, centerY, textSize, dayPaint);
                dayPaint.setStyle(Paint.Style.FILL);
                dayPaint.setColor(getResources().getColor(R.color.dayColor_deep));
                canvas.drawText(entity.getDate(), centerX, baseline, dayPaint);
                break;
        }
        // The selected cell gets a filled circle over its base drawing and its text drawn again on
        // top; types 2 and 5 also get the completion mark back.
        if (selectedIndex == index) {
            dayPaint.setStyle(Paint.Style.FILL);
            dayPaint.setColor(getResources().getColor(R.color.background_checked));
            canvas.drawCircle(centerX, centerY, textSize, dayPaint);
//            事件日期不同时日期被覆盖
            if (selectedIndex == todayIndex) {
                dayPaint.setColor(getResources().getColor(R.color.dayColor_checked));
                canvas.drawText(getContext().getString(R.string.calendar_today), centerX, baseline,
                        dayPaint);
            } else {
                dayPaint.setColor(getResources().getColor(R.color.dayColor_checked));
                canvas.drawText(days.get(selectedIndex).getDate(), centerX, baseline, dayPaint);
            }
            if (days.get(selectedIndex).getType() == 2 || days.get(selectedIndex).getType() == 5) {
                canvas.drawBitmap(selectedBitmap, centerX + textSize - bitmapSize,
                        centerY - textSize, dayPaint);
            }
        }
    }

    private void drawBackground(Canvas canvas) {
        canvas.drawRect(0, 0, viewWidth, viewHeight + bottomPadding, bgPaint);
    }


    /**
     * Splits a 50dp line, centered in the bottom strip, into pageCount + 1 equal segments and
     * colors the current one. At density 3 with pageCount 1 the line is 150 px, in two segments of
     * 75 px.
     */
    private void drawPageIndicator(Canvas canvas, int currentPage) {
        float lineLength = 50 * density;
        float currentY = viewHeight + bottomPadding / 2;
        float startX = (viewWidth - lineLength) / 2;
        float unitLength = lineLength / (pageCount + 1);
        for (int i = 0; i < pageCount + 1; i++) {
            if (currentPage == i) {
                linePaint.setColor(getResources().getColor(R.color.background_checked));
                canvas.drawLine(startX + i * unitLength, currentY, startX + (i + 1) * unitLength,
                        currentY, linePaint);
            } else {
                linePaint.setColor(getResources().getColor(R.color.colorGray_eeeeee));
                canvas.drawLine(startX + i * unitLength, currentY, startX + (i + 1) * unitLength,
                        currentY, linePaint);
            }

        }

    }

    /**
     * DOWN stores the start point and arms the gesture only when it begins between the top edge
     * and viewHeight + 30. MOVE keeps the offset from that point. UP decides between a tap and a
     * page swipe.
     */
    private void handleTouch(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_UP:
                if (touching) {
                    // A tap must move at most moveThreshold on both axes, start inside the grid
                    // rows, and have a listener set.
                    if (Math.abs(moveX) <= moveThreshold && Math.abs(moveY) <= moveThreshold
                            && (downY > gridTop && downY < viewHeight) && clickListener != null) {
                        onDayTapped();
                    }
                    // moveX is downX - x, so a positive value means the finger moved left, which
                    // goes to the next page. The bound checks stop paging at the first and last
                    // pages.
                    if (moveX > touchSlop && pageIndex < pageCount) {
                        switchPage("左滑");
                    } else if (moveX < -touchSlop && pageIndex != 0) {
                        switchPage("右滑");
                    }
                }
                break;
            case MotionEvent.ACTION_DOWN:
                touching = false;
                downX = x;
                downY = y;
                moveX = 0.0f;
                moveY = 0.0f;
                if (downY > 0 && downY < viewHeight + 30) {
                    touching = true;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // A gesture with no MOVE events keeps moveX and moveY at 0 and counts as a tap.
                moveX = downX - x;
                moveY = downY - y;
                break;
            default:
        }
    }

    /**
     * Maps the down point to a cell and accepts it only within textSize of the cell center on both
     * axes. Example: with cellWidth 154 and textSize 45, downX 200 gives col 1 and center 231, so
     * x from 186 to 276 is accepted.
     */
    private void onDayTapped() {
        int col = (int) (downX / cellWidth);
        int row = (int) ((downY - gridTop) / cellHeight);
//        当前点击点
        float clickX = cellWidth * col + cellWidth / 2.0f;
        float clickY = row * cellHeight + cellHeight / 2.0f + gridTop;
        if (downY < (clickY - textSize) || downY > (clickY + textSize)) {
            return;
        }
        if (downX < (clickX - textSize) || downX > (clickX + textSize)) {
            return;
        }
//        当前点击索引,对应到日期
        int index;
        if (pageIndex == 0) {
            index = row * 7 + col;
        } else {
            // pageStart comes from the last draw, so this gives an index into the whole list.
            index = pageStart + row * 7 + col;
        }
//        最后一个空格时需要判断
        if (index < 0 || index >= data.size()) {
            return;
        }
//        防抖
        if (selectedIndex == index) {
            return;
        }
//        过去无事件不绘制选中
        if (data.get(index).getType() == 1) {
            return;
        }
//        当前选中索引
        selectedIndex = index;
        // Reports the date string, type and absolute index, then redraws to move the highlight.
        clickListener.onDateSelected(data.get(index).getDate(), data.get(index).getType(), index);
        invalidate();
    }


    /**
     * Moves one page in the direction named by the key; the caller checks the bounds first. An
     * unknown key only redraws.
     */
    private void switchPage(String action) {
        switch (action) {
            case "左滑":
                pageIndex += 1;
                break;
            case "右滑":
                pageIndex -= 1;
                break;
            default:
        }
        invalidate();
    }

    // Click listeners are ignored; taps are handled in onTouchEvent.
    @Override
    public void setOnClickListener(@Nullable View.OnClickListener listener) {
    }

}
