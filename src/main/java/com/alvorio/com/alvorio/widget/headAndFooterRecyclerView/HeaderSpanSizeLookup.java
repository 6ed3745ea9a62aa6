/*
 * Gives each header and footer position the full span count of a GridLayoutManager, and every
 * other position one span, using the wrapping adapter's position checks.
 */
package com.alvorio.com.alvorio.widget.headAndFooterRecyclerView;

import android.support.v7.widget.GridLayoutManager;

/**
 * In a GridLayoutManager, header and footer views take a whole row.
 */
public class HeaderSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {

    private final HeaderAndFooterAdapter adapter;
    /**
     * This must equal the grid's span count for headers and footers to fill a whole row.
     */
    private final int spanCount;

    public HeaderSpanSizeLookup(HeaderAndFooterAdapter adapter, int spanCount) {
        this.adapter = adapter;
        this.spanCount = spanCount;
    }

    @Override
    public int getSpanSize(int position) {
        return adapter.isHeader(position) || adapter.isFooter(position) ? spanCount : 1;
    }
}
