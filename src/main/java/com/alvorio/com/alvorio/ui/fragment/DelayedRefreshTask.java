/*
 * Posted with a delay by CollectionFragment when a SavedAlvorio event arrives; it starts the
 * list's auto refresh.
 */
package com.alvorio.com.alvorio.ui.fragment;

class DelayedRefreshTask implements Runnable {

    final CollectionFragment f;

    DelayedRefreshTask(CollectionFragment f) {
        this.f = f;
    }

    @Override
    public void run() {
        this.f.autoRefresh();
    }
}
