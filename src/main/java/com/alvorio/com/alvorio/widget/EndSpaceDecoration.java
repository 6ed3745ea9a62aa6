/*
 * Gives each RecyclerView item a gap on its right and bottom edges, using one pixel amount passed
 * to the constructor.
 */
package com.alvorio.com.alvorio.widget;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * <pre>
 *     desc   : 设置集合中item之间底部和右边的间隔
 * </pre>
 */
public class EndSpaceDecoration extends RecyclerView.ItemDecoration {
    /**
     * Offset in pixels applied to both the right and bottom edges of every item.
     */
    private int space;

    public EndSpaceDecoration(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent,
                               RecyclerView.State state) {
        // With space 10, every item, the last included, gets 10px right and 10px below, so
        // neighbours sit 10px apart.
        outRect.set(0, 0, space, space);
    }
}
