/*
 * Holds one calendar entry: a date string, read elsewhere as yyyy-MM-dd, and an integer type that
 * is carried unchanged into derived entries.
 */
package com.zalsafen.mirror.widget.calendar;

import base.http.api.ApiError;

public class CalendarEntity  extends ApiError {

	private String date;
	private int type;

	public CalendarEntity(String date, int type) {
		this.date = date;
		this.type = type;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public String getDate() {
		return date;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}
}
