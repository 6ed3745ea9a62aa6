/*
 * Hides bottomLayout when the fade-in starts and makes it visible when the animation ends; repeats
 * are ignored, and the fade-out listener does the reverse.
 */
package com.alvorio.com.alvorio.ui.activity;

import android.view.View;
import android.view.animation.Animation;

class DetailFadeInAnimationListener implements Animation.AnimationListener {
	final CustomDinnerReservationDetailActivity activity;

	DetailFadeInAnimationListener(CustomDinnerReservationDetailActivity parent) {
		this.activity = parent;
	}

	@Override
	public void onAnimationStart(Animation animation) {
		this.activity.bottomLayout.setVisibility(View.GONE);
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		this.activity.bottomLayout.setVisibility(View.VISIBLE);
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}
}
