/*
 * Loads the price marks from resources into the range picker and passes cursor changes on through
 * its own listener interface.
 */
package com.alvorio.com.alvorio.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.alvorio.com.alvorio.R;

/**
 * The request form's price range: the range picker over the price marks of the app's resources.
 */
public class RangeSeekbar extends NewRangeSeekbar {

    public interface RangeChangeListener {
        void onLeftValueChanged(int leftIndex, String leftValue);

        void onRightValueChanged(int rightIndex, String rightValue);
    }

    public RangeSeekbar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // setTextMarks puts the cursors at the lowest and highest price.
        setTextMarks(getResources().getStringArray(R.array.pc_price_marks));
    }

    /**
     * An overload that wraps the given listener in an OnCursorChangeListener and replaces any
     * listener set before.
     */
    public void setOnCursorChangeListener(final RangeChangeListener listener) {
        setOnCursorChangeListener(new OnCursorChangeListener() {
            @Override
            public void onLeftCursorChanged(int index, String mark) {
                // The wrapper calls the listener without checking it, so the listener passed in
                // must not be null.
                listener.onLeftValueChanged(index, mark);
            }

            @Override
            public void onRightCursorChanged(int index, String mark) {
                listener.onRightValueChanged(index, mark);
            }
        });
    }
}
