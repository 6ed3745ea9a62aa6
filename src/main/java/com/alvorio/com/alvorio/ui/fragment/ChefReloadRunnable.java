/*
 * Runnable that calls DinnerListFragment.autoRefresh when run, so a refresh can be posted for
 * later.
 */
package com.alvorio.com.alvorio.ui.fragment;

class ChefReloadRunnable implements Runnable {
    final DinnerListFragment chefFragment;

    ChefReloadRunnable(DinnerListFragment fragment) {
        this.chefFragment = fragment;
    }

    public void run() {
        chefFragment.autoRefresh();
    }
}
