/*
 * Measures text using the Paint's current font metrics.
 */
package com.zalsafen.mirror.widget.calendar;

import android.graphics.Paint;

public class PaintUtils {

	/**
	 * 通过Paint 获取文本的长度
	 */
	public static float measureTextWidth(Paint paint, String text) {
		return paint.measureText(text);
	}

	public static float getTextHeight(Paint paint) {
		Paint.FontMetrics metrics = paint.getFontMetrics();
		// Returns half of the full font height, measured from top to bottom.
		return (metrics.bottom - metrics.top) / 2;
	}

	public static float getTextBaseline(Paint paint, float centerY) {
		Paint.FontMetrics metrics = paint.getFontMetrics();
		// Places the baseline so the middle of the glyph box sits on centerY. top is negative:
		// with top -30 and bottom 10, the baseline is centerY + 10.
		return centerY - (metrics.bottom + metrics.top) / 2;
	}

}
