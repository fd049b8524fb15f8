/*
 * Maps characters by index between two arrays of equal length, so only the letters a to z change.
 */
package com.zalsafen.mirror.widget;

import android.text.method.ReplacementTransformationMethod;

/**
 * 兑换码输入框的显示转换：小写字母显示为大写，输入的文字本身不变
 */
public class CodeMaskTransformation extends ReplacementTransformationMethod {
    /**
     * Index i of LOWER is shown as index i of UPPER, so 'c' becomes 'C'; digits and all other
     * characters stay as they are.
     */
    private static final char[] LOWER = "abcdefghijklmnopqrstuvwxyz".toCharArray();
    private static final char[] UPPER = "ABCDEFGHIJKLMNOPQRSTUVWXYZ".toCharArray();

    @Override
    protected char[] getOriginal() {
        return LOWER;
    }

    @Override
    protected char[] getReplacement() {
        return UPPER;
    }
}
