/*
 * Copies the range bar's left and right labels into the activity's minPrice and maxPrice strings.
 */
package com.alvorio.com.alvorio.ui.activity;

import com.alvorio.com.alvorio.widget.RangeSeekbar;

class PriceRangeListener implements RangeSeekbar.RangeChangeListener {
    final PrivateCustomActivity activity;

    PriceRangeListener(PrivateCustomActivity privateCustomActivity) {
        activity=privateCustomActivity;
    }

    @Override
    public void onLeftValueChanged(int leftIndex, String leftValue) {
        activity.minPrice=leftValue;
    }

    @Override
    public void onRightValueChanged(int rightIndex, String rightValue) {
        // The open-ended top label "1000+" is stored as "1000"; other labels pass through
        // unchanged, so "500" stays "500".
        activity.maxPrice=rightValue.equals("1000+")?"1000":rightValue;
    }
}
