/*
 * A ViewPager that advances pages on a timer and can pause while touched. init replaces
 * ViewPager's internal scroller through reflection with a DurationScroller, whose factor stretches
 * or shortens page animations. A Handler that holds the pager weakly runs each step: it switches
 * the scroller to the auto-scroll factor, moves one page, restores the swipe factor and posts the
 * next step. start and stop set the autoScrolling flag, which dispatchTouchEvent reads to decide
 * whether to resume once the finger lifts.
 */
package com.alvorio.com.alvorio.widget.autoViewPager;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.MotionEventCompat;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.animation.Interpolator;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;

/**
 * <pre>
 *     desc   : 自动轮播的ViewPager，触摸时可暂停滚动，松开后恢复
 * </pre>
 */
public class AutoScrollViewPager extends ViewPager {

    /**
     * Default pause between automatic page changes, in milliseconds.
     */
    public static final int DEFAULT_INTERVAL = 1500;

    public static final int DIRECTION_LEFT = 0;
    public static final int DIRECTION_RIGHT = 1;

    public static final int SLIDE_BORDER_MODE_DEFAULT = 0;
    /**
     * Same value as SLIDE_BORDER_MODE_DEFAULT, so the two constants cannot be told apart.
     */
    public static final int SLIDE_BORDER_MODE_NONE = 0;
    public static final int SLIDE_BORDER_MODE_TO_PARENT = 1;
    public static final int SLIDE_BORDER_MODE_CYCLE = 2;

    /**
     * 滚动间隔
     */
    private long interval = DEFAULT_INTERVAL;
    /**
     * 滚动的方向
     */
    private int direction = DIRECTION_RIGHT;
    /**
     * 是否可以循环切换
     */
    private boolean cycle = true;
    /**
     * 点击滚动页，是否暂停或启动滚动。
     */
    private boolean stopScrollWhenTouch = true;
    /**
     * 滚动的模式
     */
    private int slideBorderMode = SLIDE_BORDER_MODE_DEFAULT;
    /**
     * 到达边界循环切换时是否带动画（默认true）
     */
    private boolean borderAnimation = true;
    /**
     * 自动滚动时滚动动画时长的倍数
     */
    private double autoScrollDurationFactor = 1.0;
    /**
     * 手动滑动时滚动动画时长的倍数
     */
    private double swipeScrollDurationFactor = 1.0;

    /**
     * 是否处于自动滚动状态
     */
    private boolean autoScrolling = false;
    /**
     * 触摸结束后是否恢复自动滚动
     */
    private boolean resumeAfterTouch = false;
    /**
     * Kept as fields but never read or written by the methods shown here.
     */
    private float touchStartX = 0.0f;
    private float touchStartY = 0.0f;

    private Handler handler;
    private DurationScroller scroller = null;

    public AutoScrollViewPager(Context context) {
        super(context);
        init();
    }

    public AutoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        handler = new ScrollHandler(this);
        replaceScroller();
    }

    /**
     * start auto scroll, the first delay is the interval plus one scroll duration
     */
    public void start() {
        autoScrolling = true;
        // Delay is interval plus the scroller's duration divided by the auto factor and multiplied
        // by the swipe factor. With interval 1500, duration 250 and both factors 1.0, the first
        // step fires after 1750 ms.
        scheduleNext((long) (interval + scroller.getDuration() / autoScrollDurationFactor * swipeScrollDurationFactor));
    }

    /**
     * start auto scroll with delay
     *
     * @param delayTime delay in milliseconds
     */
    public void startDelayed(int delayTime) {
        autoScrolling = true;
        // The delay is used as given, with no scroll duration added, unlike start.
        scheduleNext(delayTime);
    }

    /**
     * stop auto scroll
     */
    public void stop() {
        autoScrolling = false;
        // Clears any pending step; a step already running is not affected.
        handler.removeMessages(0);
    }

    /**
     * @param factor the factor of duration when manually swipe this view.
     */
    public void setSwipeScrollDurationFactor(double factor) {
        swipeScrollDurationFactor = factor;
    }

    /**
     * @param factor the factor of duration when auto scrolling
     */
    public void setAutoScrollDurationFactor(double factor) {
        autoScrollDurationFactor = factor;
    }

    private void scheduleNext(final long delay) {
        // Removing the pending message first keeps at most one step queued, so repeated start
        // calls do not stack timers.
        handler.removeMessages(0);
        handler.sendEmptyMessageDelayed(0, delay);
    }

    private void replaceScroller() {
        try {
            // Reflection reaches ViewPager's private scroller and static interpolator, so the
            // custom scroller keeps ViewPager's usual easing.
            Field scrollerField = ViewPager.class.getDeclaredField("mScroller");
            scrollerField.setAccessible(true);
            Field interpolatorField = ViewPager.class.getDeclaredField("sInterpolator");
            interpolatorField.setAccessible(true);

            scroller = new DurationScroller(getContext(), (Interpolator) interpolatorField.get(null));
            scrollerField.set(this, scroller);
        } catch (Exception e) {
            // If reflection fails the exception is printed and scroller stays null.
            e.printStackTrace();
        }
    }

    /**
     * scroll only once
     */
    public void scrollToNext() {
        PagerAdapter adapter = getAdapter();
        int currentItem = getCurrentItem();
        int totalCount;
        // A missing adapter or one page or fewer means there is nowhere to move.
        if (adapter == null || (totalCount = adapter.getCount()) <= 1) {
            return;
        }

        // Any direction other than DIRECTION_LEFT counts as right.
        int nextItem = (direction == DIRECTION_LEFT) ? currentItem - 1 : currentItem + 1;
        if (nextItem < 0) {
            if (cycle) {
                setCurrentItem(totalCount - 1, borderAnimation);
            }
        } else if (nextItem == totalCount) {
            if (cycle) {
                setCurrentItem(0, borderAnimation);
            }
        } else {
            setCurrentItem(nextItem, true);
        }
    }

    private static class ScrollHandler extends Handler {
        /**
         * A weak reference lets a queued message outlive the pager without keeping it in memory; a
         * collected pager makes the message a no-op.
         */
        private final WeakReference<AutoScrollViewPager> pagerRef;

        public ScrollHandler(AutoScrollViewPager autoScrollViewPager) {
            pagerRef = new WeakReference<AutoScrollViewPager>(autoScrollViewPager);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    AutoScrollViewPager pager = pagerRef.get();
                    if (pager != null) {
                        // The auto factor is in force only while scrollToNext starts its scroll;
                        // the swipe factor is restored at once, so later drags use it.
                        pager.scroller.setDurationFactor(pager.autoScrollDurationFactor);
                        pager.scrollToNext();
                        pager.scroller.setDurationFactor(pager.swipeScrollDurationFactor);
                        // Each step schedules the next one, so scrolling continues until stop
                        // removes the pending message.
                        pager.scheduleNext(pager.interval + pager.scroller.getDuration());
                    }
                    break;
            }
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = MotionEventCompat.getActionMasked(ev);

        if (stopScrollWhenTouch) {
            // Pausing only when autoScrolling was true means a pager that was never started is not
            // started by a touch.
            if ((action == MotionEvent.ACTION_DOWN) && autoScrolling) {
                resumeAfterTouch = true;
                stop();
            } else if (ev.getAction() == MotionEvent.ACTION_UP && resumeAfterTouch) {//表示之后启动轮播
                resumeAfterTouch = false;
                start();
            }
        }

        // The event always reaches ViewPager, so paging by drag works whether auto scroll is
        // paused or not.
        return super.dispatchTouchEvent(ev);
    }

    public long getInterval() {
        return interval;
    }

    public void setInterval(long interval) {
        this.interval = interval;
    }

    public int getDirection() {
        // Any stored value other than DIRECTION_LEFT is reported as DIRECTION_RIGHT.
        return direction == DIRECTION_LEFT ? DIRECTION_LEFT : DIRECTION_RIGHT;
    }

    public void setDirection(int direction) {
        this.direction = direction;
    }

    public boolean isCycle() {
        return cycle;
    }

    public void setCycle(boolean cycle) {
        this.cycle = cycle;
    }

    public boolean isStopScrollWhenTouch() {
        return stopScrollWhenTouch;
    }

    public void setStopScrollWhenTouch(boolean stopScrollWhenTouch) {
        this.stopScrollWhenTouch = stopScrollWhenTouch;
    }

    public int getSlideBorderMode() {
        return slideBorderMode;
    }

    public void setSlideBorderMode(int slideBorderMode) {
        this.slideBorderMode = slideBorderMode;
    }

    public boolean isBorderAnimation() {
        return borderAnimation;
    }

    public void setBorderAnimation(boolean isBorderAnimation) {
        this.borderAnimation = isBorderAnimation;
    }
}
