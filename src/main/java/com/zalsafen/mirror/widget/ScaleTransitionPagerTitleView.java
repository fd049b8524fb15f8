/*
 * A pager title that, on top of its base class's colour blending, scales itself between minScale
 * and full size as the enter and leave percentages change.
 */
package com.zalsafen.mirror.widget;

import android.content.Context;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

/**
 * 带颜色和缩放渐变的标题
 */
public class ScaleTransitionPagerTitleView extends ColorTransitionPagerTitleView {

    private float minScale = 0.75f;

    public ScaleTransitionPagerTitleView(Context context) {
        super(context);
    }

	@Override
	public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
		super.onEnter(index, totalCount, enterPercent, leftToRight);
		// Grows linearly from minScale at 0 to 1 at full entry; with 0.75, halfway gives 0.875.
		setScaleX(minScale + (1.0f - minScale) * enterPercent);
		setScaleY(minScale + (1.0f - minScale) * enterPercent);
	}

	@Override
    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
        super.onLeave(index, totalCount, leavePercent, leftToRight);
        // Shrinks linearly from 1 at 0 to minScale at 1; with 0.75, halfway gives 0.875.
        setScaleX((minScale - 1.0f) * leavePercent + 1.0f);
        setScaleY((minScale - 1.0f) * leavePercent + 1.0f);
    }

	public float getMinScale() {
        return minScale;
    }

    /**
     * Takes effect at the next enter or leave callback.
     */
    public void setMinScale(float minScale) {
        this.minScale = minScale;
    }
}
