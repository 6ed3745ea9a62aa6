/*
 * Hides the payment bottom bar around an animation. The bar is made visible at the start so the
 * animation can be seen, and at the end both the bar and view_dialog_yuepay are removed from
 * layout.
 */
package com.alvorio.com.alvorio.ui.activity;

import android.view.View;
import android.view.animation.Animation;

class PayBottomHideListener implements Animation.AnimationListener {
    final ThemeDinnerPayActivity activity;

    PayBottomHideListener(ThemeDinnerPayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        this.activity.ll_yuepay_bottom.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        this.activity.ll_yuepay_bottom.setVisibility(View.GONE);
        this.activity.view_dialog_yuepay.setVisibility(View.GONE);
    }
}
