// Stand-in for Android-PickerView 4.1.x: the settings a builder collects and a picker view reads.
package com.bigkoo.pickerview.configure;

import android.content.Context;
import android.view.ViewGroup;

import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;

public class PickerOptions {
    public Context context;
    public OnTimeSelectListener timeSelectListener;
    public OnOptionsSelectListener optionsSelectListener;
    public CustomListener customListener;
    public int layoutRes;

    public Calendar date;
    public Calendar startDate;
    public Calendar endDate;
    /** year, month, day, hour, minute, second */
    public boolean[] type = {true, true, true, false, false, false};
    /**
     * Unset labels stay null, so this stub's wheels show no label, whereas the library falls back
     * to its own unit strings.
     */
    public String[] labels = new String[6];
    public int[] xOffsets = new int[6];
    public boolean isCenterLabel = true;

    public boolean isDialog;
    public boolean cancelable = true;
    public ViewGroup decorView;

    public String textContentConfirm = "确定";
    public String textContentCancel = "取消";
    public int textColorConfirm = 0xFF057DFF;
    public int textColorCancel = 0xFF057DFF;
    public int bgColorTitle = 0xFFF5F5F5;
    public int bgColorWheel = 0xFFFFFFFF;
    public int textSizeSubmitCancel = 17;
    public int textSizeContent = 18;
    public int dividerColor = 0xFFD5D5D5;
    public int textColorCenter = 0xFF2A2A2A;
    public int textColorOut = 0xFFA8A8A8;
    public float lineSpacingMultiplier = 1.6f;
}
