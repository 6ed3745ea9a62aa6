/*
 * Opens ChefDetailActivity for a tapped chef in SearchActivity's result list, passing the shop
 * name and cook id.
 */
package com.alvorio.com.alvorio.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

/**
 * Chef item click
 */
class SearchChefClickListener implements AdapterView.OnItemClickListener {

    final SearchActivity activity;

    SearchChefClickListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Positions 0 and 1 map to no result and are ignored; results are read at position - 2, so
        // a tap at position 2 opens ysjResults[0].
        if (position > 1) {
            // Resets the activity's paging counter to 0 before leaving the search screen.
            activity.pageIndex = 0;
            Intent intent = new Intent(activity, ChefDetailActivity.class);
            intent.putExtra("shopName", activity.ysjResults.get(position - 2).shopname);
            intent.putExtra("cookId", activity.ysjResults.get(position - 2).id);
            activity.startActivity(intent);
        }
    }
}
