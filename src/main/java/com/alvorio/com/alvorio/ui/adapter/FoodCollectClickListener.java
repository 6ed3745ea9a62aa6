/*
 * Reports a tap on a food row's collect button to the FoodDinnerAdapter's SizeChangeListener as
 * (position, 1); with no listener set, the tap does nothing.
 */
package com.alvorio.com.alvorio.ui.adapter;

import android.view.View;

class FoodCollectClickListener implements View.OnClickListener {
    final FoodDinnerAdapter adapter;
    final int position;

    FoodCollectClickListener(FoodDinnerAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (null != adapter.listener) {
            adapter.listener.onSizeChanged(position, 1);
        }
    }
}
