/*
 * Keeps bottomLayout visible at both the start and the end of the animation, so the panel is on
 * screen while it plays and stays there afterwards. It never touches yuePayDialog.
 */
package com.alvorio.com.alvorio.ui.activity;

import android.view.View;
import android.view.animation.Animation;

class DetailAnimShowListener implements Animation.AnimationListener {
    final DinnerReservationDetailActivity activity;


    DetailAnimShowListener(DinnerReservationDetailActivity dinnerreservationdetailactivity) {
        activity = dinnerreservationdetailactivity;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        activity.bottomLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationStart(Animation animation) {
        activity.bottomLayout.setVisibility(View.VISIBLE);
    }
}
