/*
 * Static view helpers: compound drawables by resource id, keeping a view above the soft keyboard,
 * appending measured text beside a bitmap, colouring or linking the first match of a substring,
 * screen position lookup and rendering a view to a bitmap. The methods share no state.
 * appendTextToBitmap depends on measureTextWidth for its canvas width.
 */
package com.lib.utils.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.TextView;

public class ViewUtils {
    /**
     * Passing 0 for the other sides clears any drawables already set on them.
     */
    public static void setLeftDrawable(Context context, TextView textView, int drawableLeft) {
        setCompoundDrawables(context, textView, drawableLeft, 0, 0, 0);
    }

    public static void setRightDrawable(Context context, TextView textView, int drawableRight) {
        setCompoundDrawables(context, textView, 0, 0, drawableRight, 0);
    }

    /**
     * 设置四周图片
     */
    public static void setCompoundDrawables(Context context, TextView textView, int drawableLeft, int drawableTop, int drawableRight, int drawableBottom) {
        Drawable left = null;
        Drawable top = null;
        Drawable right = null;
        Drawable bottom = null;

        // Ids of 0 or below leave that side null. Bounds are set by hand because
        // setCompoundDrawables, unlike the intrinsic-bounds variant, draws each drawable only at
        // bounds already set on it.
        if (drawableLeft > 0) {
            left = context.getResources().getDrawable(drawableLeft);
            left.setBounds(0, 0, left.getMinimumWidth(), left.getMinimumHeight());
        }

        if (drawableTop > 0) {
            top = context.getResources().getDrawable(drawableTop);
            top.setBounds(0, 0, top.getMinimumWidth(), top.getMinimumHeight());
        }

        if (drawableRight > 0) {
            right = context.getResources().getDrawable(drawableRight);
            right.setBounds(0, 0, right.getMinimumWidth(), right.getMinimumHeight());
        }

        if (drawableBottom > 0) {
            bottom = context.getResources().getDrawable(drawableBottom);
            bottom.setBounds(0, 0, bottom.getMinimumWidth(), bottom.getMinimumHeight());
        }

        textView.setCompoundDrawables(left, top, right, bottom);
    }

    /**
     * 当键盘弹出隐藏的时候会 调用此方法称之为全局焦点的改变。
     *
     * @param root     最外层的布局，需要调整的布局
     * @param bottomId 需要显示在键盘上方的控件
     */
    public static void keepViewAboveKeyboard(final View root, final View bottomId) {
        // Each call registers another listener that is never removed, and it runs on every global
        // layout pass of root.
        root.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The hidden height is the root view's height minus the bottom of the visible
                // frame. A 2000 px root with a frame ending at 1100 hides 900 px, above the 100 px
                // threshold, so the keyboard counts as open.
                Rect rect = new Rect();
                //获取root在窗体的可视区域
                root.getWindowVisibleDisplayFrame(rect);
                //获取root在窗体的不可视区域高度(被其他View遮挡的区域高度)
                int rootInvisibleHeight = root.getRootView().getHeight() - rect.bottom;
                //若不可视区域高度大于100，则键盘显示
                if (rootInvisibleHeight > 100) {
                    //获取scrollToView在窗体的坐标,location[0]为x坐标，location[1]为y坐标
                    int[] location = new int[2];
                    bottomId.getLocationInWindow(location);
                    //计算root滚动高度，使scrollToView在可见区域的底部
                    int scrollHeight = Math.max(0, (location[1] + bottomId.getHeight()) - rect.bottom);
                    // Scrolls by how far bottomId's lower edge sits below the visible area. A top
                    // at 1500, height 120 and rect.bottom 1100 give 520. A view already above the
                    // edge yields no scroll.
                    root.scrollTo(0, scrollHeight);
                } else {
                    //键盘隐藏
                    root.scrollTo(0, 0);
                }
            }
        });

    }

    /**
     * Callbacks for a picker: click and dismiss events, plus onSelected with three chosen
     * positions and a status value.
     */
    public interface PickerListener {
        void onClick(View v);

        void onDismiss();

        void onSelected(int provincePosition, int cityPosition, int countyPosition, long selectStatus);
    }


    /**
     * 在bitmap右侧拼接文字
     *
     * @param bitmap    原图
     * @param text      要拼接的文字
     * @param textSize  文字大小
     * @param textColor 文字颜色
     * @param padding   原图与文字的间距
     */
    public static Bitmap appendTextToBitmap(Bitmap bitmap, String text, int textSize, int textColor, int padding) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTextSize(textSize);
        int textWidth = measureTextWidth(paint, text);
        Rect rect = new Rect();
        // h is measured from the first character of a fixed sample string. It serves as the text
        // height for both the canvas size and the vertical centring.
        paint.getTextBounds("哈哈", 0, 1, rect);
        int h = rect.height();
        //新建一个能容纳原图和文字的画布
        int bitmapWidth = bitmap.getWidth() + textWidth + padding * 2;
        int bitmapHeight = (bitmap.getHeight() > h) ? bitmap.getHeight() : h;
        Bitmap dstBitmap = Bitmap.createBitmap(bitmapWidth, bitmapHeight, Bitmap.Config.ARGB_8888);
        //初始化画布并贴上底图
        Canvas canvas = new Canvas(dstBitmap);
        Paint paint2 = new Paint();

        // The image sits at x = padding and the text starts at the image width plus two paddings.
        // A 100 px image with 60 px of text and padding 8 fills a 176 px canvas, with no space to
        // the right of the text.
        canvas.drawBitmap(bitmap, padding, 0, paint2);
        //在原图右侧贴上文字，垂直居中
        paint2.setColor(textColor);
        paint2.setTextSize(textSize);
        // A baseline at (height + h) / 2 centres a glyph of height h. A 100 px canvas with h of 30
        // puts the baseline at 65 and the glyph's top near 35.
        canvas.drawText(text, bitmap.getWidth() + padding * 2, (dstBitmap.getHeight() + h) / 2, paint2);
        canvas.save();
        canvas.restore();
        return dstBitmap;
    }

    /**
     * 得到文本的长度
     *
     */
    public static int measureTextWidth(Paint paint, String str) {
        // Each character's width is rounded up before summing, so two 10.2 px characters give 22
        // rather than 20.4. Null or empty text yields 0.
        int iRet = 0;
        if (str != null && str.length() > 0) {
            int len = str.length();
            float[] widths = new float[len];
            paint.getTextWidths(str, widths);
            for (int j = 0; j < len; j++) {
                iRet += (int) Math.ceil(widths[j]);
            }
        }
        return iRet;
    }

    /**
     * 将某文字高亮显示
     *
     * @param color 高亮颜色
     */
    public static void highlightText(TextView textView, String str, int color) {
        if (textView == null) {
            return;
        }
        String text = textView.getText().toString();
        if (TextUtils.isEmpty(text)) {
            return;
        }
        if (TextUtils.isEmpty(str)) {
            return;
        }
        if (text.indexOf(str) == -1) {
            return;
        }
        // Only the first occurrence is coloured. The builder starts from getText(), so spans
        // already on the text are kept.
        SpannableStringBuilder spannableString = new SpannableStringBuilder(textView.getText());
        ForegroundColorSpan redColorSpan = new ForegroundColorSpan(color);
        // With exclusive-exclusive flags, text later inserted at either end of the match does not
        // take the colour.
        spannableString.setSpan(redColorSpan, text.indexOf(str), text.indexOf(str) + str.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(spannableString);
    }

    /**
     * 当改变字符串某个位置点击后文字的颜色，单点击触发事件
     */
    public static void setClickableSpan(TextView textView, String str, int color, View.OnClickListener clickListener) {
        if (textView == null) {
            return;
        }
        String text = textView.getText().toString();
        if (TextUtils.isEmpty(text)) {
            return;
        }
        if (TextUtils.isEmpty(str)) {
            return;
        }
        if (text.indexOf(str) == -1) {
            return;
        }
        SpannableStringBuilder spannableString = new SpannableStringBuilder(textView.getText());
        ClickableSpan span = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                if (null != clickListener) {
                    clickListener.onClick(widget);
                }
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setColor(color);
                ds.setUnderlineText(false);
            }
        };
        // The inclusive start lets text inserted just before the match join the clickable span.
        spannableString.setSpan(span, text.indexOf(str), text.indexOf(str) + str.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        textView.setText(spannableString);
        // Without LinkMovementMethod the TextView does not route touches to the ClickableSpan, so
        // onClick would not run.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        //解决文字有背景颜色
        textView.setHighlightColor(textView.getContext().getResources().getColor(android.R.color.transparent));
    }

    /**
     * Returns {0, 0} when the view is null or the lookup throws, which callers cannot tell apart
     * from a view at the screen origin.
     */
    public static int[] getScreenLocation(Context context, View view) {
        int[] location = new int[2];
        if (view != null) {
            try {
                view.getLocationOnScreen(location);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return location;
    }

    /**
     * 截屏view为图片，其优点是不限制屏幕显示区域内，另外其实也不需要view是可见的
     */
    public static Bitmap captureView(View v) {
        Bitmap bitmap = null;
        if (v == null) {
            return null;
        }
        try {
            int width = v.getWidth();
            int height = v.getHeight();
            // A view with a size is drawn straight into a new bitmap. RGB_565 has no alpha
            // channel, so transparent areas come out opaque.
            if (width > 0 && height > 0) {
                bitmap = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.RGB_565);
                Canvas canvas = new Canvas(bitmap);
                // Shifting by the negative scroll offsets puts the currently scrolled-to content
                // at the bitmap's origin.
                canvas.translate(-v.getScrollX(), -v.getScrollY());
                v.draw(canvas);
            } else {
                // With zero width or height, the drawing cache is used instead. Caching stays
                // enabled afterwards, and the returned bitmap is the view's own cache bitmap.
                v.setDrawingCacheEnabled(true);
                v.buildDrawingCache();
                bitmap = v.getDrawingCache();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Null when v is null or an exception is caught before any bitmap is assigned.
        return bitmap;
    }


}
