/*
 * Slides or fades a view with a single ObjectAnimator. Moving in returns the view's translation
 * from wherever it is to 0, or fades it in. Moving out pushes it from 0 to just past the parent
 * edge, or fades it out. The animator starts at once and is not returned, so callers cannot cancel
 * it.
 */
package com.zalsafen.mirror.utils.anim;

import android.animation.ObjectAnimator;
import android.view.View;

public class AnimUtils {

    public enum MoveOrientation {
        LEFT, RIGHT,
        TOP, BOTTOM,
        CENTER;
    }


    public static void moveView(View view, MoveOrientation orientation, boolean isMoveOut) {
        moveView(view, orientation, isMoveOut, 300);
    }

    /**
     * A null view does nothing; duration is in milliseconds, and the shorter overload passes 300.
     */
    public static void moveView(View view, MoveOrientation orientation, boolean isMoveOut, int duration) {
        if (view == null) {
            return;
        }
        ObjectAnimator animator = null;
        if (!isMoveOut) {
            switch (orientation) {
                case BOTTOM:
                case TOP: { //y轴向屏幕内部  (-)->0
                    // Starts from the current translation, so it reverses an earlier move-out in
                    // either direction; TOP and BOTTOM share this branch.
                    animator = ObjectAnimator.ofFloat(view, "translationY", view.getTranslationY(), 0f);
                }
                break;
                case LEFT:
                case RIGHT: {  //x轴向屏幕内部 (-)->0
                    animator = ObjectAnimator.ofFloat(view, "translationX", view.getTranslationX(), 0f);
                }
                break;
                case CENTER: {
                    animator = ObjectAnimator.ofFloat(view, "alpha", 0f, 1f);
                }
                break;
                default: {
                    animator = ObjectAnimator.ofFloat(view, "translationY", 0f, 0f);
                }
            }
        } else {
            switch (orientation) {
                // Every move-out starts at 0 and ignores any current translation. Example: with
                // top 100 and height 200, bottom is 300, so the view travels 200 + 300 = 500 px
                // down.
                case BOTTOM: { //y轴向屏幕外部  0->(bottom+height)
                    animator = ObjectAnimator.ofFloat(view, "translationY", 0f, view.getHeight() + view.getBottom());
                }
                break;
                case TOP: { //y轴向屏幕外部  0->(−top−height)
                    animator = ObjectAnimator.ofFloat(view, "translationY", 0f, -(view.getHeight() + view.getTop()));
                }
                break;
                case LEFT: { //x轴向屏幕外部  0->(−left−width)
                    animator = ObjectAnimator.ofFloat(view, "translationX", 0f, -(view.getWidth() + view.getLeft()));
                }
                break;
                case RIGHT: { //x轴向屏幕外部   0->(right+width)
                    animator = ObjectAnimator.ofFloat(view, "translationX", 0f, view.getWidth() + view.getRight());
                }
                break;
                case CENTER: {
                    animator = ObjectAnimator.ofFloat(view, "alpha", 1f, 0f);
                }
                break;
                default:
                    break;
            }
        }
        // Null only when a move-out falls into the default branch.
        if (animator != null) {
            animator.setDuration(duration);
            animator.start();
        }
    }
}
