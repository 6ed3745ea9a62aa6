package com.alvorio.com.alvorio.ui.activity;

import android.view.View;
import android.view.animation.Animation;

class HideViewAnimListener implements Animation.AnimationListener {
    final ThemeActivityDetailActivity activity;

    HideViewAnimListener(ThemeActivityDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // The grid gives up its layout space only after the hide animation finishes.
        this.activity.bottomGridView.setVisibility(View.GONE);
    }
}
