/*
 * Hides a CoordinatorLayout child by translating it out of view once nested vertical scrolling
 * moves more than half the action bar height in one direction. It slides the child back to
 * translationY 0 after the same distance in the other direction. onNestedPreScroll zeroes the
 * running distance on each direction change, onNestedScroll accumulates consumed pixels and
 * decides, and onNestedFling acts on consumed flings. visibilityState prevents repeat animations,
 * and hideAnimator lets each new slide cancel the previous one.
 */
package com.alvorio.com.alvorio.behaviors;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.alvorio.com.alvorio.R;

public class QuickHideBehavior extends CoordinatorLayout.Behavior<View> {
    private static final int DIRECTION_DOWN = 1;
    private static final int DIRECTION_UP = -1;
    private int scrollDirection;
    private int visibilityState;
    private int hideThreshold;

    private int scrollDistance;
    private ObjectAnimator hideAnimator;

    public QuickHideBehavior() {
    }

    public QuickHideBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);

        TypedArray taArgs = context.getTheme().obtainStyledAttributes(new int[]{R.attr.actionBarSize});
        // For example, 56dp at density 3 is 168 px, which gives a threshold of 84. A missing
        // attribute gives 0, and so does the no-arg constructor.
        hideThreshold = taArgs.getDimensionPixelSize(0, 0) / 2;
        taArgs.recycle();
    }

    @Override
    public boolean onStartNestedScroll(CoordinatorLayout coordinatorLayout, View child, View directTargetChild, View target, int nestedScrollAxes) {
        return (nestedScrollAxes & ViewCompat.SCROLL_AXIS_VERTICAL) != 0;
    }

    @Override
    public void onNestedPreScroll(CoordinatorLayout coordinatorLayout, View child, View target, int dx, int dy, int[] consumed) {
        // Resetting on a flip measures the threshold from the point where the direction changed,
        // not from the start of the gesture.
        if (dy > 0 && scrollDirection != DIRECTION_DOWN) {
            scrollDirection = DIRECTION_DOWN;
            scrollDistance = 0;
        } else if (dy < 0 && scrollDirection != DIRECTION_UP) {
            scrollDirection = DIRECTION_UP;
            scrollDistance = 0;
        }
    }

    @Override
    public void onNestedScroll(CoordinatorLayout coordinatorLayout, View child, View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed) {
        scrollDistance += dyConsumed;
        // Example with a threshold of 84: scrolling 50 px down, then 40 more, makes 90 and hides
        // the child once. Further downward scrolling does nothing, because visibilityState is
        // already DIRECTION_DOWN.
        if (scrollDistance > hideThreshold && visibilityState != DIRECTION_DOWN) {
            visibilityState = DIRECTION_DOWN;
            translateTo(child, getHideDistance(coordinatorLayout, child));
        } else if (scrollDistance < -hideThreshold && visibilityState != DIRECTION_UP) {
            visibilityState = DIRECTION_UP;
            translateTo(child, 0);
        }
    }

    @Override
    public boolean onNestedFling(CoordinatorLayout coordinatorLayout, View child, View target, float velocityX, float velocityY, boolean consumed) {
        // Only flings the target consumed are handled, and false is returned so the target keeps
        // handling the fling.
        if (consumed) {
            if (velocityY > 0 && visibilityState != DIRECTION_DOWN) {
                visibilityState = DIRECTION_DOWN;
                translateTo(child, getHideDistance(coordinatorLayout, child));
            } else if (velocityY < 0 && visibilityState != DIRECTION_UP) {
                visibilityState = DIRECTION_UP;
                translateTo(child, 0);
            }
        }
        return false;
    }

    private void translateTo(View view, float to) {
        // Cancelling stops a slide still in progress so only one animator drives translationY; the
        // new slide starts from the view's current offset.
        if (hideAnimator != null) {
            hideAnimator.cancel();
            hideAnimator = null;
        }

        hideAnimator = ObjectAnimator.ofFloat(view, View.TRANSLATION_Y, to)
                .setDuration(250);
        hideAnimator.start();
    }

    /**
     * An AppBarLayout moves up by its own height. A FloatingActionButton moves down to just past
     * the parent's bottom, so a parent of 1920 and a top of 1700 give 220. Any other view moves
     * down by its own height.
     */
    private float getHideDistance(ViewGroup parent, View view) {
        float hideDistance;

        if (view instanceof AppBarLayout) {
            hideDistance = -view.getHeight();
        } else if (view instanceof FloatingActionButton) {
            hideDistance = parent.getHeight() - view.getTop();
        } else {
            hideDistance = view.getHeight();
        }
        return hideDistance;
    }
}
