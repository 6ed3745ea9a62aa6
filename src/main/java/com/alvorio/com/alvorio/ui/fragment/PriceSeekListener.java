/*
 * Copies the range seek bar's cursor labels into PersonCountFragment's startPrice and endPrice,
 * which next() then sends on.
 */
package com.alvorio.com.alvorio.ui.fragment;

import com.alvorio.com.alvorio.widget.NewRangeSeekbar;

class PriceSeekListener implements NewRangeSeekbar.OnCursorChangeListener {
    final PersonCountFragment fragment;

    PriceSeekListener(PersonCountFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLeftCursorChanged(int leftCursorIndex, String mintips) {
        fragment.startPrice = mintips;
    }

    @Override
    public void onRightCursorChanged(int rightCursorIndex, String maxtips) {
        // The top label "1000+" is stored as "1000" so the end price stays plain numeric text.
        fragment.endPrice = maxtips.equals("1000+") ? "1000" : maxtips;
    }
}
