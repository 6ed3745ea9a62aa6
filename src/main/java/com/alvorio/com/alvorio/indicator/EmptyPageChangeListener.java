/*
 * Implements all three ViewPager page-change callbacks as no-ops, for places that need a listener
 * but want no reaction.
 */
package com.alvorio.com.alvorio.indicator;

import android.support.v4.view.ViewPager;

public class EmptyPageChangeListener implements ViewPager.OnPageChangeListener {
	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

	}

	@Override
	public void onPageSelected(int position) {

	}

	@Override
	public void onPageScrollStateChanged(int state) {

	}

}
