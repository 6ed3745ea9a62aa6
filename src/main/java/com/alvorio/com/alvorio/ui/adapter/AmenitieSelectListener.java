/*
 * Toggles one amenity's id in the owning AmenitieAdapter's shared selection list and asks it to
 * redraw. Tapping a selected row removes the id and tapping an unselected one appends it: from
 * [a], tapping b gives [a, b], and tapping a again gives [b].
 */
package com.alvorio.com.alvorio.ui.adapter;

import android.view.View;

import com.alvorio.com.alvorio.bean.AmenitieBean;

class AmenitieSelectListener implements View.OnClickListener {
    final AmenitieAdapter adapter;
    final AmenitieBean amenity;

    AmenitieSelectListener(AmenitieAdapter adapter, AmenitieBean amenity) {
        this.adapter = adapter;
        this.amenity = amenity;
    }

    @Override
    public void onClick(View v) {
        String tag = amenity.getId();
        if (adapter.selectedIds.contains(tag)) {
            adapter.selectedIds.remove(tag);
        } else {
            adapter.selectedIds.add(tag);
        }
        adapter.notifyDataSetChanged();
    }
}
