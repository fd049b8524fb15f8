/*
 * Callback that receives a chosen date string with its position and offset.
 */
package com.zalsafen.mirror.widget.calendar;

public interface OnDateSelectListener {

	void onDateSelected(String date, int position, int offset);

}
