/*
 * Copies the mark under each seekbar cursor into the fragment's price fields. The right mark
 * "1000+" is stored as "1000", and every other mark is stored unchanged.
 */
package com.alvorio.com.alvorio.ui.fragment;

import com.alvorio.com.alvorio.widget.NewRangeSeekbar;

class PriceCursorListener implements NewRangeSeekbar.OnCursorChangeListener {

    final PersonNumFragment personNumFragment;

    PriceCursorListener(PersonNumFragment personNumFragment) {
        this.personNumFragment = personNumFragment;
    }

    @Override
    public void onLeftCursorChanged(int index, String mark) {
        personNumFragment.minPrice = mark;
    }

    @Override
    public void onRightCursorChanged(int index, String mark) {
        personNumFragment.maxPrice = mark.equals("1000+") ? "1000" : mark;
    }
}
