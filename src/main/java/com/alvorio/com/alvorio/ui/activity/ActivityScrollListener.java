/*
 * Fades in the top bar as the page scrolls. At the top the image background is restored, below
 * scrollThreshold the bar is white with white icons, and at or past it the bar is opaque with the
 * dark icons.
 */
package com.alvorio.com.alvorio.ui.activity;

import com.alvorio.com.alvorio.R;
import com.alvorio.com.alvorio.widget.MyScrollView;

class ActivityScrollListener implements MyScrollView.ScrollChangeListener {
    final ThemeActivityDetailActivity activity;

    ActivityScrollListener(ThemeActivityDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollChanged(MyScrollView myScrollView, int x, int y, int oldx, int oldy) {

        // Only the exact top position restores the image; any other y falls into one of the two
        // later branches.
        if (y == 0) {
            activity.topBackground.setAlpha(1);
            activity.topBackground.setBackgroundResource(R.drawable.dinner_top_bg);
        }

        if(y > 0 && y < activity.scrollThreshold){
             activity.topBackground.setBackgroundResource(R.color.white);
              activity.shareButton.setImageResource(R.drawable.share_white_icon);
             activity.backButton.setImageResource(R.drawable.back_white_img);
             activity.topBackground.setAlpha(y/activity.scrollThreshold);
        }
        if(y >= activity.scrollThreshold){
             activity.topBackground.setAlpha(1);
             activity.shareButton.setImageResource(R.drawable.share_icon);
             activity.backButton.setImageResource(R.drawable.back_img);
        }
    }
}
