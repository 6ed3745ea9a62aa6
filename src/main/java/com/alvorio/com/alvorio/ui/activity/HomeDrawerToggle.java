/*
 * ActionBarDrawerToggle for HomeActivity that keeps the base toggle behaviour and also changes the
 * lock mode of the drawer at gravity 5 each time it opens or closes.
 */
package com.alvorio.com.alvorio.ui.activity;

import android.app.Activity;
import android.support.v4.app.ActionBarDrawerToggle;
import android.support.v4.widget.DrawerLayout;
import android.view.View;

class HomeDrawerToggle extends ActionBarDrawerToggle {
    final HomeActivity activity;

    HomeDrawerToggle(HomeActivity homeactivity, Activity hostActivity, DrawerLayout drawerlayout, int drawerImageRes, int openDescRes, int closeDescRes) {
        super(hostActivity, drawerlayout, drawerImageRes, openDescRes, closeDescRes);
        activity = homeactivity;
    }

    // Keep the right-side drawer locked closed while it is not open
    @Override
    public void onDrawerClosed(View view) {
        super.onDrawerClosed(view);
        activity.mDrawerLayout.setDrawerLockMode(1, 5);
    }

    @Override
    public void onDrawerOpened(View view) {
        super.onDrawerOpened(view);
        // Passing 0 lifts the lock set on close, so while the drawer is open it answers to
        // gestures again.
        activity.mDrawerLayout.setDrawerLockMode(0, 5);
    }
}
