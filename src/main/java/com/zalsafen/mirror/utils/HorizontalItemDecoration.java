/*
 * Spaces the items of a horizontal RecyclerView apart by a gap given in dp. Half of the gap goes
 * on each side of an item, except the outer edge of the first and last items, so the list starts
 * and ends flush.
 */
package com.zalsafen.mirror.utils;

import android.content.Context;
import android.graphics.Rect;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class HorizontalItemDecoration extends RecyclerView.ItemDecoration {

    private int space;

    public HorizontalItemDecoration(int space, Context context) {
        this.space = dip2px(space, context);
    }

    public int dip2px(float dpValue, Context context) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds to nearest: 10dp at density 2.75 gives 27.5 + 0.5 =
        // 28px.
        return (int) (dpValue * scale + 0.5f);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int itemPosition = parent.getChildAdapterPosition(view);
        int itemCount = parent.getAdapter().getItemCount();

        // Neighbours each contribute space/2, so the gap is 2·(space/2): 28px stays 28, but an odd
        // 27px becomes 26; a lone item matches position 0 and keeps a right offset.
        if (itemPosition == 0) {
            outRect.left = 0;
            outRect.right = space / 2;
        } else if (itemPosition == itemCount-1) {
            outRect.left = space / 2;
            outRect.right = 0;
        } else {
            outRect.left = space / 2;
            outRect.right = space / 2;
        }
    }
}
