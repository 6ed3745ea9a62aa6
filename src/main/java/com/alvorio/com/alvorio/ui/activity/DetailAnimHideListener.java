/*
 * Listens to the animation of the detail screen's bottom panel. bottomLayout is forced visible
 * while the animation plays. When it ends, both bottomLayout and yuePayDialog are set to GONE, so
 * the panel takes no layout space afterwards.
 */
package com.alvorio.com.alvorio.ui.activity;

import android.view.View;
import android.view.animation.Animation;

class DetailAnimHideListener implements Animation.AnimationListener {
    final DinnerReservationDetailActivity activity;


    DetailAnimHideListener(DinnerReservationDetailActivity dinnerreservationdetailactivity) {
        activity = dinnerreservationdetailactivity;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        activity.bottomLayout.setVisibility(View.GONE);
        activity.yuePayDialog.setVisibility(View.GONE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationStart(Animation animation) {
        activity.bottomLayout.setVisibility(View.VISIBLE);
    }
}
