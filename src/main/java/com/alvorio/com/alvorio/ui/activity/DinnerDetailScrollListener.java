/*
 * Fades the top bar as the page scrolls. At y 0 it shows the dinner background image. Between 0
 * and scrollThreshold it switches to white icons on a white background, with alpha taken from y /
 * scrollThreshold. At or past the threshold it shows the title and dark icons at full opacity.
 * Nothing changes until dinnerDetail is loaded.
 */
package com.alvorio.com.alvorio.ui.activity;

import android.view.View;

import com.alvorio.com.alvorio.R;
import com.alvorio.com.alvorio.widget.MyScrollView;

class DinnerDetailScrollListener implements MyScrollView.ScrollChangeListener {
    final DinnerDetailActivity activity;

    DinnerDetailScrollListener(DinnerDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollChanged(MyScrollView view, int x, int y, int oldX, int oldY) {
        if (activity.dinnerDetail != null) {
            if (y == 0) {
                activity. topBgView.setAlpha(1);
                activity. topBgView.setBackgroundResource(R.drawable.dinner_top_bg);
            }
            if (y > 0 && y < activity.scrollThreshold) {
                activity.titleText.setVisibility(View.INVISIBLE);
                // The save icon only changes when isFavorite is 0 or below, so a favorited icon is
                // left alone.
                if (activity.dinnerDetail.getIsFavorite() <= 0) {
                    activity.saveButton.setBackgroundResource(R.drawable.shoucang_white_default);
                }
                activity.topBgView.setBackgroundResource(R.color.white);
                activity.shareButton.setImageResource(R.drawable.share_white_icon);
                activity.backButton.setImageResource(R.drawable.back_white_img);
                activity.topBgView.setAlpha(y / activity.scrollThreshold);
            }
            // The three checks cover y 0, the range up to the threshold, and the rest; a negative
            // y matches none of them.
            if (y >= activity.scrollThreshold) {
                activity.titleText.setVisibility(View.VISIBLE);
                activity.topBgView.setAlpha(1);
                if (activity.dinnerDetail.getIsFavorite() <= 0) {
                    activity.saveButton.setBackgroundResource(R.drawable.shoucang_default);
                }
                activity.shareButton.setImageResource(R.drawable.share_icon);
                activity.backButton.setImageResource(R.drawable.back_img);
            }
        }
    }
}
