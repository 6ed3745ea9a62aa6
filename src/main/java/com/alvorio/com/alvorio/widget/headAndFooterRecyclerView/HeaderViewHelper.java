package com.alvorio.com.alvorio.widget.headAndFooterRecyclerView;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Adds a header view to a RecyclerView whose adapter is a {@link HeaderAndFooterAdapter}.
 */
public class HeaderViewHelper {

    public static void addHeaderView(RecyclerView recyclerView, View view) {
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        if (adapter instanceof HeaderAndFooterAdapter) {
            ((HeaderAndFooterAdapter) adapter).addHeaderView(view);
        }
    }
}
