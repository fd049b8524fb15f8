/*
 * Shows a calendar as two stacked grids: a row of seven weekday labels, Monday first, above a date
 * grid 184dp high. Construction requires a FragmentActivity context, creates both RecyclerViews,
 * then binds the adapters and gives the date grid a seven-column layout in which month headers
 * fill a whole row. setData turns ascending yyyy-MM-dd entries into cells and adds blank cells so
 * each day lands in its weekday column. Parents registered through addParentGroup are told to stop
 * intercepting touches whenever the date grid signals it, so the grid keeps the gesture inside
 * them.
 */
package com.zalsafen.mirror.widget.calendar;

import android.content.Context;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.blankj.utilcode.util.SizeUtils;
import com.zalsafen.mirror.widget.calendar.adapter.CalendarDataAdapter;
import com.zalsafen.mirror.widget.calendar.adapter.CalendarWeekAdapter;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

public class PlanCalendarView extends LinearLayout {

	/**
	 * Header labels, Monday first, matching the column padding that setData computes.
	 */
	private String[] weekDayNames = new String[] {"一","二","三","四","五","六","日"};
	private RecyclerView weekRecycler;
	private MyRecyclerView dataRecycler;
	private List<ViewGroup> parentGroups = new ArrayList<>();

	private CalendarWeekAdapter weekAdapter;
	private CalendarDataAdapter dataAdapter;
	private List<CalendarEntity> entities;
	/**
	 * Index in the cell list of the last month header that setData inserted.
	 */
	private int headerPosition = 0;
	/**
	 * Set when any setData call meets a month change; nothing here clears it.
	 */
	private boolean hasMultiMonth = false;

	public PlanCalendarView(Context context) {
		this(context, null);
	}

	public PlanCalendarView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public PlanCalendarView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init(context);
	}

	@RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
	public PlanCalendarView(Context context, AttributeSet attrs, int defStyleAttr,
                            int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);
		init(context);
	}

	private void init(Context context) {
		// Any other context throws here, before any child view is created.
		if (!(context instanceof FragmentActivity)) {
			throw new RuntimeException("context 对象必须为fragmentActivity");
		}
		//初始化本身
		setGravity(Gravity.CENTER);
		setOrientation(LinearLayout.VERTICAL);

		initRecyclerViews(context);
		initAdapters(context);

	}

	private void initRecyclerViews(Context context) {
		weekRecycler = new RecyclerView(context);
		weekRecycler.setHasFixedSize(true);
		weekRecycler.setLayoutManager(new GridLayoutManager(context, 7));
		LayoutParams param1 = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		addView(weekRecycler, param1);

		dataRecycler= new MyRecyclerView(context);
		dataRecycler.setId(dataRecycler.hashCode());
		LayoutParams param2 = new LayoutParams(LayoutParams.MATCH_PARENT, SizeUtils.dp2px(184));
		addView(dataRecycler, param2);

		dataRecycler.setCallback(new MyRecyclerView.OnInterceptListener() {
			@Override
			public void onIntercept() {
				// Every registered parent is asked not to intercept the current touch sequence;
				// null entries are skipped.
				for (ViewGroup parent : parentGroups) {
					if (parent != null) {
						parent.requestDisallowInterceptTouchEvent(true);
					}
				}
			}
		});
	}

	/**
	 * Duplicates and nulls are accepted as given.
	 */
	public void addParentGroup(ViewGroup parent) {
		parentGroups.add(parent);
	}

	private void initAdapters(Context context) {
		weekAdapter = new CalendarWeekAdapter();
		weekAdapter.bindToRecyclerView(weekRecycler);
		dataAdapter = new CalendarDataAdapter();
		dataAdapter.bindToRecyclerView(dataRecycler);
		weekAdapter.setNewData(Arrays.asList(weekDayNames));

		// The date grid's layout manager is set here rather than in initRecyclerViews because the
		// span lookup needs dataAdapter, which exists only once this method has created it.
		GridLayoutManager lm = new GridLayoutManager(getContext(), 7);
		lm.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
			@Override
			public int getSpanSize(int position) {
				int index = dataAdapter.getItemViewType(position);
				// View type 2 is TYPE_HEADER's value, so a month header spans all 7 columns while
				// day and blank cells take one column each.
				return index == 2 ? lm.getSpanCount() : 1;
			}
		});
		dataRecycler.setLayoutManager(lm);
	}

	/**
	 * Dates must be "yyyy-MM-dd" and in ascending order. A header and padding are inserted where
	 * the month differs from the previous entry; the first month gets its padding but no header.
	 * An empty list clears the grid, and a null list throws.
	 */
	public void setData(List<CalendarEntity> entities) {

		this.entities = new ArrayList<>();
		List<CalendarItem> drawList = new ArrayList<>();
		this.entities = entities;
		if (entities.size() > 0) {
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
			String s = entities.get(0).getDate();
			// The month is read between the first and last '-' and combined with the year. A middle segment "03" parses to 3.
			int firstMonth = Integer.parseInt(s.substring(0, s.indexOf("-"))) * 12 + Integer.parseInt(s.substring(s.indexOf("-") + 1, s.lastIndexOf("-")));
			int lastMonth = firstMonth;
			Calendar calendar = Calendar.getInstance();
			try {
				// the first month starts in its own weekday column too (Monday 0 to Sunday 6)
				calendar.setTime(sdf.parse(s));
				// A Wednesday (DAY_OF_WEEK 4) gives (4+5)%7 = 2 blank cells.
				for (int i = 0; i < (calendar.get(Calendar.DAY_OF_WEEK) + 5) % 7; i++) {
					drawList.add(new CalendarItem(CalendarItem.TYPE_EMPTY, entities.get(0)));
				}
			} catch (ParseException e) {
				e.printStackTrace();
			}

			// Iterates the caller's own list, since this.entities now refers to it.
			for (CalendarEntity item : this.entities) {

				String date = item.getDate();
				int currentMonth = Integer.parseInt(date.substring(0, date.indexOf("-"))) * 12 + Integer.parseInt(date.substring(date.indexOf("-") + 1, date.lastIndexOf("-")));

				if (currentMonth == lastMonth) {
					// Every entry in the current month becomes one day cell whatever its type; the
					// type stays on the entity.
					if (item.getType() == 1) {
						drawList.add(new CalendarItem(CalendarItem.TYPE_DAY, item));
					} else {
						drawList.add(new CalendarItem(CalendarItem.TYPE_DAY, item));
					}
				} else { //month changed
					// A month change adds a header, pads the new month's first week, then adds the
					// day itself. The first entry never reaches this branch.
					hasMultiMonth = true;
					headerPosition = drawList.size();
					// The header label is the date up to its last '-', that is its yyyy-MM part.
					drawList.add(new CalendarItem(CalendarItem.TYPE_HEADER, item.getDate().substring(0, item.getDate().lastIndexOf("-"))));
					try {
						calendar.setTime(sdf.parse(item.getDate()));
						// weeks start on Monday: pad with empty cells up to the first day
						int weekDay = calendar.get(Calendar.DAY_OF_WEEK);
						weekDay = weekDay - 1;
						// Sunday (1) drops to 0 and is raised to 7, giving 6 blank cells. Thursday
						// (5) drops to 4, giving 3 blank cells.
						if (weekDay - 1 < 0) {
							weekDay = 7;
						}
						for (int i = 0; i < weekDay - 1; i++) {
							drawList.add(new CalendarItem(CalendarItem.TYPE_EMPTY, item));
							keepList(drawList);
						}
						// On a parse failure the header stays, but this entry gets no day cell.
						drawList.add(new CalendarItem(CalendarItem.TYPE_DAY, item));
						keepList(drawList);
					} catch (ParseException e) {
						e.printStackTrace();
					}
				}
				keepList(drawList);
				// Each entry is compared only with the one before it, so a jump over several
				// months still adds a single header.
				lastMonth = currentMonth;
			}
		}
		// Replaces the adapter's whole data set on every call.
		dataAdapter.setNewData(drawList);
	}

	private List<CalendarItem> keepList(List<CalendarItem> list) {
		return list;
	}
}
