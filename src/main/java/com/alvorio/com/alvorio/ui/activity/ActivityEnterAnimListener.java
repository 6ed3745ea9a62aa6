/*
 * Chains the screen's closing animations. When the first animation starts, the second is launched
 * from activity.startY with an ActivityExitAnimListener, and when the first ends the alpha overlay
 * is hidden. Both listeners reach the same activity through this reference.
 */
package com.alvorio.com.alvorio.ui.activity;

import android.view.View;
import android.view.animation.Animation;

import com.alvorio.com.alvorio.utils.AnimationHelper;

class ActivityEnterAnimListener implements Animation.AnimationListener {
    final ThemeActivityDetailActivity activity;

    ActivityEnterAnimListener(ThemeActivityDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        AnimationHelper.showActivityAnimation(this.activity, true, null, new ActivityExitAnimListener(this), this.activity.startY);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        activity.alphaLayout.setVisibility(View.GONE);
    }
}
