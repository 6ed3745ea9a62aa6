/*
 * Drives the closing steps of the second animation. At its start the refresh layout turns
 * transparent and the overlay is shown; at its end the top bar is hidden and the activity
 * finished.
 */
package com.alvorio.com.alvorio.ui.activity;

import android.view.View;
import android.graphics.Color;
import android.view.animation.Animation;

import com.alvorio.com.alvorio.R;

class ActivityExitAnimListener implements Animation.AnimationListener {
    /**
     * The enter listener that created this one; the activity is reached through it.
     */
    final ActivityEnterAnimListener holder;

    ActivityExitAnimListener(ActivityEnterAnimListener enterAnimListener) {
        this.holder = enterAnimListener;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        this.holder.activity.refreshLayout.setBackgroundColor(Color.TRANSPARENT);
        // The overlay is shown with a minimum height of 1500 px.
        this.holder.activity.alphaLayout.setVisibility(View.VISIBLE);
        this.holder.activity.alphaLayout.setMinimumHeight(1500);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // finish() runs only once this animation has ended.
        this.holder.activity.findViewById(R.id.top_rel).setVisibility(View.GONE);
        this.holder.activity.finish();
    }
}
