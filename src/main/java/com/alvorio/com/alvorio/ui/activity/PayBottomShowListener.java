/*
 * Keeps the payment bottom bar visible for an entering animation, both as it starts and after it
 * ends.
 */
package com.alvorio.com.alvorio.ui.activity;

import android.view.View;
import android.view.animation.Animation;

class PayBottomShowListener implements Animation.AnimationListener {
    final ThemeDinnerPayActivity activity;

    PayBottomShowListener(ThemeDinnerPayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        // The bar is shown as soon as the animation starts.
        this.activity.ll_yuepay_bottom.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // Visibility is set again at the end so the bar stays shown after the animation finishes.
        this.activity.ll_yuepay_bottom.setVisibility(View.VISIBLE);
    }
}
