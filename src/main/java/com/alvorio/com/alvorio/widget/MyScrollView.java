/*
 * Forwards every scroll position change to one optional listener, together with the view itself.
 */
package com.alvorio.com.alvorio.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * ScrollView that reports its scroll position to a {@link ScrollChangeListener}.
 */
public class MyScrollView extends ScrollView {

    public interface ScrollChangeListener {
        void onScrollChanged(MyScrollView scrollView, int x, int y, int oldx, int oldy);
    }

    private ScrollChangeListener listener;

    public MyScrollView(Context context) {
        super(context);
    }

    public MyScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnScrollViewListener(ScrollChangeListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onScrollChanged(int x, int y, int oldx, int oldy) {
        // The superclass runs first, so the view's own scroll state is current when the listener
        // is called.
        super.onScrollChanged(x, y, oldx, oldy);
        // With no listener set, scrolling is simply not reported.
        if (listener != null) {
            listener.onScrollChanged(this, x, y, oldx, oldy);
        }
    }
}
