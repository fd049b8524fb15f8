/*
 * Callback that receives a RulerView together with its new integer value.
 */
package com.zalsafen.mirror.widget;

public interface OnRulerChangeListener {
    void onRulerChanged(RulerView ruler, int rulerValue);
}
