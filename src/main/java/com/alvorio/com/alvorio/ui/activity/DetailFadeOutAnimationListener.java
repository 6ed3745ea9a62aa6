/*
 * Keeps bottomLayout visible while the fade-out plays and hides it when the animation ends;
 * repeats are ignored.
 */
package com.alvorio.com.alvorio.ui.activity;

import android.view.View;
import android.view.animation.Animation;

class DetailFadeOutAnimationListener implements Animation.AnimationListener {
	final CustomDinnerReservationDetailActivity activity;

	DetailFadeOutAnimationListener(CustomDinnerReservationDetailActivity parent) {
		this.activity = parent;
	}

	@Override
	public void onAnimationStart(Animation animation) {
		this.activity.bottomLayout.setVisibility(View.VISIBLE);
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		this.activity.bottomLayout.setVisibility(View.GONE);
		// The balance-payment panel is hidden together with the bottom bar once the fade-out
		// finishes.
		this.activity.yuePayLayout.setVisibility(View.GONE);
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}
}
