/*
 * Fades in the dinner page's top bar as it scrolls, switching backgrounds and icons at
 * scrollThreshold and showing the title only at or past it. The favourite button is repainted only
 * while the dinner is not a favourite.
 */
package com.alvorio.com.alvorio.ui.activity;

import android.view.View;

import com.alvorio.com.alvorio.R;
import com.alvorio.com.alvorio.widget.MyScrollView;

class DinnerScrollListener implements MyScrollView.ScrollChangeListener {
    final ThemeDinnerDetailActivity activity;

    DinnerScrollListener(ThemeDinnerDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollChanged(MyScrollView myScrollView, int x, int y, int oldx, int oldy) {
        // At the very top the image background returns at full opacity.
        if (y == 0) {
            this.activity.topBg.setAlpha(1);
            this.activity.topBg.setBackgroundResource(R.drawable.dinner_top_bg);
        }

        if(y > 0 && y < activity.scrollThreshold){
            this.activity.titleText.setVisibility(View.INVISIBLE);
            // An isFavorite of 0 or below means not favourite, so the white outline icon is used;
            // a favourite keeps whatever icon it already has.
            if(this.activity.detailData.isFavorite <=0){
                this.activity.saveButton.setBackgroundResource(R.drawable.shoucang_white_default);
            }
            this.activity.topBg.setBackgroundResource(R.color.white);
            this.activity.shareButton.setImageResource(R.drawable.share_white_icon);
            this.activity.backButton.setImageResource(R.drawable.back_white_img);
            this.activity.topBg.setAlpha(y/activity.scrollThreshold);
        }
        if(y >= activity.scrollThreshold){
            this.activity.topBg.setAlpha(1);
            this.activity.titleText.setVisibility(View.VISIBLE);
            if(this.activity.detailData.isFavorite <=0){
                // Past the threshold, the dark outline icon matches the now opaque bar.
                this.activity.saveButton.setBackgroundResource(R.drawable.shoucang_default);
            }
            this.activity.shareButton.setImageResource(R.drawable.share_icon);
            this.activity.backButton.setImageResource(R.drawable.back_img);
        }
    }
}
