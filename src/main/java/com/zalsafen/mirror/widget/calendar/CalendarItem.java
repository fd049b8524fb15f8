/*
 * Wraps one cell of the date grid for a multi-type adapter: a month header built with a label
 * string, or a day or blank cell built with a CalendarEntity. getItemType reports TYPE_HEADER for
 * headers and TYPE_DAY for everything else, so blank cells share the day view type and differ only
 * through getType.
 */
package com.zalsafen.mirror.widget.calendar;

import base.http.api.ApiError;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class CalendarItem extends ApiError implements MultiItemEntity {

	public static final int TYPE_HEADER = 2;
	public static final int TYPE_DAY = 1;
	public static final int TYPE_EMPTY = 3;

	private int type;

	private CalendarEntity entity;

	private String header;

	public CalendarItem(int type, CalendarEntity entity) {
		this.type = type;
		this.entity = entity;
	}

	public CalendarItem(int type, String header) {
		this.type = type;
		this.header = header;
	}

	public void setEntity(CalendarEntity entity) {
		this.entity = entity;
	}

	public CalendarEntity getEntity() {
		return entity;
	}

	public String getHeader() {
		return header;
	}

	/**
	 *
	 * @return 1 表示日期
	 *          2 表示 header
	 */
	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public void setHeader(String date) {
		this.header = date;
	}


	@Override
	public int getItemType() {

		return type == TYPE_HEADER ? TYPE_HEADER : TYPE_DAY;
	}
}
