/*
 * Builds one selectable dot per page in a LinearLayout. As a ViewPager listener, it moves the
 * selected state to the dot of the current page. The button is visible only while the last page is
 * selected and is set to GONE on every other page. Page positions index the dots directly, so the
 * pager needs exactly dotCount pages.
 */
package com.alvorio.com.alvorio.indicator;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.SparseArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.alvorio.com.alvorio.R;

public class ButtonDotIndicator implements ViewPager.OnPageChangeListener {
	private SparseArray<View> dots = null;
	private int currentPosition = 0;
	private Context context;
	private Button nextButton;

	public ButtonDotIndicator(int dotCount, LinearLayout dotContainer, Context context, Button nextButton) {
		initDots(dotCount, dotContainer, context);
		this.nextButton = nextButton;
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

	}

	@Override
	public void onPageSelected(int position) {
		dots.get(position).setSelected(true);
		dots.get(currentPosition).setSelected(false);
		currentPosition = position;
		// With 4 dots, only position 3 shows the button.
		if(position == (dots.size()-1)){
			nextButton.setVisibility(View.VISIBLE);
		}else {
			nextButton.setVisibility(View.GONE);
		}
	}

	@Override
	public void onPageScrollStateChanged(int state) {

	}

	private void initDots(int dotCount, LinearLayout dotContainer, Context context) {
		this.context = context;
		dots = new SparseArray<View>();
		// Size and margins are raw pixels, 15 by 15 with 10 on each side, and are not scaled for
		// density.
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(15, 15);
		params.setMargins(10, 0, 10, 0);
		for (int i = 0; i < dotCount; i++){
			ImageView dot = new ImageView(context);
			dot.setLayoutParams(params);
			dot.setBackgroundResource(R.drawable.splash_doc_selector);
			// The first dot starts selected to match page 0.
			if (i == 0)
				dot.setSelected(true);
			dots.put(i, dot);
			dotContainer.addView(dot);
		}
	}
}
