/*
 * Slides a CoordinatorLayout child out of view when nested vertical scrolling goes past a
 * threshold in one direction, and slides it back when scrolling goes the other way. Each slide
 * also posts a HomeActivityEvent on the default EventBus. onNestedPreScroll zeroes the running
 * distance whenever the scroll direction flips, onNestedScroll adds consumed pixels and checks
 * them against the threshold, and onNestedFling reacts to flings the target consumed.
 * visibilityState remembers the last action so each crossing starts only one animation, and
 * hideAnimator holds the running slide so a new one can cancel it first.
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
import com.alvorio.com.alvorio.bean.HomeActivityEvent;
import com.alvorio.com.alvorio.utils.DisplayUtil;

import de.greenrobot.event.EventBus;

public class QuickFooterHideBehavior extends CoordinatorLayout.Behavior<View> {
    private static final int DIRECTION_DOWN = 1;
    private static final int DIRECTION_UP = -1;
    /**
     * Last seen scroll direction. It starts at 0, which matches neither constant, so the first
     * scroll of either sign resets the distance.
     */
    private int scrollDirection;
    /**
     * Last action taken: DIRECTION_DOWN means hidden and DIRECTION_UP means shown. Starting at 0
     * lets the first crossing in either direction act.
     */
    private int visibilityState;
    private int hideThreshold;
    private int hideOffset;
    private int scrollDistance;
    private ObjectAnimator hideAnimator;

    public QuickFooterHideBehavior() {
    }

    public QuickFooterHideBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);

        TypedArray taArgs = context.getTheme().obtainStyledAttributes(new int[]{R.attr.actionBarSize});
        // Half the theme's action bar height in pixels, so 168 px gives 84. A theme without the
        // attribute yields 0, and then any consumed scroll triggers. With the no-arg constructor,
        // both this and hideOffset stay 0.
        hideThreshold = taArgs.getDimensionPixelSize(0, 0) / 2;
        hideOffset = DisplayUtil.dpToPx(50.0F);
        taArgs.recycle();
    }

    @Override
    public boolean onStartNestedScroll(CoordinatorLayout coordinatorLayout, View child, View directTargetChild, View target, int nestedScrollAxes) {
        return (nestedScrollAxes & ViewCompat.SCROLL_AXIS_VERTICAL) != 0;
    }

    @Override
    public void onNestedPreScroll(CoordinatorLayout coordinatorLayout, View child, View target, int dx, int dy, int[] consumed) {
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
        // Only consumed pixels count, so overscroll at the end of the list does not move the
        // footer. Example with a threshold of 84: consumed steps of 30, 30 and 30 reach 90, and
        // the footer hides on the third step.
        scrollDistance += dyConsumed;
        if (scrollDistance > hideThreshold && visibilityState != DIRECTION_DOWN) {
            visibilityState = DIRECTION_DOWN;
            hideFooter(child, getHideDistance(coordinatorLayout, child));
        } else if (scrollDistance < -hideThreshold && visibilityState != DIRECTION_UP) {
            visibilityState = DIRECTION_UP;
            translateTo(child, 0);
        }
    }

    @Override
    public boolean onNestedFling(CoordinatorLayout coordinatorLayout, View child, View target, float velocityX, float velocityY, boolean consumed) {
        // Only flings the target consumed are handled here; returning false leaves the fling to
        // the target.
        if (consumed) {
            if (velocityY > 0 && visibilityState != DIRECTION_DOWN) {
                visibilityState = DIRECTION_DOWN;
                hideFooter(child, getHideDistance(coordinatorLayout, child));
            } else if (velocityY < 0 && visibilityState != DIRECTION_UP) {
                visibilityState = DIRECTION_UP;
                translateTo(child, 0);
            }
        }
        return false;
    }

    private void translateTo(View view, float to) {
        // The event is posted before the animation starts, on both show and hide.
        EventBus.getDefault().post(new HomeActivityEvent());
        // Cancelling stops a half-finished slide so two animators never drive translationY at
        // once; the new slide starts from wherever the view stopped.
        if (hideAnimator != null) {
            hideAnimator.cancel();
            hideAnimator = null;
        }

        hideAnimator = ObjectAnimator.ofFloat(view, View.TRANSLATION_Y, to)
                .setDuration(250);
        hideAnimator.start();
    }

    // Slides the footer down by the fixed hideOffset; the passed distance is not used.
    private void hideFooter(View view, float to) {
        EventBus.getDefault().post(new HomeActivityEvent());
        if (hideAnimator != null) {
            hideAnimator.cancel();
            hideAnimator = null;
        }

        hideAnimator = ObjectAnimator.ofFloat(view, View.TRANSLATION_Y, hideOffset)
                .setDuration(250);
        hideAnimator.start();
    }

    /**
     * An AppBarLayout moves up by its own height. A FloatingActionButton moves down from its top
     * to the parent's bottom edge, so a parent of 1920 and a top of 1700 give 220. Any other view
     * moves down by its own height.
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
