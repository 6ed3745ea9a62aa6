package com.alvorio.com.alvorio.utils;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class ScreenUtils {

    /**
     * How far (px) a RecyclerView with a LinearLayoutManager has been scrolled, counting each row
     * (of spanCount items) above the first visible one as high as that one.
     */
    public static int getRecyclerViewScrollY(RecyclerView recyclerView, int spanCount) {
        LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
        View first = manager.getChildAt(0);
        if (first == null) return 0;
        int position = manager.findFirstVisibleItemPosition();
        return position / spanCount * first.getHeight() - first.getTop();
    }
}
