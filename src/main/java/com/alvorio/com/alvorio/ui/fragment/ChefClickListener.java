/*
 * Click handler that forwards any click on its view to DinnerListFragment.createEmptyDinner,
 * whichever view was clicked.
 */
package com.alvorio.com.alvorio.ui.fragment;

import android.view.View;

class ChefClickListener implements View.OnClickListener {
    final DinnerListFragment chefFragment;

    ChefClickListener(DinnerListFragment fragment) {
        this.chefFragment = fragment;
    }

    public void onClick(View v) {
        chefFragment.createEmptyDinner();
    }
}
