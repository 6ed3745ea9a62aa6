/*
 * Toggles one facility name in the owning FacilitieNameAdapter's selection list, removing it if
 * present and appending it otherwise, then triggers a redraw. ArrayList.remove drops only the
 * first equal entry.
 */
package com.alvorio.com.alvorio.ui.adapter;

import android.view.View;

class FacilitieNameSelectListener implements View.OnClickListener {
    final FacilitieNameAdapter adapter;
    final String item;

    FacilitieNameSelectListener(FacilitieNameAdapter adapter, String item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        if (adapter.selectedItems.contains(item)) {
            adapter.selectedItems.remove(item);
        } else {
            adapter.selectedItems.add(item);
        }
        adapter.notifyDataSetChanged();
    }
}
