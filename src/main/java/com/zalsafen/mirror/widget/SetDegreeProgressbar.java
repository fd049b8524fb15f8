/*
 * A frame layout that inflates a ProgressBar and a LinearLayout of tick marks, and forwards
 * progress and maximum to the bar. addTickMarks lays white 2 dp marks over the bar once the bar
 * has a size. The two-argument constructor must inflate first, because every method uses the views
 * it finds.
 */
package com.zalsafen.mirror.widget;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.zalsafen.mirror.R;

import java.util.List;

public class SetDegreeProgressbar extends FrameLayout {


	ProgressBar progressBar;
	LinearLayout tickContainer;

	public SetDegreeProgressbar(@NonNull Context context) {
		this(context, null);
	}

	/**
	 * Posted so the bar's width and height are known after layout. Each tick except the last goes
	 * at tick * barWidth / max, with its left margin measured from the end of the previous mark.
	 * Example: barWidth 300, max 10, ticks 2, 5, 10 and marks 4 px wide give margins 60 and 86,
	 * and 10 gets no mark. Null ticks or max 0 add nothing; repeated calls add marks without
	 * removing the earlier ones.
	 */
	public void addTickMarks(final List<Integer> ticks ,final int max) {
	    progressBar.post(new Runnable() {
			@Override
			public void run() {
				final int barWidth = progressBar.getWidth();
				int barHeight = progressBar.getHeight();
				if (ticks == null || max == 0) return;
				int offset = 0;
				for (int i = 0 ; i < ticks.size(); i++) {
                    if (i != ticks.size() -1) {
                        View tickMark = new View(getContext());
                        LayoutParams lp = new LayoutParams(com.scwang.smartrefresh.layout.util.DensityUtil.dp2px(2f), barHeight);
                        int left = ticks.get(i) * barWidth / max;
                        lp.setMargins(left - offset ,0,0,0);
                        offset = left + lp.width;
                        tickMark.setBackgroundColor(Color.WHITE);
                        tickContainer.addView(tickMark, lp);
                    }
				}
			}
		});

	}

	public void setProgress(int progress) {
	    progressBar.setProgress(progress);
	}

	public void setProgressMax(int max) {
	    progressBar.setMax(max);
	}

	/**
	 * Inflates the layout with this view as parent and looks up the bar and the tick container.
	 */
	public SetDegreeProgressbar(@NonNull Context context, @Nullable AttributeSet attrs) {
		super(context, attrs);
		View.inflate(context, R.layout.progressbar_setdegree , this);
		progressBar = (ProgressBar) findViewById(R.id.setdegree_pb);
		tickContainer = (LinearLayout) findViewById(R.id.setdegree_ll);
	}
}
