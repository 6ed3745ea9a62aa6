/*
 * Draws a vertical picker directly on a canvas: the current item is centred over a shaded band,
 * with its neighbours above and below at a fixed row height. Items come from a WheelAdapter, and
 * the index is clamped to its range. Every change of the current item, whether from code, a drag
 * or a tap, goes through setCurrentItem, which notifies listeners with the old and new index and
 * redraws. The height is the row height times the visible item count unless the parent imposes
 * another.
 */
package com.alvorio.com.alvorio.widget.wheel;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * A vertical wheel of text items: the current item sits in the middle, a drag or a tap on an
 * item above or below moves it, and each change is reported to the changing listeners.
 */
public class WheelView extends View {

    private WheelAdapter adapter;
    private int visibleItems = 5;
    private int currentItem;
    private final List<OnWheelChangedListener> changingListeners = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Each row is 36dp in pixels, for example 108 px at density 3. Measuring, drawing and touch
     * handling all use this value.
     */
    private final float itemHeight;
    /**
     * downY is where the finger went down and is used to tell a tap from a drag. lastY is the drag
     * anchor, advanced by whole rows as they are consumed.
     */
    private float downY;
    private float lastY;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        itemHeight = 36 * density;
        paint.setTextSize(16 * density);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setViewAdapter(WheelAdapter adapter) {
        this.adapter = adapter;
        // Keeps the current index inside the new adapter's range; with an empty adapter, count() -
        // 1 is -1 and the index becomes 0. No listener is told of this change.
        currentItem = Math.max(0, Math.min(currentItem, count() - 1));
        invalidate();
    }

    public void setVisibleItems(int count) {
        visibleItems = count;
        requestLayout();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setCurrentItem(int index) {
        // An empty or missing adapter leaves the index unchanged.
        if (count() == 0) {
            return;
        }
        // Out-of-range requests snap to the nearest end, and listeners hear only of real changes.
        index = Math.max(0, Math.min(index, count() - 1));
        if (index != currentItem) {
            int old = currentItem;
            currentItem = index;
            for (OnWheelChangedListener listener : changingListeners) {
                listener.onChanged(this, old, index);
            }
            invalidate();
        }
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        changingListeners.add(listener);
    }

    private int count() {
        return adapter == null ? 0 : adapter.getItemsCount();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = resolveSize((int) (itemHeight * visibleItems), heightMeasureSpec);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float center = getHeight() / 2f;
        paint.setColor(0x22000000);
        canvas.drawRect(0, center - itemHeight / 2, getWidth(), center + itemHeight / 2, paint);
        // Draws one row more than half the visible count on each side: with 5 visible items, half
        // is 3, so items currentItem-3 through currentItem+3 are drawn, skipping indices outside
        // the adapter.
        int half = visibleItems / 2 + 1;
        for (int i = currentItem - half; i <= currentItem + half; i++) {
            if (i < 0 || i >= count()) {
                continue;
            }
            paint.setColor(i == currentItem ? Color.BLACK : Color.GRAY);
            // Subtracting half of descent+ascent shifts the baseline so the text is centred
            // vertically on its row, instead of its baseline sitting on the row's centre line.
            float y = center + (i - currentItem) * itemHeight - (paint.descent() + paint.ascent()) / 2;
            canvas.drawText(adapter.getItem(i), getWidth() / 2f, y, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downY = lastY = event.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                // Only whole rows count: moving up by 2.5 rows gives 2 steps, and lastY moves by
                // exactly those 2 rows, so the remaining half row carries into the next move.
                // Dragging up moves to later items.
                int steps = (int) ((lastY - event.getY()) / itemHeight);
                if (steps != 0) {
                    lastY -= steps * itemHeight;
                    setCurrentItem(currentItem + steps);
                }
                return true;
            case MotionEvent.ACTION_UP:
                // A release within a quarter row of the down point counts as a tap. Its offset
                // from the centre, in rows, is rounded: with 36 px rows and a 180 px tall view, a
                // tap at y 150 gives (150-90)/36 = 1.67, which rounds to 2 items down.
                if (Math.abs(event.getY() - downY) < itemHeight / 4) {
                    // a tap: the tapped row becomes the current item
                    setCurrentItem(currentItem + Math.round((event.getY() - getHeight() / 2f) / itemHeight));
                }
                return true;
        }
        return super.onTouchEvent(event);
    }
}
