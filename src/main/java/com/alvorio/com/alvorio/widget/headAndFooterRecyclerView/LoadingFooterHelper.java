package com.alvorio.com.alvorio.widget.headAndFooterRecyclerView;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Sets and reads the {@link LoadingFooter} of a RecyclerView whose adapter is a
 * {@link HeaderAndFooterAdapter}.
 */
public class LoadingFooterHelper {

    /**
     * Shows the footer in the given state, adding it on first use. A list shorter than one page
     * gets no footer. In NetWorkError the footer calls errorListener when clicked.
     */
    public static void setFooterState(Activity activity, RecyclerView recyclerView, int pageSize,
                                      LoadingFooter.State state, View.OnClickListener errorListener) {
        if (activity == null || activity.isFinishing()) return;
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        if (!(adapter instanceof HeaderAndFooterAdapter)) return;
        HeaderAndFooterAdapter wrapper = (HeaderAndFooterAdapter) adapter;
        if (wrapper.getInnerAdapter().getItemCount() < pageSize) return;
        LoadingFooter footer = (LoadingFooter) wrapper.getFooterView();
        if (footer == null) {
            footer = new LoadingFooter(activity);
            wrapper.addFooterView(footer);
        }
        footer.setState(state);
        footer.setOnClickListener(state == LoadingFooter.State.NetWorkError ? errorListener : null);
        recyclerView.scrollToPosition(wrapper.getItemCount() - 1);
    }

    /** Changes the state of a footer already added; no footer, no change. */
    public static void setFooterState(RecyclerView recyclerView, LoadingFooter.State state) {
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        if (adapter instanceof HeaderAndFooterAdapter
                && ((HeaderAndFooterAdapter) adapter).getFooterView() instanceof LoadingFooter) {
            ((LoadingFooter) ((HeaderAndFooterAdapter) adapter).getFooterView()).setState(state);
        }
    }

    public static LoadingFooter.State getFooterState(RecyclerView recyclerView) {
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        if (adapter instanceof HeaderAndFooterAdapter
                && ((HeaderAndFooterAdapter) adapter).getFooterView() instanceof LoadingFooter) {
            return ((LoadingFooter) ((HeaderAndFooterAdapter) adapter).getFooterView()).getState();
        }
        return LoadingFooter.State.Normal;
    }
}
