/*
 * Runnable that turns on the refresh indicator of CatalogActivity's swipeRefreshLayout when run;
 * it loads no data itself.
 */
package com.alvorio.com.alvorio.ui.activity;

class CatalogRefreshStartTask implements Runnable {
    final CatalogActivity activity;

    CatalogRefreshStartTask(CatalogActivity catalogactivity) {
        activity = catalogactivity;
    }

    @Override
    public void run() {
        activity.swipeRefreshLayout.setRefreshing(true);
    }
}
