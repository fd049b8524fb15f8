/*
 * RecyclerView decoration that leaves gaps to the right of and below items, and optionally paints
 * those gaps in one colour. A Builder collects the colour, two dimension resource ids, a last-line
 * flag and an orientation, and the constructor resolves the ids to pixels once. getItemOffsets
 * uses the adapter position and the span count to decide whether an item sits in the last row or
 * column, and sizes its gaps from that. onDraw calls it again for each child to fill exactly those
 * gaps.
 */
package com.zalsafen.mirror.widget.divider;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 列表/网格间距：列间距horizontalSpan、行间距verticalSpan（dimen资源），间隙填充color；
 * showLastLine为false时最后一行（横向列表为最后一列）后不留间距
 */
public class GridItemDecoration extends RecyclerView.ItemDecoration {
    private final Paint paint = new Paint();
    private final int horizontal;
    private final int vertical;
    private final boolean showLastLine;
    private final int orientation;

    private GridItemDecoration(Builder builder) {
        paint.setColor(builder.color);
        // A resource id of 0 means no gap. Any other id is resolved here to whole pixels and kept
        // for the lifetime of the decoration.
        horizontal = builder.horizontalSpan == 0 ? 0 : builder.context.getResources().getDimensionPixelSize(builder.horizontalSpan);
        vertical = builder.verticalSpan == 0 ? 0 : builder.context.getResources().getDimensionPixelSize(builder.verticalSpan);
        showLastLine = builder.showLastLine;
        orientation = builder.orientation;
    }

    private int spanCount(RecyclerView parent) {
        RecyclerView.LayoutManager manager = parent.getLayoutManager();
        // Any other layout manager, such as a linear one, counts as a single column.
        return manager instanceof GridLayoutManager ? ((GridLayoutManager) manager).getSpanCount() : 1;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        int count = state.getItemCount();
        int spans = spanCount(parent);
        // The last line holds count % spans items, or a full row when the count divides evenly.
        // For example, 10 items in 3 spans start the last line at 10 − 1 = 9, while 9 items start
        // it at 9 − 3 = 6.
        boolean lastLine = position >= count - ((count % spans == 0) ? spans : count % spans);
        // Counts one span per item: with 3 spans, positions 2, 5 and 8 end their rows.
        boolean lastColumn = (position + 1) % spans == 0;
        if (orientation == RecyclerView.HORIZONTAL) {
            // In horizontal lists the right gap separates lines, so it is the gap dropped on the
            // last line when showLastLine is false. The bottom gap stays on every item.
            outRect.set(0, 0, (lastLine && !showLastLine) ? 0 : horizontal, vertical);
        } else {
            // In vertical lists the last column gets no right gap, and the bottom gap is dropped
            // on the last row when showLastLine is false.
            outRect.set(0, 0, lastColumn ? 0 : horizontal, (lastLine && !showLastLine) ? 0 : vertical);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // Colour 0 is fully transparent, so nothing is painted, but the gaps from getItemOffsets
        // still apply.
        if (paint.getColor() == 0) {
            return;
        }
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            Rect offsets = new Rect();
            // Recomputes the offsets for each child, so the painted area matches the gap the
            // layout left.
            getItemOffsets(offsets, child, parent, state);
            // Strip to the right of the child, extended through the bottom gap so the corner is
            // filled as well.
            c.drawRect(child.getRight(), child.getTop(), child.getRight() + offsets.right, child.getBottom() + offsets.bottom, paint);
            c.drawRect(child.getLeft(), child.getBottom(), child.getRight(), child.getBottom() + offsets.bottom, paint);
        }
    }

    /**
     * Defaults are colour 0 (no painting), no gaps, last line shown and vertical orientation.
     */
    public static class Builder {
        private final Context context;
        private int color;
        private int horizontalSpan;
        private int verticalSpan;
        private boolean showLastLine = true;
        private int orientation = RecyclerView.VERTICAL;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setColor(int color) {
            this.color = color;
            return this;
        }

        /**
         * Takes a dimension resource id, not a pixel value.
         */
        public Builder setHorizontalSpan(int dimenRes) {
            this.horizontalSpan = dimenRes;
            return this;
        }

        public Builder setVerticalSpan(int dimenRes) {
            this.verticalSpan = dimenRes;
            return this;
        }

        public Builder setShowLastLine(boolean showLastLine) {
            this.showLastLine = showLastLine;
            return this;
        }

        public Builder setOrientation(int orientation) {
            this.orientation = orientation;
            return this;
        }

        public GridItemDecoration build() {
            return new GridItemDecoration(this);
        }
    }
}
