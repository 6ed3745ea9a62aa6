/*
 * Handles taps in the eater list through SizeChangeListener; the count argument carries the kind
 * of tap, not a size.
 */
package com.alvorio.com.alvorio.ui.activity;

import android.content.Intent;

import com.alvorio.com.alvorio.callback.SizeChangeListener;

class DinnerDetailSelectListener implements SizeChangeListener {

    final DinnerDetailActivity activity;

    DinnerDetailSelectListener(DinnerDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSizeChanged(int position, int count) {
        // count为0时预订饭局，否则打开对应食客的主页
        if (count == 0) {
            activity.reserveDinner();
        } else {
            // position indexes activity.eaterList, so it must be in range for that list or get
            // throws IndexOutOfBoundsException.
            activity.startActivity(new Intent(activity.getBaseContext(), PersonMsgCenterActivity.class)
                    .putExtra("userId", activity.eaterList.get(position).id));
        }
    }
}
