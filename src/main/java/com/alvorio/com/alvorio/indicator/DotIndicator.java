/*
 * Adds one 8dp grey dot per page to a LinearLayout. When a page is selected, it selects the dot at
 * position modulo the dot count and clears the previous one. Pagers whose positions run past the
 * dot count therefore cycle through the dots. dotCount must be at least one, because it becomes
 * the divisor.
 */
package com.alvorio.com.alvorio.indicator;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.alvorio.com.alvorio.R;
import com.alvorio.com.alvorio.utils.DisplayUtil;

public class DotIndicator implements ViewPager.OnPageChangeListener {
	private SparseArray<View> dots = null;
	private int currentPosition = 0;

	public DotIndicator(int dotCount, LinearLayout dotContainer, Context context) {
		initDots(dotCount, dotContainer, context);
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

	}

	@Override
	public void onPageSelected(int position) {
		int count = (dots.size());
		
		// With 3 dots, position 7 selects dot 1. currentPosition keeps the raw position and is
		// reduced the same way on the next call.
		dots.get(position % count).setSelected(true);
		dots.get(currentPosition % count).setSelected(false);
		currentPosition = position;
	}

	@Override
	public void onPageScrollStateChanged(int state) {

	}

	private void initDots(int dotCount, LinearLayout dotContainer, Context context) {
		dots = new SparseArray<>();
		// The dot size scales with density, but the 8-px margins do not.
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(DisplayUtil.dpToPx(8.0F),DisplayUtil.dpToPx(8.0F));
		params.setMargins(8, 0, 8, 0);
		for (int i = 0; i < dotCount; i++){
			ImageView dot = new ImageView(context);
			dot.setLayoutParams(params);
			dot.setBackgroundResource(R.drawable.doc_grey_selector);
			if (i == 0)
				dot.setSelected(true);
			dots.put(i, dot);
			dotContainer.addView(dot);
		}
	}
}
