package com.alvorio.com.alvorio.ui.activity;

import android.view.animation.Animation;

class PayBottomShowListener implements Animation.AnimationListener {
    final ThemeDinnerPayActivity activity;

    PayBottomShowListener(ThemeDinnerPayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        // 8 is View.GONE while the animation runs; the bar becomes visible (0) only when it ends.
        this.activity.ll_yuepay_bottom.setVisibility(8);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        this.activity.ll_yuepay_bottom.setVisibility(0);
    }
}
