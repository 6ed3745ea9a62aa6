/*
 * Adapts a list, possibly null, to WheelAdapter, treating null as empty and turning each element
 * into text with String.valueOf, so a null element shows as "null".
 */
package com.alvorio.com.alvorio.widget.wheel.adapter;

import android.content.Context;

import com.alvorio.com.alvorio.widget.wheel.WheelAdapter;

import java.util.List;

/**
 * Wheel items from a list; each shows as its text.
 */
public class ListWheelAdapter<T> implements WheelAdapter {
    private final List<T> items;

    public ListWheelAdapter(Context context, List<T> items) {
        this.items = items;
    }

    @Override
    public int getItemsCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public String getItem(int index) {
        // Indices outside the list give null instead of throwing.
        return index >= 0 && index < getItemsCount() ? String.valueOf(items.get(index)) : null;
    }

    @Override
    public int getMaximumLength() {
        int max = 0;
        for (int i = 0; i < getItemsCount(); i++) {
            // Length is counted in chars of each item's text; an empty list gives 0.
            max = Math.max(max, getItem(i).length());
        }
        return max;
    }
}
