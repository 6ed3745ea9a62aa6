/*
 * Fetches the tapped dinner by id through DinnerListFragment.
 */
package com.alvorio.com.alvorio.ui.fragment;

import android.view.View;
import android.widget.AdapterView;

class DinnerItemClickListener2 implements AdapterView.OnItemClickListener {

    final DinnerListFragment f;

    DinnerItemClickListener2(DinnerListFragment f) {
        this.f = f;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The first two positions are not data rows; position n maps to items index n - 2, so a
        // tap at 2 fetches items[0].
        if (position > 1) {
            f.requestDinnerById(f.items.get(position - 2).getId());
        }
    }
}
