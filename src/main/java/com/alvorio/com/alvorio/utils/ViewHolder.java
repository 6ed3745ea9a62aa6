/*
 * Caches a list row's child views by id, so each child is looked up only once per row.
 */
package com.alvorio.com.alvorio.utils;

import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Holder of one {@link CommonAdapter} row: keeps the row view and the child views looked up in it.
 */
public class ViewHolder {

    private final View rootView;
    private final SparseArray<View> views = new SparseArray<>();

    public ViewHolder(View rootView) {
        this.rootView = rootView;
        // Storing the holder as the row's tag lets an adapter get it back from a recycled view.
        rootView.setTag(this);
    }

    public View getRootView() {
        return rootView;
    }

    /**
     * A lookup that finds nothing stores null, so the search is repeated on the next call.
     */
    private View getView(int viewId) {
        View view = views.get(viewId);
        if (view == null) {
            view = rootView.findViewById(viewId);
            views.put(viewId, view);
        }
        return view;
    }

    public void setText(int viewId, CharSequence text) {
        ((TextView) getView(viewId)).setText(text);
    }

    public void setImageResource(int viewId, int resId) {
        ((ImageView) getView(viewId)).setImageResource(resId);
    }
}
