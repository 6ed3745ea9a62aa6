/*
 * Ends the first grid animation by hiding the grid, refreshing its adapter with the new items and
 * moving focus to the description. It then starts the second grid animation with
 * ShowBarAnimListener, which shows the grid again.
 */
package com.alvorio.com.alvorio.ui.activity;

import android.view.View;
import android.view.animation.Animation;

import com.alvorio.com.alvorio.utils.AnimationHelper;

class ShowListAnimListener implements Animation.AnimationListener {
    final CampaignResponseRunnable holder;

    ShowListAnimListener(CampaignResponseRunnable campaignResponseRunnable) {
        this.holder = campaignResponseRunnable;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        this.holder.callback.activity.bottomGridView.setVisibility(View.INVISIBLE);
        this.holder.callback.activity.adapter.notifyDataSetChanged();
        // The description must be focusable in touch mode before requestFocus can move focus to
        // it.
        this.holder.callback.activity.descriptionText.setFocusable(true);
        this.holder.callback.activity.descriptionText.setFocusableInTouchMode(true);
        this.holder.callback.activity.descriptionText.requestFocus();
        AnimationHelper.showViewAnimation(this.holder.callback.activity.bottomGridView, false, new ShowBarAnimListener(this));
    }
}
