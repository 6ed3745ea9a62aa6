/*
 * Adapts an array to WheelAdapter, turning each element into text with String.valueOf, so a null
 * element shows as "null".
 */
package com.alvorio.com.alvorio.widget.wheel.adapters;

import android.content.Context;

import com.alvorio.com.alvorio.widget.wheel.WheelAdapter;

/**
 * Wheel items from an array; each shows as its text.
 */
public class ArrayWheelAdapter<T> implements WheelAdapter {
    private final T[] items;

    public ArrayWheelAdapter(Context context, T[] items) {
        this.items = items;
    }

    @Override
    public int getItemsCount() {
        return items.length;
    }

    @Override
    public String getItem(int index) {
        // Out-of-range indices give null instead of throwing.
        return index >= 0 && index < items.length ? String.valueOf(items[index]) : null;
    }

    @Override
    public int getMaximumLength() {
        int max = 0;
        // Returns the longest text length in chars across all elements, or 0 for an empty array.
        for (T item : items) {
            max = Math.max(max, String.valueOf(item).length());
        }
        return max;
    }
}
