/*
 * Runnable that SavedDinnerFragment posts with a delay; when run, it makes the fragment's list
 * refresh itself through stopRefresh.
 */
package com.alvorio.com.alvorio.ui.fragment;

class DelayedRefreshRunnable implements Runnable {

    final SavedDinnerFragment fragment;

    DelayedRefreshRunnable(SavedDinnerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.stopRefresh();
    }
}
