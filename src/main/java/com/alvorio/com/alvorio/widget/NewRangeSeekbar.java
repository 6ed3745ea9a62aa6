/*
 * Shows text marks along a line with two cursors. setTextMarks resets the cursors to the two ends.
 * The set methods check bounds and order, then notify the listener and redraw. A touch release
 * picks the nearest mark and moves one cursor there. Only taps apply the lower limit for the left
 * cursor.
 */
package com.alvorio.com.alvorio.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A range picker over text marks (e.g. prices): a left and a right cursor, each on one mark. A tap moves the
 * nearer cursor to the tapped mark; the left cursor never goes below the index set by setmClickLeftNoEditTerm
 * (-1: no limit), nor past the right one.
 */
public class NewRangeSeekbar extends View {

    public interface OnCursorChangeListener {
        void onLeftCursorChanged(int index, String mark);

        void onRightCursorChanged(int index, String mark);
    }

    private String[] marks = new String[0];
    private int leftIndex;
    private int rightIndex;
    private int leftLimit = -1;
    private OnCursorChangeListener listener;
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint cursorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public NewRangeSeekbar(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        linePaint.setColor(0xFFBDBDBD);
        linePaint.setStrokeWidth(3 * density);
        cursorPaint.setColor(0xFF4CAF50);
        textPaint.setColor(0xFF222222);
        textPaint.setTextSize(12 * density);
        textPaint.setTextAlign(Paint.Align.CENTER);
        setMinimumHeight((int) (48 * density));
    }

    public void setTextMarks(String... marks) {
        // The cursors return to both ends without notifying the listener; an empty array leaves
        // the right index at -1.
        this.marks = marks;
        leftIndex = 0;
        rightIndex = marks.length - 1;
        invalidate();
    }

    public void setOnCursorChangeListener(OnCursorChangeListener listener) {
        this.listener = listener;
    }

    public int getLeftCursorIndex() {
        return leftIndex;
    }

    public int getRightCursorIndex() {
        return rightIndex;
    }

    public void setLeftSelection(int index) {
        // Indices that are negative, past the right cursor or unchanged are ignored; the leftLimit
        // is not checked here.
        if (index >= 0 && index <= rightIndex && index != leftIndex) {
            leftIndex = index;
            if (listener != null) {
                listener.onLeftCursorChanged(leftIndex, marks[leftIndex]);
            }
            invalidate();
        }
    }

    public void setRightSelection(int index) {
        // Indices past the last mark, before the left cursor or unchanged are ignored.
        if (index < marks.length && index >= leftIndex && index != rightIndex) {
            rightIndex = index;
            if (listener != null) {
                listener.onRightCursorChanged(rightIndex, marks[rightIndex]);
            }
            invalidate();
        }
    }

    /** The lowest index the left cursor may take; -1 for none. */
    public void setmClickLeftNoEditTerm(int index) {
        leftLimit = index;
    }

    private float xOf(int index) {
        int pad = getHeight() / 2;
        // Marks are evenly spaced between margins of half the height; for example, width 300,
        // height 48 and five marks give x = 24 + 63 * index, so index 2 is at 150.
        return marks.length < 2 ? getWidth() / 2f : pad + index * (getWidth() - 2f * pad) / (marks.length - 1);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (marks.length == 0) {
            return;
        }
        // The line sits at one third of the height, the cursors have a radius of one sixth of it,
        // and the labels sit near the bottom.
        float y = getHeight() / 3f;
        canvas.drawLine(xOf(0), y, xOf(marks.length - 1), y, linePaint);
        for (int i = 0; i < marks.length; i++) {
            canvas.drawText(marks[i], xOf(i), getHeight() - textPaint.getTextSize() / 2, textPaint);
        }
        canvas.drawCircle(xOf(leftIndex), y, y / 2, cursorPaint);
        canvas.drawCircle(xOf(rightIndex), y, y / 2, cursorPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && marks.length > 0) {
            int index = 0;
            for (int i = 1; i < marks.length; i++) {
                // A tap midway between two marks goes to the lower index, because only a strictly
                // closer mark replaces it.
                if (Math.abs(xOf(i) - event.getX()) < Math.abs(xOf(index) - event.getX())) {
                    index = i;
                }
            }
            // A tie goes to the left cursor, as long as the mark is left of the right cursor. For
            // example, with cursors at 1 and 3, a tap on 2 moves the left cursor.
            if (Math.abs(index - leftIndex) <= Math.abs(index - rightIndex) && index < rightIndex) {
                // The lower limit only raises the index; if it passes the right cursor,
                // setLeftSelection ignores the tap.
                setLeftSelection(Math.max(index, leftLimit));
            } else {
                setRightSelection(index);
            }
        }
        // Every event is consumed, including the press, so the view also receives the release.
        return true;
    }
}
