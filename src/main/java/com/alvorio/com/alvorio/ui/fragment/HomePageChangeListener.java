/*
 * Watches page changes in the home pager. When the page at index 2 is selected, it calls the
 * hosting HomeActivity's setTopClickListener with false and null, so the host must be that
 * activity.
 */
package com.alvorio.com.alvorio.ui.fragment;

import com.alvorio.com.alvorio.indicator.EmptyPageChangeListener;
import com.alvorio.com.alvorio.ui.activity.HomeActivity;

class HomePageChangeListener extends EmptyPageChangeListener {

    final HomeFragment fragment;

    HomePageChangeListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageSelected(int position) {
        super.onPageSelected(position);

        if (position == 2) {
            ((HomeActivity) fragment.getActivity()).setTopClickListener(false, null);
        }
    }
}
