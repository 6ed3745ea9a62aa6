/*
 * Removes the menu at the bound position from the DinnerMenuAdapter's list and refreshes the
 * adapter; the refresh rebinds all rows, so later rows get listeners with their shifted positions.
 */
package com.alvorio.com.alvorio.ui.adapter;

import android.view.View;

class DinnerMenuDeleteListener implements View.OnClickListener {
    final DinnerMenuAdapter adapter;
    final int position;

    DinnerMenuDeleteListener(DinnerMenuAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        adapter.menus.remove(position);
        adapter.notifyDataSetChanged();
    }
}
