/*
 * Runnable that closes HomeActivity's drawer at gravity 5, the same drawer whose lock mode
 * HomeDrawerToggle changes.
 */
package com.alvorio.com.alvorio.ui.activity;

class HomeCloseDrawerTask implements Runnable {
    final HomeActivity activity;

    HomeCloseDrawerTask(HomeActivity homeactivity) {
        activity = homeactivity;
    }

    @Override
    public void run() {
        activity.mDrawerLayout.closeDrawer(5);
    }
}
