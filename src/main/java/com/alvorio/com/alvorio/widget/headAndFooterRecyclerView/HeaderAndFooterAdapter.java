/*
 * Presents one combined list in three bands: header views, then the wrapped adapter's items, then
 * footer views. Positions sent to the inner adapter are shifted down by the header count, and the
 * inner adapter's change notifications are shifted up the same way on the way out. Each header and
 * footer view gets its own view type from two reserved ranges near Integer.MIN_VALUE, so
 * onCreateViewHolder can map a type straight back to its view. Those views are never bound, and
 * they span the full width in staggered grids.
 */
package com.alvorio.com.alvorio.widget.headAndFooterRecyclerView;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Wraps a RecyclerView.Adapter and shows header views before and footer views after its items.
 */
public class HeaderAndFooterAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Header i gets type MIN_VALUE + i and footer j gets MIN_VALUE + 1000 + j, so the two ranges
     * stay apart only while there are at most 1000 headers. Inner view types must stay outside
     * both ranges.
     */
    private static final int TYPE_HEADER = Integer.MIN_VALUE;
    private static final int TYPE_FOOTER = Integer.MIN_VALUE + 1000;

    private final RecyclerView.Adapter<RecyclerView.ViewHolder> innerAdapter;
    private final List<View> headers = new ArrayList<>();
    private final List<View> footers = new ArrayList<>();

    @SuppressWarnings("unchecked")
    public HeaderAndFooterAdapter(RecyclerView.Adapter adapter) {
        innerAdapter = adapter;
        // Inner positions are shifted by the current header count; for example, an insert at inner
        // 0 with 2 headers becomes an insert at 2. Moves are reported as a full data change rather
        // than mapped.
        innerAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeChanged(int start, int count) {
                notifyItemRangeChanged(start + headers.size(), count);
            }

            @Override
            public void onItemRangeInserted(int start, int count) {
                notifyItemRangeInserted(start + headers.size(), count);
            }

            @Override
            public void onItemRangeRemoved(int start, int count) {
                notifyItemRangeRemoved(start + headers.size(), count);
            }

            @Override
            public void onItemRangeMoved(int from, int to, int count) {
                notifyDataSetChanged();
            }
        });
    }

    public RecyclerView.Adapter getInnerAdapter() {
        return innerAdapter;
    }

    public void addHeaderView(View view) {
        headers.add(view);
        notifyDataSetChanged();
    }

    public void addFooterView(View view) {
        footers.add(view);
        notifyDataSetChanged();
    }

    public void removeFooterView(View view) {
        footers.remove(view);
        notifyDataSetChanged();
    }

    public int getHeaderViewsCount() {
        return headers.size();
    }

    public int getFooterViewsCount() {
        return footers.size();
    }

    /**
     * Only the first footer is returned, or null when there are none.
     */
    public View getFooterView() {
        return footers.isEmpty() ? null : footers.get(0);
    }

    public boolean isHeader(int position) {
        return position < headers.size();
    }

    public boolean isFooter(int position) {
        // This is true for every position at or past the end of the inner items. With 2 headers
        // and 5 items, positions 7 and up count as footers.
        return position >= headers.size() + innerAdapter.getItemCount();
    }

    @Override
    public int getItemCount() {
        return headers.size() + innerAdapter.getItemCount() + footers.size();
    }

    @Override
    public int getItemViewType(int position) {
        int innerCount = innerAdapter.getItemCount();
        if (position < headers.size()) return TYPE_HEADER + position;
        // The footer index is the offset past the last inner item: with 2 headers and 5 items,
        // position 8 gives TYPE_FOOTER + 1, the second footer.
        if (position >= headers.size() + innerCount) return TYPE_FOOTER + position - headers.size() - innerCount;
        return innerAdapter.getItemViewType(position - headers.size());
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // A type in the header range maps back to a header index by subtracting the base; footers
        // are mapped the same way below, and anything else goes to the inner adapter.
        if (viewType >= TYPE_HEADER && viewType < TYPE_HEADER + headers.size()) {
            return new FixedHolder(headers.get(viewType - TYPE_HEADER));
        }
        if (viewType >= TYPE_FOOTER && viewType < TYPE_FOOTER + footers.size()) {
            return new FixedHolder(footers.get(viewType - TYPE_FOOTER));
        }
        return innerAdapter.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Header and footer holders wrap prebuilt views and are left as they are.
        if (!isHeader(position) && !isFooter(position)) {
            innerAdapter.onBindViewHolder(holder, position - headers.size());
        }
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
        // Only StaggeredGridLayoutManager item params carry the full-span flag. Setting it on
        // attach makes header and footer rows cover every column.
        if (holder instanceof FixedHolder && lp instanceof StaggeredGridLayoutManager.LayoutParams) {
            ((StaggeredGridLayoutManager.LayoutParams) lp).setFullSpan(true);
        }
    }

    /**
     * Wraps one header or footer View as it is; onBindViewHolder never touches it.
     */
    private static class FixedHolder extends RecyclerView.ViewHolder {
        FixedHolder(View itemView) {
            super(itemView);
            // full width in a StaggeredGridLayoutManager; LinearLayoutManager replaces these
            // params with its own on the first layout
            if (itemView.getLayoutParams() == null) {
                itemView.setLayoutParams(new RecyclerView.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
        }
    }
}
