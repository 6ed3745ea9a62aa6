/*
 * Opens the dinner detail screen for a tapped row, passing the record's id under the "dinnerId"
 * extra; rows whose id is null or empty do nothing.
 */
package com.alvorio.com.alvorio.ui.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.alvorio.com.alvorio.ui.activity.DinnerDetailActivity;

class DinnerItemClickListener implements AdapterView.OnItemClickListener {

    final SavedDinnerFragment fragment;

    DinnerItemClickListener(SavedDinnerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Position 0 is treated as a non-data row and ignored, and position n maps to dinners
        // index n-1, so tapping position 3 opens dinners.get(2).
        if (position > 0) {
            if (fragment.dinners.get(position - 1).id != null &&
                    !"".equals(fragment.dinners.get(position - 1).id)) {
                fragment.startActivity(new Intent(fragment.getActivity(), DinnerDetailActivity.class)
                        .putExtra("dinnerId", fragment.dinners.get(position - 1).id));
            }
        }
    }
}
