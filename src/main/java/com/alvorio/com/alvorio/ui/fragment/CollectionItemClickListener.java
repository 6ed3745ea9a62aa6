/*
 * Opens the detail screen for a tapped saved entry.
 */
package com.alvorio.com.alvorio.ui.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.alvorio.com.alvorio.bean.SavedAlvorio;
import com.alvorio.com.alvorio.ui.activity.ChefDetailActivity;

class CollectionItemClickListener implements AdapterView.OnItemClickListener {

    final CollectionFragment f;

    CollectionItemClickListener(CollectionFragment f) {
        this.f = f;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Position 0 is not a data row, so it is ignored and position n maps to items index n - 1;
        // e.g. a tap at 1 opens items[0] and passes its shop name and id as extras.
        if (position > 0) {
            SavedAlvorio.SavedAlvorioData data = f.items.get(position - 1);
            Intent intent = new Intent(f.getActivity(), ChefDetailActivity.class);
            intent.putExtra("shopName", data.shopname);
            intent.putExtra("cookId", data.id);
            f.startActivity(intent);
        }
    }
}
