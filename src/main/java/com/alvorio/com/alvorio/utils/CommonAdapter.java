/*
 * BaseAdapter over a list of T that inflates a row only when no recycled view is offered.
 * Otherwise it reuses the ViewHolder kept as the recycled view's tag. In both cases bindView then
 * fills the holder with the item at that position.
 */
package com.alvorio.com.alvorio.utils;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * BaseAdapter for a list of T shown with one row layout. Subclasses fill a row in
 * {@link #bindView} (or {@link #convert}, which bindView calls by default).
 */
public abstract class CommonAdapter<T> extends BaseAdapter {

    protected Context context;
    protected List<T> datas;
    protected int layoutId;

    public CommonAdapter(Context context, int layoutId, List<T> datas) {
        this.context = context;
        this.layoutId = layoutId;
        this.datas = datas;
    }

    @Override
    public int getCount() {
        // A null list reports zero rows, so getItem is not reached for it.
        return datas == null ? 0 : datas.size();
    }

    @Override
    public T getItem(int position) {
        return datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they change when items are inserted or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The cast requires every recycled row to carry a ViewHolder as its tag.
        ViewHolder holder = convertView == null
                ? new ViewHolder(LayoutInflater.from(context).inflate(layoutId, parent, false))
                : (ViewHolder) convertView.getTag();
        bindView(holder, position, getItem(position));
        return holder.getRootView();
    }

    protected void bindView(ViewHolder holder, int position, T item) {
        convert(holder, position, item);
    }

    /**
     * Empty by default, so a subclass that overrides neither method leaves its rows unfilled.
     */
    protected void convert(ViewHolder holder, int position, T item) {
    }
}
