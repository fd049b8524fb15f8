// Stand-in for Android-PickerView 4.1.x: a date/time picker. It shows the custom layout (or a plain default one),
// fills the WheelViews with the ids year, month, day, hour, min and second within the range and from the date,
// keeps month and day valid as year and month change, and on returnData() hands the shown date to the listener.
package com.bigkoo.pickerview.view;

import android.view.LayoutInflater;
import android.view.View;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.bigkoo.pickerview.configure.PickerOptions;
import com.contrarywind.view.WheelView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class TimePickerView extends BasePickerView {
    private static final String[] WHEEL_IDS = {"year", "month", "day", "hour", "min", "second"};
    private static final int YEAR = 0, MONTH = 1, DAY = 2;

    private final WheelView[] wheels = new WheelView[6];
    /** Values for fields with no wheel in the layout: year, month (1..12), day, hour, minute, second. */
    private final int[] values = new int[6];
    private final int[] start = new int[3];
    private final int[] end = new int[3];

    public TimePickerView(PickerOptions pickerOptions) {
        super(pickerOptions);
        initViews();
        View layout;
        if (mPickerOptions.layoutRes != 0) {
            layout = LayoutInflater.from(context).inflate(mPickerOptions.layoutRes, contentContainer);
            for (int i = 0; i < 6; i++) {
                int id = context.getResources().getIdentifier(WHEEL_IDS[i], "id", context.getPackageName());
                View v = id == 0 ? null : layout.findViewById(id);
                wheels[i] = v instanceof WheelView ? (WheelView) v : null;
            }
        } else {
            WheelView[] created = createDefaultLayout(6, v -> {
                clickView = v;
                returnData();
                dismiss();
            });
            System.arraycopy(created, 0, wheels, 0, 6);
            layout = contentContainer;
        }
        readRange();
        for (int i = 0; i < 6; i++) {
            if (wheels[i] == null) continue;
            styleWheel(wheels[i]);
            wheels[i].setLabel(mPickerOptions.labels[i]);
            wheels[i].setTextXOffset(mPickerOptions.xOffsets[i]);
            wheels[i].setVisibility(mPickerOptions.type[i] ? View.VISIBLE : View.GONE);
        }
        if (wheels[YEAR] != null) wheels[YEAR].setOnItemSelectedListener(index -> refreshMonthAndDay(value(MONTH), value(DAY)));
        if (wheels[MONTH] != null) wheels[MONTH].setOnItemSelectedListener(index -> refreshMonthAndDay(value(MONTH), value(DAY)));
        setDate(mPickerOptions.date);
        if (mPickerOptions.customListener != null) {
            mPickerOptions.customListener.customLayout(layout);
        }
    }

    private void readRange() {
        Calendar s = mPickerOptions.startDate, e = mPickerOptions.endDate;
        start[0] = s == null ? 1900 : s.get(Calendar.YEAR);
        start[1] = s == null ? 1 : s.get(Calendar.MONTH) + 1;
        start[2] = s == null ? 1 : s.get(Calendar.DAY_OF_MONTH);
        end[0] = e == null ? 2100 : e.get(Calendar.YEAR);
        end[1] = e == null ? 12 : e.get(Calendar.MONTH) + 1;
        end[2] = e == null ? 31 : e.get(Calendar.DAY_OF_MONTH);
    }

    /** Shows the given date (now when null), moved into the range. */
    public void setDate(Calendar date) {
        Calendar c = date == null ? Calendar.getInstance() : date;
        int ymd = c.get(Calendar.YEAR) * 10000 + (c.get(Calendar.MONTH) + 1) * 100 + c.get(Calendar.DAY_OF_MONTH);
        int[] day = ymd < start[0] * 10000 + start[1] * 100 + start[2] ? start
                : ymd > end[0] * 10000 + end[1] * 100 + end[2] ? end
                : new int[]{c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1, c.get(Calendar.DAY_OF_MONTH)};
        values[0] = day[0];
        values[1] = day[1];
        values[2] = day[2];
        values[3] = c.get(Calendar.HOUR_OF_DAY);
        values[4] = c.get(Calendar.MINUTE);
        values[5] = c.get(Calendar.SECOND);
        fill(YEAR, start[0], end[0], values[0]);
        fill(3, 0, 23, values[3]);
        fill(4, 0, 59, values[4]);
        fill(5, 0, 59, values[5]);
        refreshMonthAndDay(values[1], values[2]);
    }

    /** Refills the month and day wheels for the shown year, keeping the given month and day where the range allows. */
    private void refreshMonthAndDay(int wantedMonth, int wantedDay) {
        int year = value(YEAR);
        int monthFrom = year == start[0] ? start[1] : 1;
        int monthTo = year == end[0] ? end[1] : 12;
        int month = Math.max(monthFrom, Math.min(monthTo, wantedMonth));
        fill(MONTH, monthFrom, monthTo, month);
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(year, month - 1, 1);
        int dayFrom = year == start[0] && month == start[1] ? start[2] : 1;
        int dayTo = c.getActualMaximum(Calendar.DAY_OF_MONTH);
        if (year == end[0] && month == end[1]) dayTo = Math.min(dayTo, end[2]);
        fill(DAY, dayFrom, dayTo, Math.max(dayFrom, Math.min(dayTo, wantedDay)));
    }

    private void fill(int field, int from, int to, int selected) {
        values[field] = selected;
        WheelView wheel = wheels[field];
        if (wheel == null) return;
        List<Integer> items = new ArrayList<>();
        for (int v = from; v <= to; v++) items.add(v);
        wheel.setAdapter(new ArrayWheelAdapter<>(items));
        wheel.setCurrentItem(selected - from);
    }

    /** The value the field's wheel shows, or the stored one when the layout has no such wheel. */
    private int value(int field) {
        WheelView wheel = wheels[field];
        if (wheel == null || wheel.getAdapter() == null || wheel.getAdapter().getItemsCount() == 0) return values[field];
        return (Integer) wheel.getAdapter().getItem(wheel.getCurrentItem());
    }

    /** Hands the date the wheels show to the OnTimeSelectListener. */
    public void returnData() {
        if (mPickerOptions.timeSelectListener == null) return;
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(value(0), value(1) - 1, value(2), value(3), value(4), value(5));
        mPickerOptions.timeSelectListener.onTimeSelect(c.getTime(), clickView);
    }
}
