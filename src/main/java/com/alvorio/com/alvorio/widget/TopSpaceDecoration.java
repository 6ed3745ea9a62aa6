/*
 * Adds a fixed top gap in pixels above each RecyclerView item and leaves the other three edges at
 * zero.
 */
package com.alvorio.com.alvorio.widget;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * <pre>
 *     desc   : 设置集合中item之间顶部的间隔
 * </pre>
 */
public class TopSpaceDecoration extends RecyclerView.ItemDecoration {
    /**
     * Pixels inserted above every item, the first one included.
     */
    private int space;

    public TopSpaceDecoration(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent,
                               RecyclerView.State state) {
        // With space 8 each item is pushed 8px down from the one above, and the first item is 8px
        // below the list's top edge.
        outRect.set(0, space, 0, 0);
    }
}
