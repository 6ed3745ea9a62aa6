/*
 * Each click toggles one value in or out of the FacilitieAdapter's selectedItems, then calls
 * notifyDataSetChanged so the list redraws with the new selection state.
 */
package com.alvorio.com.alvorio.ui.adapter;

import android.view.View;

class ToggleSelectionListener implements View.OnClickListener {
    final FacilitieAdapter adapter;
    final String value;

    ToggleSelectionListener(FacilitieAdapter adapter, String value) {
        this.adapter = adapter;
        this.value = value;
    }

    @Override
    public void onClick(View v) {
        if (adapter.selectedItems.contains(value)) {
            adapter.selectedItems.remove(value);
        } else {
            adapter.selectedItems.add(value);
        }

        adapter.notifyDataSetChanged();
    }
}
