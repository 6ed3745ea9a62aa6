/*
 * A Scroller whose animation times are multiplied by an adjustable factor. AutoScrollViewPager
 * sets the factor before a scroll starts, so auto steps and manual swipes can run at different
 * speeds.
 */
package com.alvorio.com.alvorio.widget.autoViewPager;

import android.content.Context;
import android.view.animation.Interpolator;
import android.widget.Scroller;

/**
 * <pre>
 *     desc   : 动画速度滚动控制器，provide setDurationFactor to change the duration.
 * </pre>
 */
public class DurationScroller extends Scroller {

    /**
     * Multiplier for every duration passed to startScroll; 1 keeps the requested time.
     */
    private double durationFactor = 1;

    public DurationScroller(Context context) {
        super(context);
    }

    public DurationScroller(Context context, Interpolator interpolator) {
        super(context, interpolator);
    }

    public void setDurationFactor(double factor) {
        durationFactor = factor;
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy, int duration) {
        // The product is cut to an int: 250 ms at factor 2.0 becomes 500 ms, and 250 ms at 0.3
        // becomes 75 ms.
        super.startScroll(startX, startY, dx, dy, (int) (duration * durationFactor));
    }

}
