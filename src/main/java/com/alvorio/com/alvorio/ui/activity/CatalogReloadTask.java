/*
 * Wraps CatalogActivity.reloadCatalog in a Runnable so the reload can be passed wherever a
 * Runnable is accepted.
 */
package com.alvorio.com.alvorio.ui.activity;

class CatalogReloadTask implements Runnable {
    final CatalogActivity activity;

    CatalogReloadTask(CatalogActivity catalogactivity) {
        activity = catalogactivity;
    }

    @Override
    public void run() {
        activity.reloadCatalog();
    }
}
