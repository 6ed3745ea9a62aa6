package com.alvorio.com.alvorio.ui.activity;

import android.view.View;
import android.view.animation.Animation;

class ShowBarAnimListener implements Animation.AnimationListener {
    final ShowListAnimListener holder;

    ShowBarAnimListener(ShowListAnimListener showListAnimListener) {
        this.holder = showListAnimListener;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        // Undoes the INVISIBLE set when the previous animation ended, so the grid shows during
        // this one.
        this.holder.holder.callback.activity.bottomGridView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
    }
}
