/*
 * Turns RecyclerView scroll-state changes into two simpler callbacks for subclasses. Every change
 * reports whether the list is moving. When scrolling settles with the last adapter position
 * visible, the next-page callback fires. Only linear managers (including GridLayoutManager, which
 * extends LinearLayoutManager) and staggered grid managers are examined; any other manager never
 * triggers loading.
 */
package com.alvorio.com.alvorio.widget.headAndFooterRecyclerView;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;

/**
 * Calls {@link #onLoadNextPage(View)} when the list has been scrolled to its last item.
 */
public class EndlessRecyclerOnScrollListener extends RecyclerView.OnScrollListener {

    private final boolean loadMoreEnabled;

    public EndlessRecyclerOnScrollListener() {
        this(true);
    }

    /** loadMoreEnabled false: only {@link #onScrollStateChanged(boolean)} is reported */
    public EndlessRecyclerOnScrollListener(boolean loadMoreEnabled) {
        this.loadMoreEnabled = loadMoreEnabled;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        // This is reported before the checks below, so it fires even when loading is disabled or
        // there is no layout manager.
        onScrollStateChanged(newState != RecyclerView.SCROLL_STATE_IDLE);
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        if (!loadMoreEnabled || manager == null || newState != RecyclerView.SCROLL_STATE_IDLE) return;
        int last;
        if (manager instanceof LinearLayoutManager) {
            last = ((LinearLayoutManager) manager).findLastVisibleItemPosition();
        } else if (manager instanceof StaggeredGridLayoutManager) {
            // Each span reports its own last visible position, and the largest of them is the
            // bottom of the list.
            int[] positions = ((StaggeredGridLayoutManager) manager).findLastVisibleItemPositions(null);
            last = -1;
            for (int p : positions) last = Math.max(last, p);
        } else {
            return;
        }
        // The child-count check keeps an empty list from loading: with 0 items, last is -1 and
        // getItemCount() - 1 is also -1, which would otherwise match. A subclass gets a call each
        // time scrolling stops at the bottom, so it sees repeats while a page is still loading.
        if (manager.getChildCount() > 0 && last >= manager.getItemCount() - 1) {
            onLoadNextPage(recyclerView);
        }
    }

    /** 列表滑到底部 */
    public void onLoadNextPage(View view) {
    }

    /** 列表开始 (true) / 停止 (false) 滚动 */
    public void onScrollStateChanged(boolean isScrolling) {
    }
}
