/*
 * Keeps the browse screen's page counter in step with the pager.
 */
package com.alvorio.com.alvorio.ui.activity;

import android.support.v4.view.ViewPager;

class ImagePageChangeListener implements ViewPager.OnPageChangeListener {
    final ThemeDinnerEviBrowseActivity activity;

    ImagePageChangeListener(ThemeDinnerEviBrowseActivity themeDinnerEviBrowseActivity) {
        this.activity = themeDinnerEviBrowseActivity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // Pages are 0-based, so one is added: position 2 of 5 images shows 3/5. The total is read
        // from envs each time, so it follows changes to that list.
        this.activity.countText.setText((position + 1) + "/" + this.activity.envs.size());
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
