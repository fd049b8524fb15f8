/*
 * Caps an EditText's input length by replacing all of its existing filters with one length filter;
 * the one-argument form uses 16.
 */
package com.lib.common.widget;

import android.text.InputFilter;
import android.widget.EditText;

public class InputFilterUtil {

    public static final int INPUT_LENGTH_0 = 16;
    public static final int INPUT_LENGTH_1 = 18;

    public static void inputFilter(EditText editText, int length) {
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(length)});
    }

    public static void inputFilter(EditText editText) {
        inputFilter(editText, INPUT_LENGTH_0);
    }
}
